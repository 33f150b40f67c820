// Stand-in for the host: a saved probe, one .properties file in the probe config folder.
package com.cs.core.probe.conf;

import com.cs.core.AppProperties;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ProbeConfig {
    private final String probeType;
    private final Properties props = new Properties();

    private ProbeConfig(File file) throws IOException {
        probeType = file.getName().split("_")[0];
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        }
    }

    public static List<ProbeConfig> getAll() {
        List<ProbeConfig> all = new ArrayList<ProbeConfig>();
        File[] files = new File(AppProperties.get("ProbeConfigFolder")).listFiles();
        for (File f : files == null ? new File[0] : files) {
            try {
                if (f.getName().endsWith(".properties")) all.add(new ProbeConfig(f));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return all;
    }

    public String getProbeType() { return probeType; }

    public Properties getProps() { return props; }
}
