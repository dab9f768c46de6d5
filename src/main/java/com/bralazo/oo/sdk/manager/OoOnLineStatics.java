/*
 * Registers lifecycle callbacks on the application and, each time any activity pauses, schedules a
 * logged report of the seconds elapsed since OoData.Oo_StartTime. The other lifecycle events only
 * log their names. The report runs on the main looper half a second after the most recent pause.
 */
package com.bralazo.oo.sdk.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bralazo.oo.sdk.constants.OoData;

public class OoOnLineStatics {
    /**
     * Bound to the main looper, so the runnable runs on the UI thread whichever thread calls
     * setAppOnForeground.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Subtracts Oo_StartTime from the current epoch time in whole seconds. For example, a now of
     * 1000100 s and a start of 1000000 logs 100.
     */
    public static Runnable appOnForegroundCheckRunnable=()-> {
        Log.e("onLine","reportOnline:"+((System.currentTimeMillis()/1000) - OoData.Oo_StartTime));
    };

    /**
     * Each call registers one more listener object, so calling this twice doubles the logging and
     * the pause scheduling.
     */
    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.e("onLine","online:onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.e("onLine","online:onActivityStarted");

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.e("onLine","online:onActivityResumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                setAppOnForeground();
                Log.e("onLine","online:onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.e("onLine","online:onActivityStopped");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.e("onLine","online:onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.e("onLine","online:onActivityDestroyed");
            }
        });
    }

    public static void setAppOnForeground() {
        // Removing before posting debounces the report. Pauses at 0 ms and 300 ms leave a single
        // report at 800 ms.
        HANDLER.removeCallbacks(appOnForegroundCheckRunnable);
        HANDLER.postDelayed(appOnForegroundCheckRunnable, 500);
    }
}
