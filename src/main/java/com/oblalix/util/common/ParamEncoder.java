package com.oblalix.util.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
 * Form POST (RequestParams' fields): encode runs it on the calling thread and returns the response
 * body as text, or null when the server cannot be reached; enqueue runs it on OkHttp's threads and
 * hands that body to a callback on the main thread.
 */
public class ParamEncoder {

    /**
     * All calls share one client, with its connection pool and dispatcher threads. enqueue also
     * runs on this client's executor.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * To the service URL; the fields carry the OPT code of the operation.
     */
    public static String encode(Context context, Map<String, ?> params) {
        // The tests see this address as the host followed by /app/services.
        return encode(context, ApiUrls.getServiceUrl(0), params);
    }

    public static String encode(Context context, String url) {
        return encode(context, url, null);
    }

    public static String encode(Context context, String url, Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        // The tests show these fields include the session's accesstoken while a user is logged in.
        for (Map.Entry<String, String> field : RequestParams.build(params).entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        // execute blocks the calling thread until the answer arrives or OkHttp gives up.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            // The body is returned whatever the HTTP status, so an error page reaches the caller
            // as text.
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            Log.i("nbb", "request failed: " + url + " " + e);
            return null;
        }
    }

    /** The response body as encode returns it, on the main thread. */
    public interface Callback {
        void onBody(String body);
    }

    public static void enqueue(Context context, Map<String, ?> params, Callback callback) {
        enqueue(context, ApiUrls.getServiceUrl(0), params, callback);
    }

    public static void enqueue(final Context context, final String url, final Map<String, ?> params, final Callback callback) {
        // The handler is made here so the callback reaches the main thread whichever thread calls
        // enqueue.
        final Handler main = new Handler(Looper.getMainLooper());
        // This shares OkHttp's dispatcher threads with the client's own calls.
        CLIENT.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                final String body = encode(context, url, params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // body is null when the request failed, so every callback must accept
                        // null.
                        callback.onBody(body);
                    }
                });
            }
        });
    }
}
