/*
 * Resolves the app's private data directory into the static dataDir, which stays null until
 * initDataDir runs.
 */
package com.oblalix.application;

import android.content.Context;
import android.text.TextUtils;

public final class AppDataPath {
    public static String dataDir;

    private final static String DATA_DIR_PREFIX = "/data/data/";

    public static void initDataDir(Context context) {
        dataDir = context.getApplicationInfo().dataDir;

        // A null or empty value from the system falls back to /data/data/ plus the package name.
        if (TextUtils.isEmpty(dataDir)) {
            dataDir = DATA_DIR_PREFIX + context.getPackageName();
        }
    }
}
