package com.oblalix.util;

import android.util.Log;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * String helpers: emptiness tests, display text of values, date formatting.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(TextView view) {
        return view != null && isNotEmpty(view.getText().toString());
    }

    /**
     * " " is not empty but is blank.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * A usable value: not blank and not the text "null".
     */
    public static boolean isValid(String s) {
        // The text is trimmed first, so " null " is also rejected.
        return !isBlank(s) && !"null".equals(s.trim());
    }

    /**
     * Display text of a value; null gives "".
     */
    public static String toStr(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Formats a date with the given SimpleDateFormat pattern; null gives "".
     */
    public static String formatDate(Date date, String pattern) {
        // SimpleDateFormat is not thread-safe, so a new one is made per call; it uses the default
        // locale.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    public static void log(Object value) {
        // Everything is logged at debug level under the tag "nbb"; null is logged as "null".
        Log.d("nbb", String.valueOf(value));
    }
}
