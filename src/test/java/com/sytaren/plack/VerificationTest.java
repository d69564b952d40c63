/*
 * Runs against a backend whose config asks for an SMS code and marks the app as toll. The code the
 * backend sends is printed to standard output, so the SMS test captures System.out while
 * requesting it and reads the code back with a regex.
 */
package com.sytaren.plack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sytaren.plack.ui.activity.MainActivity;
import com.sytaren.plack.ui.activity.login.RegisteredActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/** J4 register with an SMS code, and the help entry of a toll app (J9), as the config says. */
public class VerificationTest extends AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start("--verification", "true", "--toll", "true");
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        click(launch(), R.id.tv_registered);
        RegisteredActivity registered = next(RegisteredActivity.class);
        assertEquals(View.VISIBLE, registered.findViewById(R.id.ll_verification).getVisibility());
        TextView tvVerification = registered.findViewById(R.id.tv_verification);
        click(tvVerification);
        // With the phone still empty, asking for a code stops at the phone check.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(registered, R.id.et_name, "13800000021");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The backend runs in this JVM and prints the code via System.out, so swapping the stream
        // catches it; autoflush writes each line straight into printed.
        System.setOut(new PrintStream(printed, true));
        try {
            click(tvVerification);
            awaitToast("验证码已经发送到您的手机，请注意查收");
        } finally {
            // Restored in finally so later tests keep standard output even when the toast never
            // comes.
            System.setOut(out);
        }
        assertTrue(tvVerification.getText().toString().endsWith("秒"));
        assertFalse(tvVerification.isClickable());
        // Advances the main looper's clock 61 seconds without real waiting; the countdown must end
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", tvVerification.getText().toString());
        assertTrue(tvVerification.isClickable());
        // The backend prints "SMS to PHONE: code NNNNNN", zero-padded to six digits, and find()
        // matches inside that line.
        Matcher code = Pattern.compile("13800000021: code (\\d+)").matcher(printed.toString());
        assertTrue(code.find());

        type(registered, R.id.et_password, PASSWORD);
        agree(registered);
        click(registered, R.id.tv_registered);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Always differs from the sent code.
        type(registered, R.id.et_verification, code.group(1).equals("000000") ? "111111" : "000000");
        click(registered, R.id.tv_registered);
        awaitToast("验证码错误");
        // A wrong code stores no user, and the backend drops a code only after it matches, so the
        // right code still works next.
        assertFalse(canLogIn("13800000021"));
        type(registered, R.id.et_verification, code.group(1));
        click(registered, R.id.tv_registered);
        waitFor(registered::isFinishing);
        assertTrue(canLogIn("13800000021"));
    }

    @Test
    public void tollAppHidesHelp() throws Exception {
        MainActivity main = logIn("13800000022");
        click(main, R.id.tab_mine);
        assertEquals(View.GONE, main.findViewById(R.id.tv_use_help).getVisibility());
    }
}
