// Stand-in for Fresco: ImagePipelineConfig, which carries the OkHttp client images are fetched with.
package com.facebook.imagepipeline.core;

import okhttp3.OkHttpClient;

public class ImagePipelineConfig {

    private final OkHttpClient client;

    private ImagePipelineConfig(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static class Builder {
        private final OkHttpClient client;

        public Builder(OkHttpClient client) {
            this.client = client;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(client);
        }
    }
}
