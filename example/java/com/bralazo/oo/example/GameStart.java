package com.bralazo.oo.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Runs GameActivity under Robolectric, the Android host here, with the manifest's OoApplication,
 * against the stub server; run by example/run, not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void playsUntilLoggedIn() throws InterruptedException {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        long end = System.currentTimeMillis() + 20000;
        while (game.get().result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        String result = game.get().result;
        game.pause().stop().destroy();
        assertTrue("no login: " + result, result != null && result.startsWith("logged in"));
    }
}
