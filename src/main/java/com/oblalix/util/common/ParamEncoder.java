package com.oblalix.util.common;

import android.content.Context;
import android.util.Log;

import com.oblalix.net.RequestParams;
import com.oblalix.state.ApiUrls;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Synchronous form POST (RequestParams' fields) on the calling thread; returns the response body
 * as text, or null when the server cannot be reached.
 */
public class ParamEncoder {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * To the service URL; the fields carry the OPT code of the operation.
     */
    public static String encode(Context context, Map<String, ?> params) {
        return encode(context, ApiUrls.getServiceUrl(0), params);
    }

    public static String encode(Context context, String url) {
        return encode(context, url, null);
    }

    public static String encode(Context context, String url, Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : RequestParams.build(params).entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            Log.i("nbb", "request failed: " + url + " " + e);
            return null;
        }
    }
}
