/*
 * Runs the app twice against one in-process CatalogueServer. The first run keeps the seeded
 * appVersion and expects no dialog. The second raises appVersion.versionCode to 2 and expects an
 * UpdateAppDialog whose update button starts a VIEW intent with a market: URI and whose cancel
 * button removes the fragment. appVersion reaches into the server's private store so the seed can
 * be changed in place between launches.
 */
package com.pellaro.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.dialog.UpdateAppDialog;
import com.pellaro.pinkoimpex.R;
import com.pellaro.server.CatalogueServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdatePromptTest {
    @Test
    public void theUpdatePromptShowsOnlyForANewerVersion() throws Exception {
        CatalogueServer server = CatalogueServer.start(0);
        // Set before the first launch, so both launches below see this server's base URL.
        System.setProperty("dc.host", server.baseUrl());

        // the server's version is the app's own: no prompt
        AppRun.launch();
        Login login = (Login) AppRun.until(screen -> screen instanceof Login, 20000);
        // Waits 1500 ms so that a late prompt would have shown; without the wait, an absent dialog
        // could just mean the check had not run yet.
        AppRun.idle(1500);
        assertNull(login.getSupportFragmentManager().findFragmentByTag("dialog"));

        // the merchant publishes version 2
        appVersion(server).addProperty("versionCode", 2);
        AppRun.launch();
        Login next = (Login) AppRun.until(screen -> screen instanceof Login, 20000);
        DialogFragment prompt = null;
        // Polls every 40 ms, at most 250 times (about 10 s), and stops as soon as a fragment
        // tagged dialog exists.
        for (int i = 0; i < 250 && prompt == null; i++) {
            AppRun.idle(40);
            prompt = (DialogFragment) next.getSupportFragmentManager().findFragmentByTag("dialog");
        }
        assertNotNull(prompt);
        assertEquals(UpdateAppDialog.class, prompt.getClass());
        DialogShot.shot(prompt.getDialog(), "update_app");

        prompt.getDialog().findViewById(R.id.update_button).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());

        prompt.getDialog().findViewById(R.id.cancel_button).performClick();
        AppRun.idle(300);
        assertNull(next.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    private static JsonObject appVersion(CatalogueServer server) throws ReflectiveOperationException {
        Field store = CatalogueServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Object data = store.get(server);
        // getDeclaredField sees only fields declared on the exact class, so the lookup uses the
        // store's runtime class.
        Field seed = data.getClass().getDeclaredField("seed");
        seed.setAccessible(true);
        return ((JsonObject) seed.get(data)).getAsJsonObject("appVersion");
    }
}
