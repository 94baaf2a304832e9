/*
 * Walks the forgot-password path end to end. The dialog rejects bad numbers, and a known number
 * gets a one-time password that the server replacement prints on standard output as an SMS line.
 * That password logs in and leads to a change-password dialog, and the new password is finally
 * checked directly against the server's login API. Standard output is copied into a buffer until
 * the main screen appears, so the printed SMS can be read back.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.widget.EditText;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.pinkoimpex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgotPasswordTest {
    @Test
    public void aForgottenPasswordComesBackAsAOneTimePasswordThenANewOne() throws Exception {
        final ByteArrayOutputStream sms = new ByteArrayOutputStream();
        final PrintStream console = System.out;
        // Every byte still goes to the real console and is also copied into sms. The buffer is
        // locked because writes from other threads may reach it while the test reads it.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                synchronized (sms) {
                    sms.write(b);
                }
            }
        }, true));

        AppRun.launch();
        Login login = (Login) AppRun.until(screen -> screen instanceof Login, 20000);
        AppRun.view(login, "forgotPwd").performClick();
        AppRun.idle(300);
        // The dialog belongs to a platform DialogFragment, found by the tag "dialog" in the
        // activity's platform fragment manager.
        Dialog forgot = ((DialogFragment) login.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        DialogShot.shot(forgot, "forgot_password");
        EditText mobile = forgot.findViewById(R.id.buyerfpMobile);

        // too short a number is refused before any call, an unknown one by the server
        for (String wrong : new String[]{"90000", "9888888888"}) {
            // Resetting before each submit makes waitForToast wait for a fresh toast instead of
            // seeing the previous one.
            ShadowToast.reset();
            mobile.setText(wrong);
            forgot.findViewById(R.id.submit).performClick();
            waitForToast();
            assertEquals(login.getString(R.string.invalid_mobile_number), ShadowToast.getTextOfLatestToast());
        }

        ShadowToast.reset();
        mobile.setText("9000000002");
        forgot.findViewById(R.id.submit).performClick();
        waitForToast();
        assertEquals(login.getString(R.string.login_otp_message), ShadowToast.getTextOfLatestToast());
        AppRun.idle(300);
        // After a successful request the dialog's fragment is gone.
        assertNull(login.getFragmentManager().findFragmentByTag("dialog"));

        Matcher otp;
        synchronized (sms) {
            // Captures the digits after the SMS text for this number; for example "... one-time
            // password is 4821" gives 4821.
            otp = Pattern.compile("SMS to 9000000002: .* one-time password is (\\d+)").matcher(sms.toString());
        }
        assertTrue(otp.find());
        AppProperty.realTimeLocation = true; // the login button then cancels the location work through WorkManager
        AppRun.logIn(login, "retailer1", otp.group(1));
        Dialog change = null;
        // Polls up to 250 times at 40 ms, about 10 s, for the change-password dialog to appear
        // under the same tag.
        for (int i = 0; i < 250 && change == null; i++) {
            AppRun.idle(40);
            DialogFragment shown = (DialogFragment) login.getFragmentManager().findFragmentByTag("dialog");
            change = shown == null ? null : shown.getDialog();
        }
        assertNotNull(change);
        DialogShot.shot(change, "change_password");
        // The dialog must be prefilled with the login just used.
        assertEquals("retailer1", ((EditText) change.findViewById(R.id.loginID)).getText().toString());

        ShadowToast.reset();
        ((EditText) change.findViewById(R.id.newpwd)).setText("fresh456");
        ((EditText) change.findViewById(R.id.confirmpwd)).setText("fresh465");
        // A mismatched confirmation only produces a toast.
        change.findViewById(R.id.submit).performClick();
        waitForToast();
        assertEquals("Passwords do not Match!!", ShadowToast.getTextOfLatestToast());

        ((EditText) change.findViewById(R.id.confirmpwd)).setText("fresh456");
        change.findViewById(R.id.submit).performClick();
        Activity main = AppRun.until(screen -> screen instanceof MainActivity, 20000);
        assertNotNull(main);
        System.setOut(console);

        // Checks the new password with the server directly, through the API client rather than the
        // app's screens.
        assertEquals("success", APIClient.getClient(AppRun.host() + "pinkoimpex/").create(APIInterface.class)
                .loginValidation("retailer1", "fresh456", "", "Android", "1", 0, 0).execute().body().getStatus());
    }

    private static void waitForToast() throws InterruptedException {
        // Waits at most 250 × 40 ms, about 10 s, and returns without failing if no toast appears;
        // the caller's assertion then reports it.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppRun.idle(40);
        }
    }
}
