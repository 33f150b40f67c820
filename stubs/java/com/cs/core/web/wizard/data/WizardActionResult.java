// Stand-in for the host: what a wizard step answers.
package com.cs.core.web.wizard.data;

public class WizardActionResult {
    private boolean status;
    private String message;

    public void setStatus(boolean status) { this.status = status; }
    public boolean getStatus() { return status; }
    public void setMessage(String message) { this.message = message; }
    public String getMessage() { return message; }
}
