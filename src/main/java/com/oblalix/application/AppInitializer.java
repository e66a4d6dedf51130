/*
 * Process-wide setup run from the Application. init stores the application context, picks logging
 * and debug tools by environment, resolves the data directory and runs the startup tasks, then
 * starts Fresco and the crash reporter. The account, page-index and user-id getters read
 * CacheStore through that stored context, so init has to run before any of them.
 */
package com.oblalix.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.oblalix.cache.CacheStore;
import com.oblalix.log.LogConfig;
import com.oblalix.state.AppState;
import com.oblalix.state.Environment;
import com.oblalix.util.DebugTools;
import com.oblalix.util.startup.StartupTasks;

import okhttp3.OkHttpClient;

public class AppInitializer {

    private static AppInitializer instance;

    private boolean initialized = false;

    private boolean debugMode = false;

    private Context context;

    /**
     * Created lazily on the first call and reused for the life of the process.
     */
    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public boolean getInitialized() {
        return initialized;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public Context getContext() {
        return context;
    }

    public String getAccount() {
        return CacheStore.getInstance(context).getAccount();
    }

    public String getPageIndex() {
        return CacheStore.getInstance(context).getPageIndex();
    }

    /**
     * The logged-in user's id as UserSession saved it; empty when logged out.
     */
    public String getUserId() {
        return CacheStore.getInstance(context).getUserInfo();
    }

    public void init(Application application) {
        context = application.getApplicationContext();
        // Any environment other than REL turns on DebugTools and configures logging at Log.INFO;
        // REL configures it at Log.WARN with the second flag false.
        if (AppState.env != Environment.REL) {
            DebugTools.enable();
            LogConfig.configure(true, true, Log.INFO);
        } else {
            LogConfig.configure(true, false, Log.WARN);
        }
        // Resolved here, so AppDataPath.dataDir is already set when the startup tasks and Fresco
        // run.
        AppDataPath.initDataDir(context);
        StartupTasks.run();

        initFresco(application);

        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", true); // 初始化 Bugly 崩溃上报
    }

    /**
     * Fresco fetches images through a fresh OkHttpClient created just for it.
     */
    private void initFresco(Application application) {
        Fresco.initialize(
                application,
                OkHttpImagePipelineConfigFactory.newBuilder(application, new OkHttpClient())
                        .build()
        );
    }

    public void releaseMemory() {

    }
}
