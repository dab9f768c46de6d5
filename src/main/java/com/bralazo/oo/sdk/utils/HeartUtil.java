/*
 * Runs a repeating online heartbeat on a Handler. startHeart schedules the first beat after 1 s,
 * and each beat reschedules itself 60 s later before handing work to a pool thread. That work
 * uploads the time since the last beat and sends an "OnLine" event. stopHeart removes pending
 * beats. The handler and activity are static, shared by every caller.
 */
package com.bralazo.oo.sdk.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bralazo.oo.sdk.event.PostHogEvent;
import com.bralazo.oo.sdk.manager.OoHttpManager;
import com.bralazo.oo.sdk.manager.ThreadPoolManager;

public class HeartUtil {
    /**
     * Handler() binds to the looper of the thread that loads this class, so the class must first
     * be used on a looper thread such as main.
     */
    static final Handler HANDLER = new Handler();
    private static Activity mActivity;
    private static final Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes before the work, so the 60 s cadence holds even if the work
            // fails.
            HANDLER.postDelayed(RUNNABLE, 60000);
            doConnect(true);
        }
    };

    public static void startHeart(Activity activity) {
        mActivity = activity;
        HANDLER.postDelayed(RUNNABLE, 1000);
        Log.e("abc", "startHeart");
    }

    public static void stopHeart() {
        HANDLER.removeCallbacks(RUNNABLE);
        Log.e("abc", "stopHeart");
        doConnect(false);
    }


    private static void doConnect(boolean isConnect) {
        if (isConnect) {
            try {
                ThreadPoolManager.getInstance().execute(() -> {
                    // Sends the stored seconds value, which defaults to now on the first beat,
                    // then stores now. For example, stored 1000 and now 1060 uploads 1000 and
                    // keeps 1060.
                    OoHttpManager.getInstance().onLineUp(mActivity, ((Long) MmkvUtil.get("nowTime", System.currentTimeMillis() / 1000)));
                    MmkvUtil.put("nowTime", System.currentTimeMillis() / 1000);
                    Log.e("abc", "doConnect");
                    try {
                        PostHogEvent.getInstance().onEvent(mActivity, "OnLine");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
