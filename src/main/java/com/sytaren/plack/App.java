/*
 * Starts the application: it keeps itself as the global context, primes and starts ARouter, then
 * asks the backend for the app config without blocking. The context has to be set first, because
 * APPConfig, RetrofitClient and ToastUtils all reach it through getContext. initRouter has to
 * finish before any JumpUtils navigation.
 */
package com.sytaren.plack;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.sytaren.plack.net.ApiCallback;
import com.sytaren.plack.net.ApiResponse;
import com.sytaren.plack.net.RetrofitClient;
import com.sytaren.plack.net.res.ConfigRes;

import java.util.Arrays;
import java.util.HashSet;

public class App extends Application {

    /** The route tables of the app (hand-kept, as arouter-compiler makes them) and of arouter-api. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    /**
     * Set in onCreate and null until then.
     */
    private static App context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        initRouter();
        // The callback is given no LiveData, so the answer goes only to onResult. A failed answer
        // leaves the stored config as it was.
        RetrofitClient.getApi().getConfig().enqueue(new ApiCallback<ConfigRes>(null) {
            @Override
            protected void onResult(ApiResponse<ConfigRes> response) {
                if (response.isSuccess()) APPConfig.saveConfig(response.getData());
            }
        });
    }

    /**
     * ARouter finds the route tables by scanning the APK's dex files, which a JVM host has none
     * of; for an app version that it has seen before it reads their names from its cache instead.
     * So the cache is filled with them before ARouter starts.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Writing the table set together with the current version name and code makes ARouter
            // treat this version as already seen, so it reads the set instead of scanning. commit
            // writes synchronously, before ARouter.init below reads the cache.
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_TABLES)))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // Turns the checked exception into an unchecked one, which ends the application's
            // start.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
