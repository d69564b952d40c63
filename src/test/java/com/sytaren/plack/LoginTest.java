/*
 * Drives the login and registration screens under Robolectric against the in-process
 * BackendServer, which the class starts once before its tests. Each test launches the login
 * screen, types and clicks, then checks toasts, started activities or the stored user name. Server
 * refusals are awaited, since their answers come back over HTTP; checks made before any request
 * are asserted at once. Every test uses its own phone number because the backend keeps registered
 * users in memory for the whole class and JUnit fixes no test order.
 */
package com.sytaren.plack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sytaren.plack.net.RetrofitClient;
import com.sytaren.plack.ui.activity.WebActivity;
import com.sytaren.plack.ui.activity.login.LoginActivity;
import com.sytaren.plack.ui.activity.login.RegisteredActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.BackendServer;

/** J1 log in, J2 registration and back, J3 register without a code, J5 the agreement pages. */
public class LoginTest extends AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        // With no options, the backend's /config answers showVerification false and toll false;
        // the registration test below relies on the first.
        server = BackendServer.start();
    }

    @Test
    public void appStartsAtLoginWithAgreementLinks() {
        // Robolectric creates the application class the manifest names, so this confirms the tests
        // run under App.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LoginActivity login = launch();
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.tv_read_protocol)).getText();
        assertEquals(login.getString(R.string.app_login_xieyi), text.toString());
        // One clickable span per agreement page; agreementLinksOpenTheirPages clicks them in text
        // order.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }

    @Test
    public void loginOpensMainAndKeepsPhone() throws Exception {
        logIn("13800000001");
        // A successful login leaves the phone as the stored user name; a refused one leaves it
        // empty.
        assertEquals("13800000001", APPConfig.getUserName());
    }

    @Test
    public void loginChecksInOrderBeforeAsking() {
        LoginActivity login = launch();
        type(login, R.id.et_name, "13800000002");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        // The agreement tick is checked first: phone and password are valid here, yet the click
        // stops at the missing tick.
        assertEquals("请先勾选《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        agree(login);
        type(login, R.id.et_name, "");
        click(login, R.id.tv_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Here the message names the empty password, even though the phone has only ten digits.
        type(login, R.id.et_name, "1380000000");
        type(login, R.id.et_password, "");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Clears recorded toasts so the loop's first assertion can only see a toast its own click
        // produced.
        ShadowToast.reset();
        // Both numbers are refused with a valid password: the first has 11 digits but 0 as its
        // second digit, the second has 12 digits.
        for (String phone : new String[]{"10800000000", "138000000001"}) {
            type(login, R.id.et_name, phone);
            type(login, R.id.et_password, PASSWORD);
            click(login, R.id.tv_login);
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts started an activity, so no login went through.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginShowsServerRefusals() throws Exception {
        LoginActivity login = launch();
        agree(login);
        type(login, R.id.et_name, "13800000003");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        // The backend's login answers 400 with this message while no password is stored for the
        // phone.
        awaitToast("该手机号未注册");
        // Registers the phone through the API, skipping the registration screen, so the next
        // attempt reaches the password comparison.
        RetrofitClient.getApi().registered("13800000003", PASSWORD).execute();
        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_login);
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", APPConfig.getUserName());
    }

    @Test
    public void registerWithoutCodeThenPhoneIsTaken() throws Exception {
        LoginActivity login = launch();
        click(login, R.id.tv_registered);
        RegisteredActivity registered = next(RegisteredActivity.class);
        // Hidden because this class's backend runs with verification off.
        assertEquals(View.GONE, registered.findViewById(R.id.ll_verification).getVisibility());
        // On the registration screen tv_login leads back: it finishes that screen, leaving the
        // login screen underneath.
        click(registered, R.id.tv_login);
        assertTrue(registered.isFinishing());

        click(login, R.id.tv_registered);
        registered = next(RegisteredActivity.class);
        type(registered, R.id.et_name, "13800000004");
        type(registered, R.id.et_password, PASSWORD);
        click(registered, R.id.tv_registered);
        assertEquals("请先勾选《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        agree(registered);
        click(registered, R.id.tv_registered);
        // Finishing follows the backend's answer, so the test waits rather than asserting at once.
        waitFor(registered::isFinishing);
        assertTrue(canLogIn("13800000004"));

        click(login, R.id.tv_registered);
        registered = next(RegisteredActivity.class);
        type(registered, R.id.et_name, "13800000004");
        type(registered, R.id.et_password, PASSWORD);
        agree(registered);
        click(registered, R.id.tv_registered);
        // The backend's register handler finds a stored password for the phone and refuses before
        // anything else is checked; the screen stays open.
        awaitToast("该手机号已注册");
        assertFalse(registered.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = launch();
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.tv_read_protocol)).getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans promises no order, so sorting by start offset makes spans[0] the first link in
        // the sentence and spans[1] the second.
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        spans[0].onClick(login.findViewById(R.id.tv_read_protocol));
        assertEquals(login.getString(R.string.url_agreement), loadedUrl(next(WebActivity.class)));
        spans[1].onClick(login.findViewById(R.id.tv_read_protocol));
        assertEquals(login.getString(R.string.url_privacy), loadedUrl(next(WebActivity.class)));
    }

    /**
     * Takes the first child of the content frame as a WebView, so it assumes WebActivity's content
     * view is the WebView itself; Robolectric's shadow records the URL given to loadUrl without
     * fetching it.
     */
    static String loadedUrl(WebActivity web) {
        View content = ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf((WebView) content).getLastLoadedUrl();
    }
}
