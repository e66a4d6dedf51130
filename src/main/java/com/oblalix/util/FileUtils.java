/*
 * File and network helpers built around an image cache. A URL's path is mapped to a cache file,
 * and a missing or zero-length cache file counts as absent. loadImageDrawable fills the cache
 * through DownloadQueue and otherwise streams the image straight from the network. The other
 * helpers read a file into bytes or Base64, make directories on mounted external storage and take
 * a path's extension. Failures come back as null, empty or false, except in readFileBytes, which
 * rethrows them as RuntimeException.
 */
package com.oblalix.util;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.oblalix.config.UrlBuilder;
import com.oblalix.util.download.DownloadQueue;
import com.oblalix.util.download.DownloadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class FileUtils {
    public static InputStream openUrlStream(String url) {
        try {
            // Opens a blocking connection on the calling thread, and the caller has to close the
            // returned stream; null comes back on a malformed URL or an I/O error.
            return new URL(url).openConnection().getInputStream();
        } catch (MalformedURLException e) {
            Log.i("nbb", e.getMessage());
        } catch (IOException e) {
            Log.i("nbb", e.getMessage());
        }
        return null;
    }

    /**
     * 判断外部存储设备是否已经挂载
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 创建上级目录
     */
    public static boolean createParentDirs(String path) {
        // Creates the directories above path, not path itself: "/x/y/z.png" creates "/x/y".
        String parent = new File(path).getParent();
        return createDir(parent);
    }

    /**
     * 创建目录
     */
    public static boolean createDir(String path) {
        // 判断外部存储设备已经挂载
        if (FileUtils.isExternalStorageMounted()) {
            if (!new File(path).exists()) {
                // 如果文件夹不存在则创建新的的文件夹
                return new File(path).mkdirs();
            }
            // An existing path counts as success even if it is a file rather than a directory.
            return true;
        }
        // false whenever external storage is not mounted, whatever path is given.
        return false;
    }

    /**
     * 获取指定URL地址的path
     */
    public static String getUrlPath(String url) {
        String path = "";
        try {
            path = new URL(url).getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 判断某个文件是否存在，主要用于判断缓存文件
     */
    public static boolean fileExists(String fileName) {
        // 返回false说明缓存文件无效
        // 返回true说明缓存文件有效
        // 确认是否存在缓存文件
        File file = new File(fileName);
        if (file.exists()) {
            // 存在
            if (file.length() == 0) {
                // 缓存文件为空，视为无效
                return false;
            } else {
                // 有缓存文件哦
                return true;
            }
        } else {
            // 不存在
            return false;
        }
    }

    /**
     * 根据imgURL加载缓存图片
     */
    public static BitmapDrawable loadImageDrawable(String imgURL) {
        BitmapDrawable bd = null;
        String fileName = UrlBuilder.buildCachePath(FileUtils.getUrlPath(imgURL));
        if (!FileUtils.fileExists(fileName)) {
            // 创建目录
            createParentDirs(fileName);
            // 开始下载图片
            DownloadQueue.execute(new DownloadTask(imgURL, fileName));
        }
        // Checked again after the download is queued; if the file is still absent or empty, the
        // image is fetched straight from the URL, so the same image may be fetched twice.
        if (FileUtils.fileExists(fileName)) {
            // 将缓存文件渲染为图片
            bd = new BitmapDrawable(null, fileName);
        } else {
            // 没有下载好，先直接从网络渲染图片哦
            InputStream is = FileUtils.openUrlStream(imgURL);
            if (is != null) {
                // The image is decoded from the stream while the drawable is built, so the stream
                // can be closed right afterwards.
                bd = new BitmapDrawable(null, is);
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bd;
    }

    /**
     * 将指定的文件转换成base64字符串
     */
    public static String encodeFileBase64(String filePath) {
        byte[] fileBytes = readFileBytes(filePath);
        // NO_WRAP puts the whole encoding on one line; the file is held in memory twice, once as
        // bytes and once as text.
        return Base64.encodeToString(fileBytes, Base64.NO_WRAP);
    }

    /**
     * 将文件转换成字节数组
     */
    public static byte[] readFileBytes(String filePath) {
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Reads 1 KB chunks until read returns -1 at the end of the file.
            while ((len = fis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            fis.close();
            baos.close();
            return baos.toByteArray();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 根据文件路径获取扩展名
     */
    public static String getFileExtension(String filePath) {
        // Takes everything after the last dot, so "a/b.png" gives "png" and "a.b/c" gives "b/c";
        // with no dot at all, "jpg" is returned.
        if (filePath.contains(".")) {
            return filePath.substring(filePath.lastIndexOf(".") + 1);
        } else {
            return "jpg";
        }
    }

}
