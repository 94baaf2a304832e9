/*
 * Checks that an uncaught exception finishes the current screen and schedules a restart through
 * SplashScreen. The test confirms that startup installed MyExceptionHandler, then calls it
 * directly with a security manager that turns process exit into an exception. It then reads the
 * restart intent from the scheduled alarm, starts SplashScreen with it, and expects the "crash"
 * preference to be set and MainActivity to follow.
 */
package com.pellaro.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.milalor.util.MyExceptionHandler;
import com.milalor.util.PreferenceManager;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class CrashRestartTest {
    @Test
    @SuppressWarnings("removal")
    public void aCrashBringsTheAppBackThroughTheSplashScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity main = AppRun.startAs("retailer1", "pass123");
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Startup is expected to install the handler as the default for uncaught exceptions.
        assertTrue(handler instanceof MyExceptionHandler);

        // the handler ends the process; here the exit is refused so that the test can see what follows
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here turns System.exit into an exception, so control comes back to the
                // test.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("a fault in a screen"));
        } finally {
            System.setSecurityManager(null);
        }
        // The handler finishes the screen that was open at the time of the crash.
        assertTrue(main.isFinishing());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The scheduled alarm's PendingIntent holds the intent that restarts the app.
        Intent restart = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), restart.getComponent().getClassName());
        AppRun.shot(Robolectric.buildActivity(SplashScreen.class, restart).setup().get());
        assertTrue(PreferenceManager.getBooleanPreference(app, "crash"));
        // Waits up to 20 s for the splash screen to hand over to the main screen.
        assertNotNull(AppRun.until(screen -> screen instanceof MainActivity, 20000));
    }
}
