/*
 * Gson fills these three fields from the config answer, and APPConfig.saveConfig copies them into
 * preferences.
 */
package com.sytaren.plack.net.res;

public class ConfigRes {

    private boolean showVerification;
    private boolean toll;
    private String qq;

    public boolean isShowVerification() {
        return showVerification;
    }

    public boolean isToll() {
        return toll;
    }

    public String getQq() {
        return qq;
    }
}
