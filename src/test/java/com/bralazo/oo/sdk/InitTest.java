/*
 * Tests the SDK's init call against the local server set up by SdkTestBase. Each test sets how
 * /api/initsdk answers, runs init through the helper, then checks the string the callback
 * recorded, the request the server received, and the static OoData settings filled from the
 * answer. One test checks only the values loaded when the application starts. Another follows the
 * update dialog shown for a renewal through to the store intent it starts.
 */
package com.bralazo.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.bralazo.oo.sdk.bean.OoInit;
import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.constants.OoErrorCode;
import com.bralazo.oo.sdk.dialog.OoUpDialog;
import com.bralazo.oo.sdk.module.OoApplication;
import com.bralazo.oo.sdk.module.OoSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import okhttp3.mockwebserver.MockResponse;

public class InitTest extends SdkTestBase {

    /**
     * Starts init, drives the main looper until the callback has recorded something, and returns
     * the first record. A caller that runs init twice must clear results in between, or index 0 is
     * still the old outcome.
     */
    private String init() {
        OoSdk.getInstance().ooInit(activity, new OoInit("cp", "2.0"), true, callback);
        // The callback can arrive on the main thread after the request completes, so the looper
        // has to be driven here. waitFor fails after 10 s.
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void applicationReadsEverySettingAtStart() {
        // The test application must be the SDK's application class, because these settings are
        // expected to be read when it starts, before any test code runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof OoApplication);
        assertEquals("1001", OoData.oo_appId);
        assertEquals("google", OoData.oo_channel);
        assertEquals("oo_reward_unit", OoData.adRewardUit);
        assertEquals("http://localhost:8765", OoData.oo_ph_instance_address);
        assertEquals("oo_interstitial_video_unit", OoData.adInterstitialVideoUit);
        assertEquals("en", OoData.oo_language);
    }

    @Test
    public void initSendsDeviceDataAndStoresTheServerConfig() throws Exception {
        // The ad_interval sent as the string "45" is expected to be stored as the int 45 in
        // OoData.
        answer("/api/initsdk", answer(1, "{\"work_url\":\"w\",\"fbmsg\":\"m\",\"areaChannel\":\"asia\",\"ad_interval\":\"45\"}"));
        assertEquals("success", init());
        // request waits until the server has recorded this path, then returns the earliest such
        // request.
        Request request = request("/api/initsdk");
        // appid is a form field of its own; the other fields travel as JSON inside the form field
        // "data".
        assertEquals("1001", request.form.get("appid"));
        JSONObject data = request.data();
        assertEquals("cp", data.getString("cpChannel"));
        assertEquals("2.0", data.getString("cpGameVersion"));
        // Expected to match the versionCode of the test build's package.
        assertEquals(1, data.getInt("versionCode"));
        assertEquals("en", request.raw.getHeader("LANGUAGE"));
        // The timestamp header holds epoch milliseconds. It passes if it is within 60 s of now;
        // for example, a request sent 1 s ago differs by about 1000.
        long sent = Long.parseLong(request.raw.getHeader("timestamp"));
        assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60000);
        assertEquals("w", OoData.oo_WorkUrl);
        assertEquals("m", OoData.oo_MessengerUrl);
        assertEquals("asia", OoData.oo_area_channel);
        assertEquals(45, OoData.oo_ad_interval);
    }

    @Test
    public void initFailuresGiveTheirCodes() {
        // Each failure gives its own code: a state code of 0 gives 1003, a body that is not JSON
        // gives 1001, and an HTTP 500 gives 1002.
        answer("/api/initsdk", answer(0, "{}"));
        assertEquals("fail 1003", init());
        // Needed because init returns results.get(0).
        results.clear();
        answer("/api/initsdk", "not json");
        assertEquals("fail 1001", init());
        results.clear();
        // The map is written directly because answer(path, body) always builds a 200 response with
        // a body.
        answers.put("/api/initsdk", new MockResponse().setResponseCode(500));
        assertEquals("fail 1002", init());
    }

    @Test
    public void nullContextGivesActivityIsNull() {
        // A null activity is expected to fail synchronously, so the result is read without
        // waiting.
        OoSdk.getInstance().ooInit(null, new OoInit("cp", "2.0"), true, callback);
        assertEquals("fail " + OoErrorCode.ActivityIsNull, results.get(0));
    }

    @Test
    public void renewWithContentGives100AndAnUpdateDialogThatOpensTheStore() {
        // renew 1 with a package name in content should report code 100 to the game and show the
        // update dialog.
        answer("/api/initsdk", answer(1, "{\"renew\":1,\"content\":\"com.example.game\"}"));
        assertEquals("fail 100", init());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OoUpDialog && dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // Clicking update should start a store view for the package named in content. The
        // application's shadow records that started activity.
        dialog.findViewById(R.id.oo_up_update).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("market://details?id=com.example.game", store.getDataString());
    }
}
