/*
 * Holds one host entry of the repeated wizard step and checks that the entry is not blank.
 */
import com.cs.core.web.wizard.data.WizardRepetitiveStepData;

public class FusionIoHostData extends WizardRepetitiveStepData {
    
    private String host;
    
    public FusionIoHostData ( ) {
	super();
    }

    public void setHost(String host) {
	this.host = host;
    }

    public String getHost() {
        return host;
    }

    @Override
    public boolean isEmtpty() {
	return (host == null || host.trim().length() == 0);
    }

    @Override
    public boolean isValid() {

	// Clearing the message first means an entry that is corrected after a failure does not keep
	// its old error.
	setInputErrorMessage(null);
	
	if ( host == null || host.trim().length() == 0 ) {
	    setInputErrorMessage("Hostname cannot be empty");
	    return false;
	}
	return true;
    }
}
