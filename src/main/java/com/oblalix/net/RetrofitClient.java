package com.oblalix.net;

import android.os.Handler;
import android.os.Looper;

import com.oblalix.state.ApiUrls;

import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit: API base URL, Gson converter, callbacks on the main thread.
 */
public class RetrofitClient {

    /**
     * Shared by all callers and replaced when a different base URL is asked for.
     */
    private static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        return getRetrofit(ApiUrls.getBaseUrlSlash());
    }

    /**
     * The same instance while the base URL stays the same (with or without the trailing '/').
     */
    public static synchronized Retrofit getRetrofit(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException for text that is not an http or https URL.
        HttpUrl url = HttpUrl.get(baseUrl);
        if (retrofit == null || !retrofit.baseUrl().equals(url)) {
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
