/*
 * Robolectric tests of Game2KuaiBaoActivity run against the SDK stubs. Before each test, the ad
 * stub's static configLoaded flag is cleared and a fresh activity is built and started; after each
 * test it is destroyed. Results are read from Robolectric's captured log lines, the latest toast
 * and the intents the activity started, rather than from return values.
 */
package com.dalrerix.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class Game2KuaiBaoActivityTest {
    /**
     * Log text counted to check how many times the config-callback path ran.
     */
    private static final String CONFIG_LOADED = "load ad 在config 回调中加载广告";

    private ActivityController<Game2KuaiBaoActivity> controller;
    private Game2KuaiBaoActivity activity;

    @Before
    public void launch() throws Exception {
        // configLoaded is a static field in the stub and can outlive one test. Clearing it by
        // reflection makes each test start as if the SDK had not been initialised.
        Field loaded = GMMediationAdSdk.class.getDeclaredField("configLoaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        controller = Robolectric.buildActivity(Game2KuaiBaoActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void destroy() {
        // In the last test this destroys the second activity, the first having been destroyed
        // inside the test itself.
        controller.destroy();
    }

    /**
     * Returns the messages of all captured log lines that contain the text; tests count these to
     * tell how often something happened.
     */
    private static List<String> logs(String text) {
        return ShadowLog.getLogs().stream().map(l -> l.msg).filter(m -> m.contains(text)).collect(Collectors.toList());
    }

    /**
     * Takes the next started intent off the queue and returns its data URI as text, or null when
     * none is left, so successive calls see successive starts.
     */
    private String nextStart() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void launchedActivityIsUnitysAndGivesTheManifestsAppInfo() {
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals("KuaiBao", activity.GetChannelType());
        assertEquals("1.0", activity.GetVersionName());
        assertEquals(131, activity.GetVersionCode());
    }

    @Test
    public void toastsShowTheirText() {
        activity.ShowToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        activity.ShowRewardAd("x");
        // ShowRewardAd toasts its name joined to its argument, so "x" gives "ShowRewardAdx".
        assertEquals("ShowRewardAdx", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendAFEventLogsNameAndData() {
        activity.SendAFEvent("level_up", "{\"level\":\"3\"}");
        // Both the name level_up and the JSON contain "level", and exactly two matching lines are
        // expected.
        assertEquals(2, logs("level").size());
    }

    @Test
    public void unityInitRunsOnce() {
        activity.OnUnityInit();
        // The second call must add no activation line and no config line.
        activity.OnUnityInit();
        assertEquals(1, logs("activation: clientId=YOUR_TAPTAP_CLIENT_ID").size());
        assertEquals(1, logs(CONFIG_LOADED).size());
    }

    @Test
    public void thirdLoginSendsTheAccountCancelsWithoutOneAndRefusesOtherTypes() {
        activity.OnUnityInit();
        // With no taptap.account property set, the login stub cancels.
        activity.ThirdLogin("TapTap");
        assertEquals(1, logs("TapTap authorization cancelled").size());
        activity.ThirdLogin("WeChat");
        assertEquals("不支持的登录类型(WeChat)", ShadowToast.getTextOfLatestToast());
        // Neither a refused type nor a cancelled login may send anything to Unity.
        assertTrue(logs("UnitySendMessage").isEmpty());
        // The stub signs in the account named by this property; finally clears it so that later
        // tests start signed out.
        System.setProperty("taptap.account", "Alice");
        try {
            activity.ThirdLogin("TapTap");
        } finally {
            System.clearProperty("taptap.account");
        }
        List<String> sent = logs("UnitySendMessage");
        assertEquals(1, sent.size());
        // The ids and keys are fresh UUIDs from the stub, so the pattern only requires them to be
        // non-empty, while Username must be the account.
        assertTrue(sent.get(0), sent.get(0).matches("UnitySendMessage\\(JavaManager, OnChannelLoginSuccess, \\{\"LoginType\":\"TapTap\","
                + "\"UserId\":\".+\",\"Username\":\"Alice\",\"Code\":\".+\",\"Key\":\".+\",\"ClientId\":\".+\"}\\)"));
    }

    @Test
    public void onlyAnAdultPassesTheAntiAddictionCheck() {
        activity.OnUnityInit();
        // The stub reads the birth date at characters 7 to 14, here 19900101, and this number fits
        // its 18-character format, so the holder is adult and OnFCMSuccess is sent with an empty
        // message.
        activity.FCM("1", "110105199001011232");
        assertEquals(List.of("UnitySendMessage(JavaManager, OnFCMSuccess, )"), logs("UnitySendMessage"));
        activity.Logout();
        assertEquals(1, logs("player's session ended").size());
        // The birth date in the first number makes the holder a minor, and "123" fails the format,
        // so the count of messages to Unity stays at one.
        activity.FCM("2", "110105202001011237");
        activity.FCM("3", "123");
        assertEquals(1, logs("UnitySendMessage").size());
    }

    @Test
    public void withoutTapTapTheWebPageOpensAndNoReview() {
        // No package com.taptap is installed, so the update falls back to the web page and the
        // review link is not opened.
        activity.UpdateApp();
        assertEquals("https://www.taptap.cn/app/YOUR_TAPTAP_APP_ID", nextStart());
        activity.OpenReview();
        assertNull(nextStart());
        assertTrue(logs("打开评论区成功").isEmpty());
    }

    @Test
    public void withTapTapItsPagesOpen() {
        PackageInfo tapTap = new PackageInfo();
        tapTap.packageName = "com.taptap";
        shadowOf(activity.getPackageManager()).installPackage(tapTap);
        activity.UpdateApp();
        assertEquals("taptap://app?app_id=YOUR_TAPTAP_APP_ID", nextStart());
        activity.OpenReview();
        assertEquals("taptap://review?app_id=YOUR_TAPTAP_APP_ID", nextStart());
        assertEquals(1, logs("打开评论区成功").size());
    }

    @Test
    public void aWatchedVideoGivesOneAwardAndAnEmptyUnitNone() {
        assertFalse(activity.TryGetPendingAward());
        activity.OnUnityInit();
        activity.ShowAd("u1", "unit1");
        // The stub posts its load answer to the main looper, so idle() must run it before the
        // award can be pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.TryGetPendingAward());
        // Reading the award clears it, so a second read gives false.
        assertFalse(activity.TryGetPendingAward());
        // An empty unit id makes the stub's load fail with "no ad unit id given", which reaches a
        // toast.
        activity.ShowAd("u1", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(截图发论坛)ad error :no ad unit id given", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.TryGetPendingAward());
    }

    @Test
    public void showAdBeforeInitIsRefusedAndOnDestroyTakesTheConfigCallbackOff() {
        // Before OnUnityInit the SDK reports no config, so the ad is refused with a toast.
        activity.ShowAd("u1", "unit1");
        assertEquals("广告系统未就绪,请稍后重试", ShadowToast.getTextOfLatestToast());
        // Destroying the first activity must unregister its config callback; otherwise the new
        // activity's init would notify both callbacks and log twice.
        controller.destroy();
        controller = Robolectric.buildActivity(Game2KuaiBaoActivity.class).setup();
        controller.get().OnUnityInit();
        assertEquals(1, logs(CONFIG_LOADED).size());
    }
}
