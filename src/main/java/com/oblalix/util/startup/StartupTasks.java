package com.oblalix.util.startup;

import com.oblalix.application.AppDataPath;
import com.oblalix.state.Paths;

import java.io.File;

/**
 * Work done once at start, after the data directory is known.
 */
public class StartupTasks {

    /**
     * Creates the app's cache directories under the data directory.
     */
    public static void run() {
        String root = AppDataPath.dataDir + "/" + Paths.ROOT_DIR;
        // Each directory is appended directly to root, with no separator between them.
        for (String dir : new String[]{Paths.CacheDirs.IMG_CACHE, Paths.CacheDirs.IMG, Paths.CacheDirs.LOG,
                Paths.CacheDirs.CRASH, Paths.CacheDirs.UPDATE}) {
            // mkdirs creates missing parents and leaves existing directories alone, so repeat runs
            // change nothing. Its result is not checked.
            new File(root + dir).mkdirs();
        }
    }
}
