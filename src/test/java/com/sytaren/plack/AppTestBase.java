/*
 * Shared helpers for end-to-end Robolectric tests that drive the real screens against a local
 * backend server. Each test first waits for App's config request to be stored, and the server is
 * stopped once after the class. The next screen is started by taking the intent the app fired and
 * building that activity from it by hand.
 */
package com.sytaren.plack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sytaren.plack.net.RetrofitClient;
import com.sytaren.plack.ui.activity.MainActivity;
import com.sytaren.plack.ui.activity.login.LoginActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Each test class starts the backend stand-in in its @BeforeClass, before Robolectric creates App
 * from the manifest, so that App's start asks it for the app config.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Every account the tests register uses this password, so canLogIn needs only the phone.
     */
    protected static final String PASSWORD = "secret1";
    protected static BackendServer server;

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void awaitConfig() {
        // A non-empty QQ shows that the config answer arrived and was saved, provided the server
        // sends a non-empty qq.
        waitFor(() -> !APPConfig.getQQ().isEmpty());
    }

    /** Runs the main looper until the condition holds, while answers come on OkHttp's thread. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 5000 ms. Each round idles the main looper so posted LiveData values run,
        // then sleeps 20 ms while network answers arrive.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Fails only after the condition has been checked once more past the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        // Idling after the click runs whatever the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void agree(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The launcher activity, as the manifest names it. */
    protected static LoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Waits for the app to start a screen, then starts that screen from the app's own intent. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is taken
        // once. The one-element array lets the lambda hand it out.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent[0]).setup().get();
    }

    protected static boolean canLogIn(String phone) throws Exception {
        // execute runs synchronously on the test thread. A null body would throw here instead of
        // returning false.
        return RetrofitClient.getApi().login(phone, PASSWORD).execute().body().isSuccess();
    }

    /** Registers the phone on the backend, then logs in from the launcher. */
    protected static MainActivity logIn(String phone) throws Exception {
        // Registers straight on the backend, so only the login itself goes through the screen.
        assertTrue(RetrofitClient.getApi().registered(phone, PASSWORD).execute().body().isSuccess());
        LoginActivity login = launch();
        type(login, R.id.et_name, phone);
        type(login, R.id.et_password, PASSWORD);
        agree(login);
        click(login, R.id.tv_login);
        MainActivity main = next(MainActivity.class);
        // Asserts that the login screen finishes once it has opened the main screen.
        assertTrue(login.isFinishing());
        return main;
    }
}
