/*
 * Formats the current time with a single shared SimpleDateFormat, built once from a resolved
 * pattern; Locale.US keeps digits and month and day names the same on every device.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sdk.core.StringResolver;

public class TimeFormat {
    public static final SimpleDateFormat formatter = new SimpleDateFormat(
            StringResolver.resolveString(new byte[]{}, new byte[]{}),
            Locale.US
    );

    public static String currentTimestamp() {
        return formatter.format(new Date());
    }
}
