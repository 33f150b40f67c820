// Does the host's part of the add-probe wizard, with the host stand-in of stubs/:
// usage: <probe name> <username> <password> <host[,host...]>
import com.cs.core.AppProperties;
import com.cs.core.probe.conf.ProbeConfig;
import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;
import java.util.List;
import java.util.Locale;

/**
 * Runs the add-probe wizard from the command line in wizard order (host check, then validation,
 * then save, then a connection test), stopping at the first step that fails.
 */
public class FusionIoWizardExample {
    public static void main(String[] args) throws Exception {
        WizardData data = new WizardData();
        String[] fields = {"FusionIoProbeName", "Username", "Password", "host"};
        // Fields are filled by position and extra arguments are ignored; with fewer than four
        // arguments the later fields stay unset, so with three arguments "host" is never set.
        for (int i = 0; i < fields.length && i < args.length; i++) data.setFieldValue(fields[i], args[i]);
        // The site name is taken from the CustomerName setting and not from the command line.
        data.setFieldValue("SiteName", AppProperties.get("CustomerName"));

        WizardActionResult result = new FusionIoHostCheckAction(data).process(Locale.ENGLISH);
        System.out.println("Host check: " + result.getStatus() + " " + result.getMessage());
        if (!result.getStatus()) return;

        // The cast expects a successful host check to have stored a FusionIoProbeValidator on the
        // wizard data.
        FusionIoProbeValidator validator = (FusionIoProbeValidator) data.getValidator();
        // join blocks until the validator thread ends, so the row results and overall status read
        // below are final.
        validator.join();
        // hostList holds one row per host entry, in entry order.
        for (Object row : (List<?>) data.getCustomData("hostList")) {
            FusionIoHostData host = (FusionIoHostData) row;
            System.out.println("Host '" + host.getHost() + "': " + host.getStatus() + " " + host.getMessage());
        }
        System.out.println("Validator: " + validator.getStatus());
        // The probe is saved only if the validator succeeded, which needs every row to pass.
        if (validator.getStatus() != ValidatorStatusEnum.Succeeded) return;

        result = new FusionIoConfigSaveAction(data).process(Locale.ENGLISH);
        System.out.println("Save: " + result.getStatus() + " " + result.getMessage());
        // getAll rereads the saved files, so the probe just saved is found by its type together
        // with the probe name given as the first argument.
        for (ProbeConfig config : ProbeConfig.getAll()) {
            if (config.getProbeType().equals(validator.getProbeType())
                    && args[0].equals(config.getProps().getProperty("FusionIoProbeName"))) {
                StringBuilder msg = new StringBuilder();
                System.out.println("Connection test: " + validator.test(config, msg, null) + " " + msg);
            }
        }
    }
}
