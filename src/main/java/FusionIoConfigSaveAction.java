/*
 * Saves the wizard's Fusion-io probe settings to a properties file in the probe config folder.
 * process reads the probe name, Username, Password and host fields from wizardData and trims them.
 * It adds the CustomerName value from Aaaa_dh.cr() as SiteName, then writes everything to a file
 * named from that customer name and the probe name. Any exception along the way becomes a failed
 * result with a fixed message. The stream is closed in finally whether or not the write worked.
 */
import com.cs.core.web.wizard.WizardAction;
import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

public class FusionIoConfigSaveAction extends WizardAction {

    public FusionIoConfigSaveAction ( WizardData wizardData )
    {
        super ( wizardData );
    }

    public WizardActionResult process(Locale lc)
    {
        WizardActionResult result = new WizardActionResult();

        OutputStream out = null;
        try
        {
            Properties props = new Properties();
            // The default passed is null, so if a field comes back null, trim throws a
            // NullPointerException, which the catch below turns into a failed result.
            props.setProperty ( "FusionIoProbeName", wizardData.getFieldValue("FusionIoProbeName", null).trim() );
            props.setProperty ( "Username", wizardData.getFieldValue("Username", null).trim() );
            props.setProperty ( "Password", wizardData.getFieldValue("Password", null).trim() );
            props.setProperty ( "host", wizardData.getFieldValue("host",null).trim() );
            Aaaa_dh configProps = Aaaa_dh.cr();
            // Properties.setProperty rejects a null value, so a missing CustomerName also ends in
            // the failure branch.
            props.setProperty ( "SiteName", configProps.getProperty("CustomerName") );
            
            File probeConfigFolder = Aaaa_e.getProbeConfigFolder();
            // For example, folder /conf, customer cust and probe name p1 give
            // /conf/FusionIo_cust_p1.properties.
            String fileName = probeConfigFolder.getAbsolutePath() + 
                                    File.separator + 
                                    "FusionIo_" + configProps.getProperty("CustomerName") + "_" +
                                    wizardData.getFieldValue("FusionIoProbeName", null).trim() + ".properties";
            // the probe name must not lead the file out of the probe config folder
            if ( !new File(fileName).getCanonicalFile().getParentFile().equals(probeConfigFolder.getCanonicalFile()) )
                throw new IOException ( "Probe name leaves the probe config folder: " + fileName );
        
            out = new FileOutputStream ( fileName );
            // store prefixes the comment with '#' and also writes a timestamp line before the
            // entries.
            props.store ( out, "#" );
        }
        catch ( Exception e )
        {
            // The exception detail is dropped, so every failure shows the same message.
            result.setMessage ( "Failed to create probe config property file." );
            result.setStatus ( false );
            return result;
        }
        finally
        {
            // out is still null when the failure happened before the stream was opened.
            if ( null != out )
            {
                try
                {
                    // A failed close is ignored, so the method still reports success below.
                    out.close();
                }
                catch ( IOException ex )
                {
                }
            }
        }

        result.setStatus ( true );
        return result;
    }
}
