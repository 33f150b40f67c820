/*
 * Runs an external Perl verification script against a host and interprets the file it leaves
 * behind. testConnection builds the command from the toolkit location property and runs it through
 * executeCommand. On exit status 0, it reads serverVerificationOutput.txt under RootDrive, the
 * customer and Server_host. A line whose first colon-separated token is "Host" means success;
 * other lines are collected into connectionInfo as HTML pre blocks for display. executeCommand
 * drains the command's merged output into the debug log and returns its exit code.
 */
import com.cs.core.AppProperties;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class FusionIoUtil
{
    public static boolean testConnection(
	    String host, String customerName, String username, String password, StringBuilder connectionInfo)
    {
	Aaaa_bp.info("FusionIoUtil::testConnection() => Entered.",
		     new Object[] {});

	String status = "";

	// The buffer is reset so callers that reuse one builder only see this call's messages.
	connectionInfo.setLength(0);

	if (Aaaa_fl.isEmpty(host)
	    || Aaaa_fl.isEmpty(username)
	    || Aaaa_fl.isEmpty(password))
	{
	    Aaaa_bp.debug("FusionIoUtil empty Host, User or Password information",
			  new Object[] {});
	    connectionInfo.append("Insufficient data");
	}
	else
	{

	    BufferedReader reader = null;
	    try
	    {
		final String FUSION_IO_TOOLKIT_LOCATION =
			AppProperties.get("FusionIo.runtime.location");
		// Passing an array keeps each value a single argument even if it contains spaces, and no
		// shell is involved.
		String[] command = new String[] {
			"perl", FUSION_IO_TOOLKIT_LOCATION + "/fioServerVerifier.pl",
			host, customerName, username, password };

		// Same command with the password masked, for logging
		String loggableCommand =
			"perl " + FUSION_IO_TOOLKIT_LOCATION + "/fioServerVerifier.pl"
			+ " " + host + " " + customerName + " " + username
			+ " ****";

		Aaaa_bp.info("Executing the command to test the connection with server. " +
			     "Command: [" + loggableCommand + "].", new Object[] {});

		int exitStatus = executeCommand(command, loggableCommand);

		if (0 == exitStatus)
		{
		    // For example, RootDrive /data, customer c and host h give
		    // /data/c/Server_h/serverVerificationOutput.txt.
		    String fileName = AppProperties.get("RootDrive") + "/" + customerName +
			    "/Server_" + host + "/serverVerificationOutput.txt";

		    reader = new BufferedReader(new FileReader(fileName));
		    String line;
		    String keyword, value;

		    while (null != (line = reader.readLine()))
		    {
			// An empty line, or one made only of colons, yields no tokens and is shown as it
			// stands.
			StringTokenizer st = new StringTokenizer(line, ":");
			if (!st.hasMoreTokens())
			{
			    connectionInfo.append( "<pre>" + line + "\n</pre>");
			} 
			else
			{
			    if (st.hasMoreTokens())
			    {
				keyword = st.nextToken();
				// For "Error: timeout" the first token is "Error", and the whole line is kept as
				// the message.
				if (keyword.equals("Error"))
				{
				    status = line;
				    Aaaa_bp.info("Error found during server verification = [" + 
					    status + "].", new Object[] {});
				    connectionInfo.append("<pre>" + status + "\n</pre>");
				} 
				else
				{
				    if (keyword.equals("Host"))
				    {
					// For "Host:srv1" the value is "srv1"; the method returns at once without
					// reading the rest, and finally still closes the reader. A bare "Host" line
					// has no second token, so the exception is caught below and reported as a
					// failure.
					value = st.nextToken();
					status = "Successfully connected to Host.";
					Aaaa_bp.info("Host = [" + value + "].", new Object[] {});
					Aaaa_bp.info(status, new Object[] {});
					return true;
				    } else
				    {
					connectionInfo.append("<pre>" + line + "\n</pre>");
				    }
				}
			    }
			}
		    }

		    // An empty buffer after the loop means the file had no lines at all. When lines were
		    // collected but none was a Host line, execution falls through to the final false.
		    if (connectionInfo.length() == 0)
		    {
			Aaaa_bp.info(fileName + " is found empty.", new Object[] {});

			connectionInfo.append("<p style='color:red'><u> " +
				fileName + " is found empty." + "</u></p>");
			return (false);
		    }
		}
		else
		{
		    Aaaa_bp.error("[COMMAND FAILED] -> %s", new Object[] {loggableCommand});
		    // On a nonzero exit, connectionInfo stays empty and the command appears only in the
		    // log.
		    return (false);
		}
	    }
	    catch (Exception e)
	    {
		// The exception text goes into the buffer, and the method then returns false at the end.
		connectionInfo.append("Error: " + e.getMessage());

	    }
	    finally
	    {
		if (null != reader)
		{
		    try
		    {
			reader.close();
		    }
		    catch (IOException e)
		    {
		    }
		}
	    }

	    Aaaa_bp.debug("Output buffer is" + connectionInfo, new Object[] {});

	}

	return (false);
    }

    /**
     * Splits on whitespace, so "perl a.pl x y" becomes four arguments and an argument containing
     * spaces would be broken apart.
     */
    public static int executeCommand(String command) throws Exception
    {
	StringTokenizer st = new StringTokenizer(command);
	String[] cmdarray = new String[st.countTokens()];
	for (int i = 0; st.hasMoreTokens(); i++)
	{
	    cmdarray[i] = st.nextToken();
	}
	return executeCommand(cmdarray, command);
    }

    private static int executeCommand(String[] cmdarray, String command) throws Exception
    {
	String s;
	Process p;
	// stderr joins stdout, so a full stderr pipe cannot block the command
	p = new ProcessBuilder(cmdarray).redirectErrorStream(true).start();
	BufferedReader stdInput =
		new BufferedReader(new InputStreamReader(p.getInputStream()));

	BufferedReader stdError =
		new BufferedReader(new InputStreamReader(p.getErrorStream()));

	Aaaa_bp.debug("Executing the command=> " + command, new Object[] {});

	Aaaa_bp.debug("Here is the standard output of the command:\n",
		      new Object[] {});
	// The output is read to the end before waitFor, so the process is not stalled on a full output
	// pipe.
	while ((s = stdInput.readLine()) != null)
	{
	    Aaaa_bp.debug(s, new Object[] {});
	}

	//
	// read any errors from the attempted command (merged into the output above)
	//
	Aaaa_bp.debug("Here is the standard error of the command (if any):\n",
		      new Object[] {});
	while ((s = stdError.readLine()) != null)
	{
	    Aaaa_bp.debug(s, new Object[] {});
	}

	// waitFor blocks until the process exits and returns its exit code; an interrupt is thrown to
	// the caller.
	return p.waitFor();
    }
}
