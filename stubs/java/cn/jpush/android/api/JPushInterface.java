/*
 * Plain stand-in for the JPush push service's client, which needs the vendor's push servers: it
 * only logs what it is asked.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    /**
     * Only logs; JPush's real deleteAlias asks its servers to remove the alias.
     */
    public static void deleteAlias(Context context, int sequence) {
        Log.i("JPushInterface", "deleteAlias, sequence " + sequence);
    }
}
