/*
 * Wraps ARouter navigation to the paths of the app group, always passing the application context
 * rather than an activity.
 */
package com.sytaren.plack.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sytaren.plack.App;
import com.sytaren.plack.net.res.QueryFriendRequestRes;

/** Opens the screens through ARouter (routes: ARouter$$Group$$app). */
public class JumpUtils {

    public static void goMain() {
        ARouter.getInstance().build("/app/main").navigation(App.getContext());
    }

    public static void goRegistered() {
        ARouter.getInstance().build("/app/registered").navigation(App.getContext());
    }

    /**
     * Opens the user agreement (type 0) or the privacy policy (type 1). Every caller passes false
     * as flag, and nothing reads it.
     */
    public static void goWeb(int type, boolean flag) {
        // The target reads the int extra "type". The flag parameter goes nowhere.
        ARouter.getInstance().build("/app/web").withInt("type", type).navigation(App.getContext());
    }

    public static void goViewMessage(QueryFriendRequestRes.PageInfoBean.ListBean listBean) {
        // withObject turns the bean into JSON through JsonServiceImpl, and the target reads it
        // back under the key listBean.
        ARouter.getInstance().build("/app/view_message").withObject("listBean", listBean).navigation(App.getContext());
    }
}
