/*
 * Checks two FusionIoUtil helpers: a connection test with an empty password fails and replaces the
 * builder's earlier text, and executeCommand returns the command's exit status.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class FusionIoUtilTest {
    @Test
    public void testConnectionNeedsUserAndPassword() {
        StringBuilder info = new StringBuilder("old");
        assertFalse(FusionIoUtil.testConnection("localhost", "Acme", "admin", "", info));
        assertEquals("Insufficient data", info.toString());
    }

    @Test
    public void executeCommandReturnsExitStatus() throws Exception {
        assertEquals(3, FusionIoUtil.executeCommand("perl -e exit(3)"));
    }
}
