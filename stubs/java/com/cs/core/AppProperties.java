// Stand-in for the host: its settings, read from stubs/app.properties.
package com.cs.core;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class AppProperties {
    private static Properties props;

    public static synchronized Properties all() {
        if (props == null) {
            props = new Properties();
            try (InputStream in = new FileInputStream("stubs/app.properties")) {
                props.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return props;
    }

    public static String get(String key) {
        return all().getProperty(key);
    }
}
