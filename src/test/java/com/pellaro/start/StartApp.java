/*
 * Walks the app screen by screen with AppRun: each activity it returns is checked for the login
 * form, filled once if a login was given, and then the next activity is awaited until none comes.
 */
package com.pellaro.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the server replacement, launches the manifest's launcher and follows
 * the screens it opens, logging in on the login screen with -Dstart.login / -Dstart.password when given.
 * Left out of the plain test run (pom.xml); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        String login = System.getProperty("start.login");
        Activity screen = AppRun.launch();
        while (screen != null) {
            if (login != null && AppRun.view(screen, "udemail") != null) {
                AppRun.logIn(screen, login, System.getProperty("start.password", ""));
                // Cleared after the first login, so a later return to the login screen is left
                // alone.
                login = null;
            }
            screen = AppRun.until(next -> true, 10000);
        }
    }
}
