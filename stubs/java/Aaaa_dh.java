// Stand-in for the host's configuration, under its hidden name: the settings of stubs/app.properties.
import com.cs.core.AppProperties;

public class Aaaa_dh {
    public static Aaaa_dh cr() { return new Aaaa_dh(); }

    public String getProperty(String key) { return AppProperties.get(key); }
}
