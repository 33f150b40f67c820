// Stand-in for the host: the wizard's background validator, a thread that checks each row.
package com.cs.web.probe.admin;

import com.cs.core.probe.conf.ProbeConfig;
import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import java.util.List;

public abstract class ProbeValidator extends Thread {
    protected ValidatorStatusEnum status;
    private final WizardData wizardData;
    private final List<WizardRepetitiveStepData> rows;
    private final String probeType;
    private final String[] keyFields;

    public ProbeValidator(WizardData wizardData, List<WizardRepetitiveStepData> rows, int stepNo,
                          String probeType, String[] keyFields) {
        this.wizardData = wizardData;
        this.rows = rows;
        this.probeType = probeType;
        this.keyFields = keyFields;
    }

    protected abstract void process(WizardRepetitiveStepData rData) throws InterruptedException;

    public String getFieldValue(String name) { return wizardData.getFieldValue(name, null); }
    public String getProbeType() { return probeType; }
    public ValidatorStatusEnum getStatus() { return status; }

    public boolean hasProbeWithSameConfiguration() {
        for (ProbeConfig config : ProbeConfig.getAll()) {
            boolean same = config.getProbeType().equalsIgnoreCase(probeType);
            for (String key : keyFields) {
                String value = config.getProps().getProperty(key);
                same &= value != null && value.equals(getFieldValue(key));
            }
            if (same) return true;
        }
        return false;
    }

    @Override
    public void run() {
        try {
            for (WizardRepetitiveStepData rData : rows) {
                if (rData.isValid()) {
                    process(rData);
                } else {
                    rData.setMessage(rData.getInputErrorMessage());
                    rData.setStatus(ValidatorStatusEnum.Failed);
                    status = ValidatorStatusEnum.Failed;
                }
            }
        } catch (InterruptedException e) {
            status = ValidatorStatusEnum.Failed;
        }
        if (status != ValidatorStatusEnum.Failed) status = ValidatorStatusEnum.Succeeded;
    }
}
