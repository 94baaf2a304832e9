/*
 * Handles an uncaught exception by scheduling SplashScreen to start about 100 ms later with a
 * "crash" extra in a new, cleared task, then finishing the given activity and ending the process.
 */
package com.milalor.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Activity activity;


    public MyExceptionHandler(Activity a) {
        activity = a;
    }


    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Intent intent = new Intent(activity, SplashScreen.class);
        intent.putExtra("crash", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets the pending intent be used once. The alarm is scheduled through the
        // application context, not the activity that is being finished.
        PendingIntent pendingIntent = PendingIntent.getActivity(UILApplication.getAppContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) UILApplication.getAppContext().getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        activity.finish();
        try {
            // Exit status 2 ends the process. The alarm set above is held by AlarmManager, so
            // SplashScreen can still start afterwards.
            System.exit(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
