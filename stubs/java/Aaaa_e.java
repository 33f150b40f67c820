// Stand-in for the host's folders, under its hidden name.
import com.cs.core.AppProperties;
import java.io.File;

public class Aaaa_e {
    public static File getProbeConfigFolder() {
        File folder = new File(AppProperties.get("ProbeConfigFolder"));
        folder.mkdirs();
        return folder;
    }
}
