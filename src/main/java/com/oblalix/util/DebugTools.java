package com.oblalix.util;

import android.os.StrictMode;

/**
 * Development aids, switched on outside release.
 */
public class DebugTools {

    /**
     * StrictMode reports slow disk and network work on the main thread and leaks in the log.
     */
    public static void enable() {
        // Sets both thread and VM policies to their defaults, which only log.
        StrictMode.enableDefaults();
    }
}
