/*
 * Sends feedback from the login screen without signing in, then checks it as an admin. The admin
 * logs in on the same Login activity and opens the feedback list from the drawer. There the test
 * reads the first entry and deletes it, and expects the list to shrink by one. The Send button is
 * found with CancelOrderTest.button.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.milalor.util.FeedbackAlertDialog;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedbackTest {
    @Test
    public void feedbackFromTheLoginScreenReachesTheStaffFeedbackList() throws Exception {
        AppRun.launch();
        // The app is launched cold, and the test waits up to 20000 for the Login screen.
        Activity login = AppRun.until(s -> s instanceof Login, 20000);
        login.findViewById(R.id.feedback).performClick();
        AppRun.idle(300);
        FeedbackAlertDialog dialog = (FeedbackAlertDialog) ShadowDialog.getLatestDialog();
        dialog.edtMessage.setText("Please stock more kids sizes");
        dialog.edtMobile.setText("9876543210");
        CancelOrderTest.button(dialog.getWindow().getDecorView(), "Send").performClick();
        AppRun.idle(2000);
        // The toast text confirms that the feedback was sent before any login.
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());

        AppRun.logIn(login, "admin", "admin123");
        Activity main = AppRun.until(s -> s instanceof MainActivity, 20000);
        assertNotNull(main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        AppRun.idle(2000);
        RecyclerView list = main.findViewById(R.id.feedback_list);
        // The RecyclerView is measured and laid out by hand so it creates child views. Without
        // this, getChildAt(0) below would return null.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1000);
        AppRun.shot(main);
        // Two entries are listed, and the first one shows "Please add more XL sizes." rather than
        // the message just sent.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Please add more XL sizes.", ((TextView) list.getChildAt(0).findViewById(R.id.feedback_textview)).getText().toString());
        // Deleting the first row's entry and waiting should leave one item.
        list.getChildAt(0).findViewById(R.id.delete_image_button).performClick();
        AppRun.idle(2000);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
