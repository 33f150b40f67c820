/*
 * Drives the host check, save action and validator against the probe config folder from the
 * settings. The folder is emptied before each test, so the only saved probes are the ones a test
 * writes itself through save or a hand-written file. wizard fills the standard fields, and
 * assertRefused expects a failed result with an exact message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cs.core.AppProperties;
import com.cs.core.probe.conf.ProbeConfig;
import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import org.junit.Before;
import org.junit.Test;

public class FusionIoWizardTest {
    /**
     * This is the folder that ProbeConfig.getAll reads, so files written here are seen by the code
     * under test.
     */
    private final File probes = new File(AppProperties.get("ProbeConfigFolder"));

    @Before
    public void emptyProbeFolder() {
        // listFiles gives null when the folder does not exist, which the empty array covers;
        // delete returns false rather than throwing on a folder that still has contents.
        File[] files = probes.listFiles();
        for (File f : files == null ? new File[0] : files) f.delete();
    }

    private static WizardData wizard(String probe, String hosts) {
        WizardData data = new WizardData();
        data.setFieldValue("FusionIoProbeName", probe);
        data.setFieldValue("Username", "admin");
        data.setFieldValue("Password", "secret");
        data.setFieldValue("host", hosts);
        // The save test expects SiteName "Acme" and a file name containing Acme, so the settings
        // must have CustomerName set to Acme.
        data.setFieldValue("SiteName", AppProperties.get("CustomerName"));
        return data;
    }

    private static WizardActionResult check(WizardData data) {
        return new FusionIoHostCheckAction(data).process(Locale.ENGLISH);
    }

    /**
     * save builds fresh wizard data and runs no host check first, so the tests use it to create
     * saved probes directly.
     */
    private static WizardActionResult save(String probe, String hosts) {
        return new FusionIoConfigSaveAction(wizard(probe, hosts)).process(Locale.ENGLISH);
    }

    private static void assertRefused(String message, WizardActionResult result) {
        assertFalse(result.getStatus());
        assertEquals(message, result.getMessage());
    }

    @Test
    public void hostCheckRefusesEmptyAndDuplicateLists() {
        // The second and third checks both report "a", so the check compares entries after
        // trimming spaces and names the repeated host.
        assertRefused("Host list empty.", check(wizard("p1", null)));
        assertRefused("Duplicate host found: a", check(wizard("p1", "a,b,a")));
        assertRefused("Duplicate host found: a", check(wizard("p1", "a, b, a")));
    }

    @Test
    public void hostCheckRefusesSavedProbeAndCoveredHost() {
        save("p1", "localhost");
        // Reusing the saved name p1 with a different host is still refused as the same details.
        assertRefused("A probe with the same details is already added.", check(wizard("p1", "other")));
        assertRefused("A probe has been already added for host: localhost", check(wizard("p2", "b,localhost")));
        save("p3", "c, d");
        assertRefused("A probe has been already added for host: d", check(wizard("p4", "d")));
    }

    @Test
    public void hostCheckStartsValidatorThatSucceeds() throws Exception {
        // The file's type prefix is "Other", and the check below still succeeds, so a host saved
        // under another probe type does not block a FusionIo probe.
        try (FileWriter out = new FileWriter(new File(probes, "Other_Acme_x.properties"))) {
            out.write("host=127.0.0.1\n");
        }
        WizardData data = wizard("p3", "127.0.0.1");
        assertTrue(check(data).getStatus());
        FusionIoProbeValidator validator = (FusionIoProbeValidator) data.getValidator();
        validator.join();
        assertEquals(ValidatorStatusEnum.Succeeded, validator.getStatus());
    }

    @Test
    public void validatorFailsUnresolvedAndEmptyRows() throws Exception {
        // The empty middle entry keeps its own row, so the rows stay in entry order: unresolved,
        // empty, good.
        WizardData data = wizard("p2", "no-such-host.invalid,,localhost");
        assertTrue(check(data).getStatus());
        // Rows are written on the validator's thread, so they are read only after join.
        data.getValidator().join();
        List<?> rows = (List<?>) data.getCustomData("hostList");
        WizardRepetitiveStepData bad = (WizardRepetitiveStepData) rows.get(0);
        WizardRepetitiveStepData empty = (WizardRepetitiveStepData) rows.get(1);
        assertEquals(ValidatorStatusEnum.Failed, bad.getStatus());
        assertTrue(bad.getMessage().contains("Error: cannot resolve host no-such-host.invalid"));
        assertEquals(ValidatorStatusEnum.Failed, empty.getStatus());
        assertEquals("Hostname cannot be empty", empty.getMessage());
        assertEquals(ValidatorStatusEnum.Succeeded, ((WizardRepetitiveStepData) rows.get(2)).getStatus());
        // One good row does not lift the overall status, and the host check above succeeded
        // anyway, so name resolution is reported only through the validator.
        assertEquals(ValidatorStatusEnum.Failed, data.getValidator().getStatus());
    }

    @Test
    public void saveWritesProbeFileOrFails() {
        assertTrue(save("p1", "a,b").getStatus());
        List<ProbeConfig> all = ProbeConfig.getAll();
        assertEquals(1, all.size());
        Properties props = all.get(0).getProps();
        // The file is named FusionIo_<site>_<probe>.properties, and the host list is stored as
        // typed, here "a,b".
        assertTrue(new File(probes, "FusionIo_Acme_p1.properties").isFile());
        assertEquals("p1 admin secret a,b Acme", props.getProperty("FusionIoProbeName") + " " + props.getProperty("Username")
                + " " + props.getProperty("Password") + " " + props.getProperty("host") + " " + props.getProperty("SiteName"));
        assertRefused("Failed to create probe config property file.", save("p2", null));
        new File(probes, "FusionIo_Acme_x").mkdirs();
        // The folder created above lets FusionIo_Acme_x/../../p4.properties resolve one level
        // above the probe folder, and the save must still fail with the same message.
        assertRefused("Failed to create probe config property file.", save("x/../../p4", "a"));
    }

    @Test
    public void connectionTestOfSavedProbe() {
        save("p1", "127.0.0.1, localhost");
        save("p2", "localhost,no-such-host.invalid");
        // The validator is built with no rows and is never started, because test works only from a
        // saved config.
        FusionIoProbeValidator validator = new FusionIoProbeValidator(new WizardData(), new ArrayList<>(), 1);
        for (ProbeConfig config : ProbeConfig.getAll()) {
            StringBuilder msg = new StringBuilder();
            boolean connected = validator.test(config, msg, null);
            if (config.getProps().getProperty("FusionIoProbeName").equals("p1")) {
                assertTrue(connected);
                assertEquals("", msg.toString());
            } else {
                assertFalse(connected);
                // localhost in p2 adds nothing to the message, so it starts with the host that
                // failed, and the full text is passed as the assertion message.
                assertTrue(msg.toString(), msg.toString().startsWith("no-such-host.invalid: <pre>Error: cannot resolve host"));
            }
        }
    }
}
