package com.game.realmoneyplay.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import ad.core.AppConfig;
import ad.core.FenreRiaSdk;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.spin.ok.gp.OkSpin;

import localserver.BackendRedirect;

/**
 * Sets up what the code reads before use: AndroidUtilCode, Hawk, the backend setting and the ad SDK.
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext and getAppContext return the application to anything the setup
        // below reaches. Both return null before this line.
        instance = this;
        // The setting that points the backend hosts at the stand-in server, when one runs.
        BackendRedirect.setBase(System.getProperty(BackendRedirect.PROPERTY));
        Utils.init(this);
        // Hawk must be built before any Hawk get or put.
        Hawk.init(this).build();
        // The ready callback only logs.
        FenreRiaSdk.initialize(this, new AppConfig.AppConfigBuilder()
                .setAppId(app.config.AppConfig.APPLICATION_ID)
                .setAppKey(app.config.AppConfig.API_KEY)
                .build(), () -> Log.i("FenreRia", "SDK ready"));
        // Uses the same key that MainActivity passes to AdManager.initSpinIcon.
        OkSpin.initSDK(app.config.AppConfig.SPIN_INIT_KEY);
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
