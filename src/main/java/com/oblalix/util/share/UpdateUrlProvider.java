package com.oblalix.util.share;

import com.oblalix.config.UrlBuilder;

/**
 * Content of a share (title, text, link, image) and the app's download link.
 */
public class UpdateUrlProvider {

    public String title;
    public String text;
    public String targetUrl;
    public int drawableResId;

    /**
     * The link set here, or else the download address of the app's package on the API host.
     */
    public String getUrl() {
        // Only a null targetUrl falls back here; an empty string is used as the link.
        return targetUrl != null ? targetUrl : UrlBuilder.build("download/oblalix.apk");
    }
}
