package com.oblalix.util.session;

import com.oblalix.application.AppInitializer;
import com.oblalix.util.TokenHelper;

/**
 * Session URLs: a logged-in page's URL with the access token in its query.
 */
public class AuthUrlHelper {

    public static String withAuth(String url) {
        String token = TokenHelper.getAccessToken(AppInitializer.getInstance().getContext());
        // Uses & when the URL already has a query. The token is appended unencoded, and is empty
        // when logged out.
        return url + (url.contains("?") ? "&" : "?") + "accesstoken=" + token;
    }
}
