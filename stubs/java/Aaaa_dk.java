// Stand-in for the host's connection test of a saved probe, under its hidden name.
import com.cs.core.probe.conf.ProbeConfig;
import org.apache.click.Context;

public interface Aaaa_dk {
    boolean test(ProbeConfig config, StringBuilder msg, Context context);
}
