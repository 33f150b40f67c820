/*
 * Checks Fusion-io connections for a probe, both for each host during the wizard and for a saved
 * probe config. process is called by the ProbeValidator framework with each FusionIoHostData and
 * takes the credentials from the wizard fields. test walks the comma-separated hosts of a stored
 * config. Both delegate to FusionIoUtil.testConnection, passing the CustomerName value.
 */
import com.cs.core.probe.conf.ProbeConfig;
import com.cs.core.web.wizard.api.ValidatorStatusEnum;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;
import com.cs.web.probe.admin.ProbeValidator;

import java.util.List;
import java.util.Properties;

import org.apache.click.Context;

public class FusionIoProbeValidator extends ProbeValidator implements Aaaa_dk
{
    public FusionIoProbeValidator(WizardData wizardData, List<WizardRepetitiveStepData> repetitiveStepData,
	                          int stepNo)
    {
    super ( wizardData, repetitiveStepData, stepNo, "FusionIo", 
			new String[] {"FusionIoProbeName", "SiteName"} );
    }

    protected void process ( WizardRepetitiveStepData rData) 
			throws InterruptedException
    {

	String customerName="";
	try
	{
	   customerName =
	      Aaaa_dh.cr().getProperty("CustomerName");
	   
	}
	catch(Exception e) 
	{
	    // If reading the customer name fails, it stays empty and the connection test still runs
	    // with it.
	    Aaaa_bp.trace(e, "", new Object[] {""} );
	}

	FusionIoHostData fusionIoHostData = (FusionIoHostData) rData;
	
	String username = getFieldValue("Username").trim();
	String password = getFieldValue("Password").trim();
	StringBuilder connectionInfo = new StringBuilder();
	
	// If connection to the server failed then set the appropriate
	// message and return.
	// 
	if(!FusionIoUtil.testConnection(fusionIoHostData.getHost(), 
		    customerName, username, password, connectionInfo) ) {

		// testConnection can fail without writing anything, for example on a nonzero script exit,
		// so a fallback text is used.
		if(connectionInfo.length() == 0) {
		    connectionInfo.append("Unknown error");
		}

		rData.setMessage(connectionInfo.toString());
		rData.setStatus(ValidatorStatusEnum.Failed);
		// The validator's overall status is set to Failed by any failed host; success leaves it
		// unchanged.
		status = ValidatorStatusEnum.Failed;
		return;
	}
	
	rData.setStatus(ValidatorStatusEnum.Succeeded);
	
    }

	@Override
	public boolean test(ProbeConfig config, StringBuilder msg, Context context) {

	   Aaaa_bp.debug("FusionIoProbeValidator::test() => Entered.",
			 new Object[] {});

	   Properties props = config.getProps();
	   // Unlike process, a failure here is not caught and propagates to the caller.
	   String customerName = Aaaa_dh.cr().getProperty("CustomerName");
	   StringBuilder connectionInfo = new StringBuilder();
	   boolean connected = true;
	   // A missing host property becomes [""], and testing an empty host fails with "Insufficient
	   // data". testConnection clears the shared buffer on each call, so every msg line holds only
	   // that host's text. All hosts are tried, and one failure makes the result false.
	   for ( String host : props.getProperty("host", "").split(",") ) {
	       host = host.trim();
	       if ( !FusionIoUtil.testConnection(host, customerName, props.getProperty("Username"),
			props.getProperty("Password"), connectionInfo) ) {
		   msg.append(host).append(": ").append(connectionInfo).append("\n");
		   connected = false;
	       }
	   }
	  return connected;
	}
}
