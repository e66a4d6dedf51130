/*
 * Keeps the logged-in state as the user id string stored through CacheStore: saving an id logs in,
 * saving an empty string logs out, and isLoggedIn tests for a non-empty value.
 */
package com.oblalix.util.session;

import android.content.Context;

import com.oblalix.application.AppInitializer;
import com.oblalix.cache.CacheStore;
import com.oblalix.util.StringUtils;

/**
 * The logged-in user, kept (encrypted) in the app's preferences through CacheStore.setUserInfo.
 */
public class UserSession {

    public static boolean isLoggedIn() {
        Context context = AppInitializer.getInstance().getContext();
        // With no context available yet, the user counts as logged out rather than reading the
        // cache.
        return context != null && !StringUtils.isEmpty(CacheStore.getInstance(context).getUserInfo());
    }

    public static void saveUserId(Context context, String userId) {
        CacheStore.getInstance(context).setUserInfo(userId);
    }

    public static void logout(Context context) {
        CacheStore.getInstance(context).setUserInfo("");
    }
}
