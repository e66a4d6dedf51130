package com.oblalix.util.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads one after another on a background thread.
 */
public class DownloadQueue {

    /**
     * One thread runs downloads in the order submitted, never two at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(DownloadTask task) {
        EXECUTOR.execute(task);
    }
}
