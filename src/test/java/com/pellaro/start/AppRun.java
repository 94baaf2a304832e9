/*
 * Runs the real app under Robolectric. host starts the server replacement and points AppProperty
 * at it, and launch resolves and starts the launcher activity. until drives the main looper and
 * turns each started-activity intent into a live activity through show, which also takes a picture
 * through shot. The login helpers build on these: logIn goes through the login screen, and startAs
 * goes through saved preferences. The picture counter is static, so file numbers keep rising
 * across all tests in one JVM.
 */
package com.pellaro.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.Login;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.server.CatalogueServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Predicate;

/** Runs the app as the launcher starts it, against the server replacement, and records each screen. */
public final class AppRun {
    /**
     * Supplies the two-digit prefix of each picture name. It is never reset, so the first picture
     * is 01 and numbering continues across tests in the same JVM.
     */
    private static int shots;

    private AppRun() {
    }

    /** Starts the server replacement once per JVM on a free port and points the app's host setting at it. */
    public static String host() {
        // The system property marks that the server is already running. The server is started only
        // when the property is unset, while the AppProperty fields below are set on every call.
        String host = System.getProperty("dc.host");
        if (host == null) {
            try {
                // Port 0 lets the server pick any free port, and baseUrl is the address the app is
                // then pointed at.
                host = CatalogueServer.start(0).baseUrl();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("dc.host", host);
        }
        // Rewritten on every call, so each test's app points at the same server. For a base h,
        // images are read from h + "images/".
        AppProperty.DEFAULT_HOST = host;
        AppProperty.IMAGEPATH = host + "images/";
        return host;
    }

    /** Resolves the manifest's LAUNCHER activity and starts it. */
    public static Activity launch() {
        host();
        Context app = RuntimeEnvironment.getApplication();
        // A MAIN/LAUNCHER intent limited to this package finds the activity a home screen would
        // start. Its class name is then set explicitly so show can load that class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        return show(main);
    }

    /** Lets the app run (main looper, background tasks, server answers) until it opens a screen that matches. */
    public static Activity until(Predicate<Activity> wanted, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Each pass runs all queued main-looper work and then checks whether the app asked to
            // start an activity. Robolectric does not create started activities by itself, so show
            // builds them.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are taken from the queue but not shown.
            if (next != null && next.getComponent() != null) {
                Activity shown = show(next);
                // Activities that don't match are still built and pictured, and the loop goes on
                // to the next started one.
                if (wanted.test(shown)) {
                    return shown;
                }
            }
            // The sleep lets background threads, such as network calls to the server, make
            // progress between looper passes.
            Thread.sleep(20);
        }
        // Returns null on timeout; callers either assert on it or cast it.
        return null;
    }

    /** Lets the app run for a while on the current screen. */
    public static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // Uses the same looper-and-sleep cycle as until but ignores started activities, so an
        // activity started during idle is left for a later until.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The view of the given id name on the screen. */
    public static View view(Activity screen, String id) {
        // Looks the id up by name at run time, so the tests need no R field for it.
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
    }

    /** Types the login and password into the login screen and presses its login button. */
    public static void logIn(Activity login, String user, String password) {
        ((android.widget.EditText) view(login, "udemail")).setText(user);
        ((android.widget.EditText) view(login, "udmobile")).setText(password);
        // Only presses the button; the caller waits for whatever screen follows.
        view(login, "login").performClick();
    }

    /** Saves a login in the app's preferences, starts the app and answers the main screen it goes to. */
    public static MainActivity startAs(String login, String password) throws InterruptedException {
        // commit writes the preferences synchronously, so they are stored before the launched
        // activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE)
                .edit().putString("loginid", login).putString("password", password).commit();
        launch();
        MainActivity main = (MainActivity) until(screen -> screen instanceof MainActivity, 30000);
        assertNotNull("no main screen after a saved login", main);
        return main;
    }

    /** Starts the app, logs in through its login screen and answers the main screen it goes to. */
    public static MainActivity logIn(String user, String password) throws InterruptedException {
        launch();
        Activity login = until(screen -> screen instanceof Login, 20000);
        assertNotNull("no login screen", login);
        logIn(login, user, password);
        MainActivity main = (MainActivity) until(screen -> screen instanceof MainActivity, 20000);
        assertNotNull("no main screen after logging in", main);
        return main;
    }

    static Activity show(Intent intent) {
        try {
            // The activity class is loaded by the intent's class name, and asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, post-create, resume and visible, so
            // it is on screen before its picture is taken.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shot(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes target/screens/NN_Screen.png and prints the screen and its top fragment. */
    public static void shot(Activity activity) {
        // Pending looper work runs first so the picture shows the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        String fragment = "";
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            if (!fragments.isEmpty()) {
                // The last fragment the support manager lists is taken as the top one for the
                // name.
                fragment = fragments.get(fragments.size() - 1).getClass().getSimpleName();
            }
        }
        // For example, the third picture of MainActivity with a top fragment F is named
        // 03_MainActivity_F, and 03_MainActivity when there is no fragment.
        String name = String.format("%02d_%s%s", ++shots, activity.getClass().getSimpleName(), fragment.isEmpty() ? "" : "_" + fragment);
        View decor = activity.getWindow().getDecorView();
        // An unmeasured view has zero width or height, and clamping both to 1 keeps createBitmap
        // from rejecting the size.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory.
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screen: " + activity.getClass().getName() + (fragment.isEmpty() ? "" : " fragment: " + fragment) + " -> " + out);
    }
}
