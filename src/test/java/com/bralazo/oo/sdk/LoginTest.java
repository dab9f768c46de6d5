/*
 * Tests login, which has two server paths. Without a stored account the SDK calls /api/quickLogin
 * and stores the returned name and password. With one, it calls /api/guestLogin with the stored
 * name and the MD5 of the stored password. Outcomes are read from the shared callback as "name
 * sid" or "fail code". Analytics events are read as log messages under their tags.
 */
package com.bralazo.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralazo.oo.sdk.constants.OoData;
import com.bralazo.oo.sdk.manager.OoEventManager;
import com.bralazo.oo.sdk.module.OoSdk;
import com.bralazo.oo.sdk.utils.MD5;
import com.bralazo.oo.sdk.utils.MmkvUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class LoginTest extends SdkTestBase {

    /**
     * Clears results first so that index 0 is this login's outcome.
     */
    private String login() {
        results.clear();
        OoSdk.getInstance().ooLogin(activity, callback);
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void quickLoginWithoutAccountThenGuestLoginWithTheStoredOne() throws Exception {
        // Each test starts with fresh storage, which should hold no account.
        assertFalse(MmkvUtil.haveAccount());
        answer("/api/quickLogin", answer(1, "{\"user_name\":\"oo7\",\"uid\":\"7\",\"sid\":\"s1\",\"password\":\"pw\"}"));
        assertEquals("oo7 s1", login());
        assertEquals("oo7", MmkvUtil.userName());
        assertEquals("pw", MmkvUtil.userPwd());
        // A first, quick login should log the registration event.
        assertTrue(logged("AppsFlyer(stand-in)", "af_complete_registration"));

        // This second login should go to guestLogin, because the first one stored an account.
        answer("/api/guestLogin", answer(1, "{\"user_name\":\"oo7\",\"uid\":\"7\",\"sid\":\"s2\",\"login_days\":\"7\"}"));
        assertEquals("oo7 s2", login());
        Request guest = request("/api/guestLogin");
        assertEquals("oo7", guest.data().getString("username"));
        // passwd carries the MD5 hash of the stored password, not the plain text.
        assertEquals(MD5.getMD5String("pw"), guest.data().getString("passwd"));
        assertTrue(logged("Firebase(stand-in)", "DayS_7_login"));
    }

    @Test
    public void answersWithoutSidOrWithAFailedCodeFail() {
        // An answer with code 1 but no sid counts as failure 1001, and no account is stored.
        answer("/api/quickLogin", answer(1, "{\"user_name\":\"oo7\",\"uid\":\"7\",\"password\":\"pw\"}"));
        assertEquals("fail 1001", login());
        assertFalse(MmkvUtil.haveAccount());
        // A state code of 0 gives 1002, and the server's msg ("m0", as built by answer(0, ...)) is
        // shown as a toast.
        answer("/api/quickLogin", answer(0, "{}"));
        assertEquals("fail 1002", login());
        waitFor(() -> "m0".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void loginDaysMapToTheirEventNames() {
        // Days 2, 3, 7 and 14 each have their own event, 30 maps to MLY_Login, and any other
        // value, such as 5, maps to the generic name.
        String[][] days = {{"2", "DayS_2_login"}, {"3", "DayS_3_login"}, {"7", "DayS_7_login"},
                {"14", "DayS_14_login"}, {"30", "MLY_Login"}, {"5", "other_DayS_login"}};
        for (String[] day : days) {
            OoEventManager.getInstance().ooEventUserLogin(activity, day[0]);
            // The text is wrapped in "event " and a trailing space so that only the exact event
            // name matches, not a longer one that contains it.
            assertTrue(day[1], logged("Firebase(stand-in)", "event " + day[1] + " "));
        }
    }
}
