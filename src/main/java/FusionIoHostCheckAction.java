/*
 * Validates the comma-separated host list entered in the wizard and, if it passes, starts
 * background connection checks. process makes one FusionIoHostData per entry and stores the list
 * as custom data "hostList". It then rejects the input in three cases: a probe with the same
 * configuration exists, a host is repeated, or a stored probe of the same type already lists one
 * of the hosts. Only after all three checks pass is the validator registered with wizardData and
 * started. Each rejection returns a failed result with a localized message.
 */
import com.cs.core.i18n.AppMessages;
import com.cs.core.probe.conf.ProbeConfig;
import com.cs.core.web.wizard.WizardAction;
import com.cs.core.web.wizard.data.WizardActionResult;
import com.cs.core.web.wizard.data.WizardData;
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class FusionIoHostCheckAction extends WizardAction 
{
    public FusionIoHostCheckAction ( WizardData wizardData )
    {
	super(wizardData);
    }

    @Override
    public WizardActionResult process(Locale lc) {
	
	WizardActionResult result = new WizardActionResult();
	
	String host = getParam("host");

	if ( Aaaa_fl.isEmpty(host) ) {
	    result.setStatus(false);
	    result.setMessage("Host list empty.");
	    return result;
	}
	
	String tempHosts[] = host.split(",");

	// split never returns null, but a value made only of commas, such as ",,", yields an empty
	// array because trailing empty strings are dropped.
	if ( null == tempHosts  ||  tempHosts.length == 0 ) {
	    result.setStatus(false);
	    result.setMessage("Host list empty.");
	    return result;
	}

	List<WizardRepetitiveStepData> dataList = 
		new ArrayList<WizardRepetitiveStepData>();
	FusionIoHostData fusionIoHostData;
	
	for(String hostStr : tempHosts) {
	    fusionIoHostData = new FusionIoHostData();
	    // Entries are trimmed, so "a, a" counts as a repeat below; an empty entry between two
	    // commas stays an empty host.
	    fusionIoHostData.setHost(hostStr.trim());
	    dataList.add(fusionIoHostData);
	}
	
	// The list is stored before validation, so it is present even when one of the checks below
	// rejects the input.
	wizardData.addCustomData("hostList", dataList);
	
	FusionIoProbeValidator validator;
	
	validator = new FusionIoProbeValidator(wizardData, dataList, 1);
	if ( validator.hasProbeWithSameConfiguration() ) {
	    result.setMessage (AppMessages.get(lc, "PADUR_PROBE_WITH_SAME_DETAILS_IS_ALREADY_ADDED",
				new Object[] {}) ); 
	    result.setStatus ( false );
	    return result;
	}

	boolean duplicateFound = false;
	StringBuilder duplicateHost = new StringBuilder();
	// add returns false for a host already seen, and the comparison is case-sensitive; for
	// "a,b,a,a" the message lists "a,a".
	Set<String> allHost = new TreeSet<String>();
	for ( WizardRepetitiveStepData data : dataList ) {
	    
	    fusionIoHostData = (FusionIoHostData) data;
	    if ( !allHost.add(fusionIoHostData.getHost()) ) {
		duplicateFound = true;
		if(duplicateHost.length() > 0) {
		    duplicateHost.append(",");
		}
		duplicateHost.append(fusionIoHostData.getHost());
	    }
	}

	if( duplicateFound ) {
	    result.setMessage (AppMessages.get(lc, "PADUR_DUPLICATE_HOST_FOUND_<COL>_%S", 
				new Object[] {duplicateHost.toString()})); 
	    result.setStatus ( false );
	    return result;
	}

	
	// duplicateHost is still empty here, because nothing is appended when no duplicate was found,
	// so it can collect the already-used hosts.
	if ( findExistingHosts(allHost, validator.getProbeType(), duplicateHost) ) {
	    result.setMessage (AppMessages.get(lc, 
		    "PADUR_PROBE_HAS_BEEN_ALREADY_ADDED_FOR_HOST_<COL>_%S", 
		    new Object[] {duplicateHost.toString()})); 
	    result.setStatus ( false );
	    return result;
	}
	
	// The validator is attached to wizardData before start so the wizard can reach it while it
	// runs.
	wizardData.setValidator(validator);
	validator.start();

	result.setStatus(true);
	return result;
    }

    /**
     * Verifies if probe had been already created for any hosts.
     * 
     * @param hosts {@link Set<String>}
     * 
     * @return <code>true</code> if found existing host,
     * 		<code>false</code> for otherwise.
     * */
    private boolean findExistingHosts ( Set<String> hosts, 
	    String probeType, StringBuilder existingHosts ) {

	List<ProbeConfig> probeList = ProbeConfig.getAll();
	if ( null == probeList || probeList.size() == 0 )
	    return false;
	
	boolean status = false;
	for ( ProbeConfig config: probeList ) {

	    // Probe types match case-insensitively, while hosts below must match exactly after
	    // trimming.
	    if ( !config.getProbeType().equalsIgnoreCase(probeType) )
		continue;
	    
	    Properties props = config.getProps();
	    if ( null == props )
		continue;
	    
	    String hostStr = props.getProperty("host", "");
	    if ( Aaaa_fl.isEmpty(hostStr) )
		continue;
	    
	    for ( String host: hostStr.split(",") ) {
		host = host.trim();
		
		// A host found in several stored probes is appended once for each match.
		if ( hosts.contains(host) ) {
		    status = true;
		    if(existingHosts.length() > 0) {
			existingHosts.append(",");
		    }
		    existingHosts.append(host);
		}
	    }
	}
	
	return status;
    }
}
