/*
 * Reads and writes the app config and the signed-in user in one private SharedPreferences file,
 * "app_config", reached through the application context. saveConfig writes the config keys and
 * saveUser writes the user keys. Each getter falls back to a default when its key was never
 * written.
 */
package com.sytaren.plack;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytaren.plack.net.res.ConfigRes;

/**
 * The app config that the backend sends at start, and the signed-in user, kept in
 * SharedPreferences.
 */
public class APPConfig {

    private static SharedPreferences sp() {
        return App.getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static boolean isShowVerification() {
        return sp().getBoolean("showVerification", false);
    }

    public static boolean isToll() {
        return sp().getBoolean("toll", false);
    }

    public static String getQQ() {
        return sp().getString("qq", "");
    }

    public static String getUserName() {
        return sp().getString("userName", "");
    }

    /**
     * Null, not empty, means nobody has logged in yet or clear has run since.
     */
    public static String getToken() {
        return sp().getString("token", null);
    }

    /**
     * apply writes to disk in the background, but reads in this process see the new values at
     * once.
     */
    public static void saveConfig(ConfigRes config) {
        sp().edit().putBoolean("showVerification", config.isShowVerification())
                .putBoolean("toll", config.isToll()).putString("qq", config.getQq()).apply();
    }

    public static void saveUser(String userName, String token) {
        sp().edit().putString("userName", userName).putString("token", token).apply();
    }

    /** Forgets the signed-in user; the app config stays. */
    public static void clear() {
        sp().edit().remove("userName").remove("token").apply();
    }
}
