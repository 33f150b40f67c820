// Stand-in for the host: the wizard's field values, custom data and validator.
package com.cs.core.web.wizard.data;

import com.cs.web.probe.admin.ProbeValidator;
import java.util.HashMap;
import java.util.Map;

public class WizardData {
    private final Map<String, String> fields = new HashMap<String, String>();
    private final Map<String, Object> customData = new HashMap<String, Object>();
    private ProbeValidator validator;

    public void setFieldValue(String name, String value) { fields.put(name, value); }
    public String getFieldValue(String name, String def) {
        String value = fields.get(name);
        return value == null ? def : value;
    }
    public void addCustomData(String name, Object value) { customData.put(name, value); }
    public Object getCustomData(String name) { return customData.get(name); }
    public void setValidator(ProbeValidator validator) { this.validator = validator; }
    public ProbeValidator getValidator() { return validator; }
}
