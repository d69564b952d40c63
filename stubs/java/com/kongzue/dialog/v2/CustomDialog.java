/*
 * Stand-in for CustomDialog of the Kongzue dialog library, which no registry here serves: a small
 * working dialog with the members the app calls.
 */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class CustomDialog {

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private Dialog dialog;

    /** Inflates the layout, hands the dialog and its root view to bindView, and shows it. */
    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog customDialog = new CustomDialog();
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        customDialog.dialog = new Dialog(context);
        customDialog.dialog.setContentView(rootView);
        bindView.onBind(customDialog, rootView);
        customDialog.dialog.show();
        return customDialog;
    }

    public void doDismiss() {
        dialog.dismiss();
    }
}
