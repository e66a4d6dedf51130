/*
 * Application entry point. On creation it runs the shared AppInitializer and then registers the
 * WeChat API; on low memory it forwards to AppInitializer.releaseMemory.
 */
package com.oblalix.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class NBBApplication extends Application {
    /**
     * Static WeChat handle, null until onCreate has run registerWxApi.
     */
    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer.getInstance().init(this);


        registerWxApi();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return super.getApplicationInfo();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        AppInitializer.getInstance().releaseMemory();
    }

    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

}
