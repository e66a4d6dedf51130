package com.oblalix.config;

import com.oblalix.application.AppDataPath;
import com.oblalix.state.ApiUrls;
import com.oblalix.state.Paths;

/**
 * Absolute URLs on the API host, and request codes shared by the screens.
 */
public class UrlBuilder {

    /**
     * Storage permission request: AppUtils asks with one name, MainActivity answers to the other.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 100;
    /**
     * Both names hold the same value, so a request sent under one is matched by a check against
     * the other; change them together.
     */
    public static final int PERMISSION_REQUEST_CODE = REQUEST_STORAGE_PERMISSION;

    /**
     * Host plus path, with or without a leading '/'; absolute http(s) URLs are returned unchanged.
     */
    public static String build(String path) {
        // A null path comes back as null, and a full link from the server is not prefixed with the
        // host a second time.
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Only one leading '/' is removed, so "/a.png" and "a.png" give the same URL, while
        // "//a.png" keeps one slash.
        return ApiUrls.getBaseUrlSlash() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Local file for a cached copy of the URL path, under the data directory's image cache.
     */
    public static String buildCachePath(String urlPath) {
        // A missing leading '/' is added, so "img/a.png" and "/img/a.png" map to the same file.
        // Unlike build, a null urlPath throws NullPointerException here.
        return AppDataPath.dataDir + "/" + Paths.ROOT_DIR + Paths.CacheDirs.IMG_CACHE
                + (urlPath.startsWith("/") ? "" : "/") + urlPath;
    }
}
