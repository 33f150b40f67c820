// Stand-in for the host: a step of the wizard, run on the wizard's data.
package com.cs.core.web.wizard;

import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;
import java.util.Locale;

public abstract class WizardAction {
    protected WizardData wizardData;

    public WizardAction(WizardData wizardData) { this.wizardData = wizardData; }

    public String getParam(String name) { return wizardData.getFieldValue(name, null); }

    public abstract WizardActionResult process(Locale lc);
}
