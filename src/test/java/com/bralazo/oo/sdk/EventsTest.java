/*
 * Tests of event reporting and small utilities. One custom event must reach every analytics path,
 * checked through log lines and PostHog's gzipped /batch upload. LanguageUtil must map locales to
 * the SDK's language codes, and OoDeviceUtil.getAid must keep the first id it accepts. MmkvUtil
 * must return each stored value type and detect a saved account.
 */
package com.bralazo.oo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.bralazo.oo.sdk.language.LanguageUtil;
import com.bralazo.oo.sdk.module.OoSdk;
import com.bralazo.oo.sdk.utils.MmkvUtil;
import com.bralazo.oo.sdk.utils.OoDeviceUtil;
import com.posthog.android.PostHog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

public class EventsTest extends SdkTestBase {

    @Test
    public void customEventReachesEveryAnalyticsService() throws Exception {
        OoSdk.getInstance().ooEventStatistics(activity, "level_up", "oo7", "5");
        assertTrue(logged("AppsFlyer(stand-in)", "event level_up"));
        assertTrue(logged("Firebase(stand-in)", "event level_up"));
        // The Facebook event also carries the second argument as fb_content.
        assertTrue(logged("Facebook(stand-in)", "event level_up Bundle[{fb_content=oo7}]"));
        // PostHog is flushed on every poll until a /batch body, once gunzipped, holds the event
        // name prefixed with ph_.
        waitFor(() -> {
            PostHog.with(activity).flush();
            return requests.stream().anyMatch(r -> r.path.equals("/batch") && gunzip(r.body).contains("\"ph_level_up\""));
        });
    }

    /**
     * Upload bodies are gzip; an unreadable body fails the test as an AssertionError.
     */
    private static String gunzip(byte[] body) {
        try {
            return new String(new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void languageFollowsTheLocale() {
        // Script tags Hans and Hant and regions CN and TW map to zh and zh_ft; en-US maps to en.
        // The tag is the assertion message, so a failure names it.
        String[][] cases = {{"zh-Hans", "zh"}, {"zh-Hant", "zh_ft"}, {"zh-CN", "zh"}, {"zh-TW", "zh_ft"}, {"en-US", "en"}};
        for (String[] c : cases) {
            Configuration configuration = new Configuration();
            configuration.setLocale(Locale.forLanguageTag(c[0]));
            Context context = RuntimeEnvironment.getApplication().createConfigurationContext(configuration);
            assertEquals(c[0], c[1], LanguageUtil.getLanguage(context));
        }
    }

    @Test
    public void deviceIdSkipsTheKnownBadIdAndIsKept() {
        Context context = RuntimeEnvironment.getApplication();
        // For this id getAid returns "unKnown"; the next id, "a1b2", is returned, and it is still
        // returned after the setting changes to "c3d4", so the first accepted id is kept.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("unKnown", OoDeviceUtil.getAid(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", OoDeviceUtil.getAid(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "c3d4");
        assertEquals("a1b2", OoDeviceUtil.getAid(context));
    }

    @Test
    public void mmkvKeepsEachTypeAndKnowsTheAccount() {
        MmkvUtil.put("s", "v");
        MmkvUtil.put("i", 3);
        MmkvUtil.put("b", true);
        MmkvUtil.put("f", 1.5f);
        MmkvUtil.put("l", 9L);
        // Each default's type picks the get overload, so the types must match those used in put.
        assertEquals("v", MmkvUtil.get("s", ""));
        assertEquals(3, MmkvUtil.get("i", 0));
        assertEquals(true, MmkvUtil.get("b", false));
        assertEquals(1.5f, MmkvUtil.get("f", 0f));
        assertEquals(9L, MmkvUtil.get("l", 0L));

        // With nothing saved there is no account; saving with only a password, or with an empty
        // password but other fields filled, each counts as an account.
        assertFalse(MmkvUtil.haveAccount());
        MmkvUtil.saveAccount("", "pw", "");
        assertTrue(MmkvUtil.haveAccount());
        MmkvUtil.saveAccount("oo7", "", "oo7");
        assertTrue(MmkvUtil.haveAccount());
    }
}
