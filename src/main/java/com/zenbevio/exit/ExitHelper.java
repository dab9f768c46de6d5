/*
 * Terminates the process with exit status 0 by running an ExitRunnable.
 */
package com.zenbevio.exit;

import android.content.Context;

public class ExitHelper {
    public static void exitApp(Context context) {
        // run() is called directly, so the exit happens on the caller's thread.
        new ExitRunnable().run();
    }
}
