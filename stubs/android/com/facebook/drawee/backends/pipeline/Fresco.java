// Stand-in for Fresco: the Fresco entry point; it keeps the configured OkHttp client for the
// image views.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import okhttp3.OkHttpClient;

public class Fresco {

    private static OkHttpClient client;

    public static void initialize(Context context, ImagePipelineConfig config) {
        client = config.getClient();
    }

    /** The client images are fetched with (a default one when not initialised). */
    public static synchronized OkHttpClient client() {
        // Without initialise() this stub uses a default client; real Fresco throws instead.
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
