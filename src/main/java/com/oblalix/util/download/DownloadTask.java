/*
 * Copies the URL's stream in 8 KB chunks into filePath plus ".part", then renames that file to
 * filePath. A reader of filePath therefore never sees a partial download. On an IOException while
 * opening, reading or writing, the partial file is deleted and filePath is not created.
 */
package com.oblalix.util.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a URL into a file; the file appears only once complete.
 */
public class DownloadTask implements Runnable {

    private final String url;
    private final String filePath;

    public DownloadTask(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        File part = new File(filePath + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.i("nbb", "download failed: " + url);
            part.delete();
            return;
        }
        // The rename comes after the try block, once both streams are closed and every byte has
        // been written out.
        part.renameTo(new File(filePath));
    }
}
