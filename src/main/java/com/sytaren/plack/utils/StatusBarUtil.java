/*
 * Sets the status bar colour of an activity's window.
 */
package com.sytaren.plack.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {

    /** Colours the status bar; statusBarAlpha (0 to 255) darkens the colour toward black. */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // For statusBarAlpha 51, keep is 0.8, so red 200 becomes 160. A value of 0 keeps the
        // colour and 255 gives black. Color.rgb makes the result opaque, so the input's alpha is
        // dropped.
        float keep = 1 - statusBarAlpha / 255f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }
}
