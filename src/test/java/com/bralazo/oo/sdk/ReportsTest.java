/*
 * Tests the SDK's reports to the server: role entry, level analysis, the online heartbeat, order
 * creation, payment notification, and the seconds logged on pause. Most tests call the SDK, then
 * read the data JSON of the first request on a path. The others check callbacks, request counts,
 * toasts or log lines.
 */
package com.bralazo.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralazo.oo.sdk.bean.OoPsy;
import com.bralazo.oo.sdk.bean.OoRole;
import com.bralazo.oo.sdk.callback.OoNotifyCallback;
import com.bralazo.oo.sdk.manager.OoHttpManager;
import com.bralazo.oo.sdk.manager.OoOnLineStatics;
import com.bralazo.oo.sdk.module.OoSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class ReportsTest extends SdkTestBase {
    @Test
    public void roleUpReportsTheRole() throws Exception {
        // The last constructor argument is expected to be sent as payLevel.
        OoSdk.getInstance().ooRoleUp(activity, new OoRole("r1", "Hero", "12", "s1", "Server 1", "3"));
        JSONObject data = request("/api/entergame").data();
        assertEquals("r1", data.getString("roleID"));
        assertEquals("Hero", data.getString("roleName"));
        assertEquals("3", data.getString("payLevel"));
    }

    @Test
    public void levelAnalysisMergesTheGamesNonEmptyValues() throws Exception {
        // The game's JSON is merged into the request. The empty "note" is dropped, "stars" keeps
        // its number type, and the SDK adds act and appid.
        OoSdk.getInstance().ooLevelAnalysis(activity, "{\"level\":\"3\",\"note\":\"\",\"stars\":2}");
        JSONObject data = request("/api/behaviorLog").data();
        assertEquals("3", data.getString("level"));
        assertEquals(2, data.getInt("stars"));
        assertFalse(data.has("note"));
        assertEquals("gamebehavior", data.getString("act"));
        assertEquals("1001", data.getString("appid"));
    }

    @Test
    public void resumeStartsTheHeartbeatAndStopEndsIt() throws Exception {
        // Resume should send one online report at once and then repeat it. The second request only
        // appears as waitFor advances the looper clock by 100 ms per pass.
        OoSdk.getInstance().ooOnResume(activity, "", null);
        assertEquals("online", request("/api/online").data().getString("act"));
        waitFor(() -> count("/api/online") == 2);
        // After stop, 130 s of looper time must bring no further report. The real-time sleep lets
        // any request already sent from another thread reach the server before the count.
        OoSdk.getInstance().ooOnStop(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(130));
        Thread.sleep(300);
        assertEquals(2, count("/api/online"));
    }

    @Test
    public void createOrderGivesTheServersOrder() throws Exception {
        // The sku and orderId from the answer should reach the lambda together with the amount the
        // game asked for, and orderId should also be written into the OoPsy.
        answer("/api/placeOrder", answer(1, "{\"orderId\":\"o1\",\"sku\":\"sku.gems\"}"));
        OoPsy psy = new OoPsy();
        psy.amount = "0.99";
        psy.goodsId = "gems";
        OoHttpManager.getInstance().createOrder(activity, psy, (amount, sku, orderId) -> results.add(amount + " " + sku + " " + orderId));
        waitFor(() -> !results.isEmpty());
        assertEquals("0.99 sku.gems o1", results.get(0));
        assertEquals("o1", psy.purchaseSerial);
        assertEquals("gems", request("/api/placeOrder").data().getString("goodsID"));
    }

    @Test
    public void notifyVerifiesOrFails() {
        OoNotifyCallback callback = new OoNotifyCallback() {
            @Override
            public void verifySuccess() {
                results.add("verified");
            }

            @Override
            public void verifyFail() {
                results.add("failed");
            }
        };
        // A code of 1 should verify and log the purchase event. The later code of 0 should fail
        // and toast the server's msg "m0".
        answer("/api/notification", answer(1, "{\"payMoney\":\"0.99\"}"));
        OoHttpManager.getInstance().realNotify(activity, "o1", "receipt", "sign", callback);
        waitFor(() -> results.size() == 1);
        assertTrue(logged("AppsFlyer(stand-in)", "af_purchase"));
        answer("/api/notification", answer(0, "{}"));
        OoHttpManager.getInstance().realNotify(activity, "o1", "receipt", "sign", callback);
        waitFor(() -> results.size() == 2);
        // This order shows that each call produced exactly one callback.
        assertEquals(List.of("verified", "failed"), results);
        assertEquals("m0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseLogsTheSecondsSinceStart() {
        // Set up on the application before the activity is built, so that the activity's pause is
        // expected to be logged under the tag onLine.
        OoOnLineStatics.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(androidx.core.app.ComponentActivity.class).setup().pause();
        // Lets any work posted on pause run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String log = ShadowLog.getLogsForTag("onLine").stream()
                .filter(l -> l.msg.startsWith("reportOnline:")).findFirst().orElseThrow().msg;
        // The number after "reportOnline:" is read as seconds since start. For example,
        // "reportOnline:0" passes; anything of an hour or more fails.
        long seconds = Long.parseLong(log.substring("reportOnline:".length()));
        assertTrue(log, seconds >= 0 && seconds < 3600);
    }
}
