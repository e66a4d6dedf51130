package com.oblalix.log;

import android.util.Log;

/**
 * App logging switch: configured at start, used through log(tag, msg).
 */
public class LogConfig {

    /**
     * With these defaults (not debug, minimum WARN), log() writes nothing until configure allows
     * INFO or turns debug on.
     */
    private static boolean enabled = true;
    private static boolean debug = false;
    private static int minLevel = Log.WARN;

    /**
     * Replaces all three settings at once; nothing from an earlier call is kept.
     */
    public static void configure(boolean enabled, boolean debug, int minLevel) {
        LogConfig.enabled = enabled;
        LogConfig.debug = debug;
        LogConfig.minLevel = minLevel;
    }

    /**
     * Logged at INFO, so only when debugging or when the minimum level allows INFO.
     */
    public static void log(String tag, String msg) {
        if (enabled && (debug || minLevel <= Log.INFO)) {
            Log.i(tag, msg);
        }
    }
}
