package com.oblalix.net;

import com.oblalix.application.AppInitializer;
import com.oblalix.util.TokenHelper;
import com.oblalix.util.session.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of a request: the session's access token when logged in, then the caller's fields
 * (as text), and OPT for the service operations.
 */
public class RequestParams {

    /**
     * Form with only the access token when logged in, otherwise an empty map.
     */
    public static Map<String, String> build() {
        return build((Map<String, ?>) null);
    }

    /**
     * OPT is added after the session fields, so the result holds at most accesstoken and OPT.
     */
    public static Map<String, String> build(int opt) {
        Map<String, String> form = build();
        form.put("OPT", String.valueOf(opt));
        return form;
    }

    public static Map<String, String> build(Map<String, ?> fields) {
        Map<String, String> form = new HashMap<>();
        // The token goes in first, so a caller's own "accesstoken" field replaces it.
        if (UserSession.isLoggedIn()) {
            form.put("accesstoken", TokenHelper.getAccessToken(AppInitializer.getInstance().getContext()));
        }
        if (fields != null) {
            for (Map.Entry<String, ?> field : fields.entrySet()) {
                // A null value is sent as "" rather than "null"; others as String.valueOf, e.g.
                // 5.0 becomes "5.0".
                form.put(field.getKey(), field.getValue() == null ? "" : String.valueOf(field.getValue()));
            }
        }
        return form;
    }
}
