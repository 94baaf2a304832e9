/*
 * Covers the first-start steps around sign-up. These are the pincode dialog over the login screen,
 * its validation and the saving of a chosen pincode, and skipping it on a second start. They also
 * include the map screen reached from sign-up. The dialog is found among Robolectric's shown
 * dialogs rather than through the activity. ShadowDialog is reset before the second start so the
 * first dialog can't be found again.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.milalor.util.PreferenceManager;
import com.milalor.util.SelectPincodeDialog;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.CustomerDetails;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.activity.AddLocationMapActivity;
import com.pellaro.pinkoimpex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpExtrasTest {
    @Test
    public void aNewUserPicksAPincodeOnceAndCanOpenTheMapFromSignUp() throws Exception {
        AppRun.launch();
        Login login = (Login) AppRun.until(screen -> screen instanceof Login, 20000);
        SelectPincodeDialog pincode = pincodeDialog();
        assertNotNull(pincode);
        // The autocomplete gets its adapter only once the pincode list arrives, so this polls for
        // about 10 s; the list must hold 5 pincodes.
        for (int i = 0; i < 250 && pincode.autocomplete_pincode.getAdapter() == null; i++) {
            AppRun.idle(40);
        }
        assertEquals(5, pincode.autocomplete_pincode.getAdapter().getCount());
        DialogShot.shot(pincode, "select_pincode");

        // OK with no pincode keeps the dialog; one from the merchant's list is kept
        pincode.findViewById(R.id.dialog_ok).performClick();
        AppRun.idle(200);
        assertEquals(login.getString(R.string.select_pincode_title), ShadowToast.getTextOfLatestToast());
        assertTrue(pincode.isShowing());
        ((AutoCompleteTextView) pincode.findViewById(R.id.pincode_autocomplete)).setText("305001");
        pincode.findViewById(R.id.dialog_ok).performClick();
        assertFalse(pincode.isShowing());
        assertEquals("305001", AppProperty.userPincode);
        assertEquals("305001", PreferenceManager.getUserPreference(login, "userselectedpincode", ""));

        // the next start doesn't ask again
        ShadowDialog.reset();
        AppRun.launch();
        Login again = (Login) AppRun.until(screen -> screen instanceof Login, 20000);
        assertNull(pincodeDialog());

        AppRun.view(again, "newUser").performClick();
        CustomerDetails signUp = (CustomerDetails) AppRun.until(screen -> screen instanceof CustomerDetails, 5000);
        AppRun.view(signUp, "add_location_textview").performClick();
        // Robolectric does not start the map activity itself, so its intent is taken here and
        // built with AppRun.show.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddLocationMapActivity.class.getName(), map.getComponent().getClassName());
        AddLocationMapActivity mapScreen = (AddLocationMapActivity) AppRun.show(map);
        // The map area must be a SupportMapFragment in the R.id.map container.
        assertTrue(mapScreen.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);

        // no spot chosen on the map yet: nothing to set; back returns nothing
        ShadowToast.reset();
        // With no spot chosen, setting the location only shows the "Location not valid" toast.
        AppRun.view(mapScreen, "set_location_button").performClick();
        assertEquals("Location not valid", ShadowToast.getTextOfLatestToast());
        AppRun.view(mapScreen, "back_imageview").performClick();
        // Back finishes the screen with RESULT_CANCELED, so sign-up gets no location.
        assertTrue(mapScreen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(mapScreen).getResultCode());
    }

    private static SelectPincodeDialog pincodeDialog() {
        // Only a dialog that is still showing counts; a dismissed SelectPincodeDialog in the list
        // is skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof SelectPincodeDialog && dialog.isShowing()) {
                return (SelectPincodeDialog) dialog;
            }
        }
        return null;
    }
}
