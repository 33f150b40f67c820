// Stand-in for the host: one row of a repeated wizard step, with its check and outcome.
package com.cs.core.web.wizard.data;

import com.cs.core.web.wizard.api.ValidatorStatusEnum;

public abstract class WizardRepetitiveStepData {
    private String inputErrorMessage;
    private String message;
    private ValidatorStatusEnum status;

    public abstract boolean isEmtpty();
    public abstract boolean isValid();

    public void setInputErrorMessage(String m) { inputErrorMessage = m; }
    public String getInputErrorMessage() { return inputErrorMessage; }
    public void setMessage(String message) { this.message = message; }
    public String getMessage() { return message; }
    public void setStatus(ValidatorStatusEnum status) { this.status = status; }
    public ValidatorStatusEnum getStatus() { return status; }
}
