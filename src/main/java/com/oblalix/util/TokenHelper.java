package com.oblalix.util;

import android.content.Context;

import com.oblalix.cache.CacheStore;

/**
 * The session's access token for web pages and requests.
 */
public class TokenHelper {

    /**
     * The logged-in user's id as saved by UserSession (empty when logged out); the server takes it
     * as the access token.
     */
    public static String getAccessToken(Context context) {
        // This is the value that UserSession.saveUserId writes and logout empties.
        return CacheStore.getInstance(context).getUserInfo();
    }
}
