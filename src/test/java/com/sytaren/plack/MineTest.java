/*
 * Covers the account tab: each test logs a fresh user in, opens the mine tab and works its rows
 * and the dialogs they open. Dialogs are read through ShadowDialog, which keeps the latest one
 * shown, so each step fetches the dialog it just opened.
 */
package com.sytaren.plack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytaren.plack.ui.activity.MainActivity;
import com.sytaren.plack.ui.activity.WebActivity;
import com.sytaren.plack.ui.activity.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** J9 the account page, J5 its agreement rows, J10 log out, J11 delete the account. */
public class MineTest extends AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        // --qq replaces the backend's default support contact in /config, so the text the page
        // shows can only have come from the server.
        server = BackendServer.start("--qq", "QQ 2345678");
    }

    private static MainActivity mine(String phone) throws Exception {
        MainActivity main = logIn(phone);
        click(main, R.id.tab_mine);
        return main;
    }

    /**
     * Fails here when the last click opened no visible dialog.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void accountPageShowsPhoneSupportHelpAndPages() throws Exception {
        MainActivity main = mine("13800000041");
        assertEquals("13800000041", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());

        click(main, R.id.kefu);
        Dialog kefu = dialog();
        assertEquals("QQ 2345678", ((TextView) kefu.findViewById(R.id.tv_kefu)).getText().toString());
        click(kefu.findViewById(R.id.tv_copy));
        assertFalse(kefu.isShowing());
        // Copying closes the dialog and leaves the contact on Robolectric's clipboard as the first
        // item of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QQ 2345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Visible because this backend runs with toll false; VerificationTest checks the hidden
        // case.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_use_help).getVisibility());
        click(main, R.id.tv_use_help);
        assertFalse(((TextView) dialog().findViewById(R.id.dialog_prompt)).getText().toString().isEmpty());

        click(main, R.id.xieyi);
        assertEquals(main.getString(R.string.url_agreement), LoginTest.loadedUrl(next(WebActivity.class)));
        click(main, R.id.yinsi);
        assertEquals(main.getString(R.string.url_privacy), LoginTest.loadedUrl(next(WebActivity.class)));
    }

    @Test
    public void logoutForgetsUserAndOpensLoginInNewTask() throws Exception {
        MainActivity main = mine("13800000042");
        click(main, R.id.logout);
        click(dialog().findViewById(R.id.tv_comfirm));
        assertEquals("", APPConfig.getUserName());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Compares the whole flag value, so any extra flag fails; CLEAR_TASK with NEW_TASK starts
        // the login screen in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(main.isFinishing());
    }

    @Test
    public void deleteAccountAsksTwice() throws Exception {
        MainActivity main = mine("13800000043");
        click(main, R.id.del_user);
        Dialog first = dialog();
        click(first.findViewById(R.id.tv_cancel));
        assertFalse(first.isShowing());
        // The latest dialog is still the first, so cancel closed it without opening another.
        assertEquals(first, ShadowDialog.getLatestDialog());

        click(main, R.id.del_user);
        click(dialog().findViewById(R.id.tv_comfirm));
        Dialog second = dialog();
        // The second dialog asks again, and the account still exists until it is confirmed.
        assertTrue(canLogIn("13800000043"));
        click(second.findViewById(R.id.tv_comfirm));
        awaitToast("注销成功");
        assertEquals("", APPConfig.getUserName());
        next(LoginActivity.class);
        // The backend's delete removed the phone's password and tokens, so logging in fails.
        assertFalse(canLogIn("13800000043"));
    }
}
