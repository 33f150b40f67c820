// Stand-in for the host: its English message text, kept in stubs/app.properties.
package com.cs.core.i18n;

import com.cs.core.AppProperties;
import java.util.Locale;

public class AppMessages {
    public static String get(Locale lc, String key, Object[] args) {
        String text = AppProperties.get(key);
        return text == null ? key : String.format(lc, text, args);
    }
}
