/*
 * Drives the launched AppActivity through the static Lua entry points of OSHelper and UmengHelper
 * under Robolectric. Each test then checks the effects through three things: lines the stubs log
 * under their tags, Intents the activity started, and the latest AlertDialog. The Cocos2dxActivity
 * stub posts runOnGLThread work to the main looper, so tests idle that looper before asserting.
 * Sign-in state lives in the GoogleSignIn stub's SharedPreferences, so a sign-in made earlier in a
 * test changes what later calls in that test do.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.alnenia.sdk.OSHelper;
import cn.alnenia.sdk.UmengHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Each Lua entry point as Lua calls it, through the launched AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so onCreate has already run
     * OSHelper.init and UmengHelper.init before any test body.
     */
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Runs every runnable queued on the main looper, which is where the stub's runOnGLThread sends
     * work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps only message text, in log order, for one tag; entries pile up within a test, so every
     * earlier line for that tag is included.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Fails unless the next started-for-result Intent has the given request code; the tests below
     * expect 9004 for a leaderboard and 9003 for achievements.
     */
    private Intent nextStarted(int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    /**
     * Idles first so any queued launch has run, then requires ACTION_VIEW and returns the Intent's
     * data URI as a string.
     */
    private String viewed() {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void startIsTheLauncherAndSetsUpHelpers() {
        Intent main = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(AppActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(AppActivity.isDebug());
        // Nothing is signed in yet, so the unlock is expected to log nothing under
        // AchievementsClient.
        OSHelper.unlockAchievementLua("first");
        idle();
        assertEquals(List.of(), logs("AchievementsClient"));
        // One init line with the key and channel shows that onCreate passed its constants through.
        assertEquals(List.of("init:" + AppActivity.UMENG_APPKEY + " channel:" + AppActivity.UMENG_CHANNEL), logs("UmengHelper"));
    }

    @Test
    public void googleSignIn() {
        assertFalse(activity.isSignedIn());
        OSHelper.loginGoogleLua();
        idle();
        assertTrue(activity.isSignedIn());
    }

    @Test
    public void submitScoreOnlyWhenSignedIn() {
        // While signed out no score may be logged; after sign-in, 12.9f must arrive as 12, so the
        // fraction is dropped rather than rounded up to 13.
        OSHelper.submitScoreLua("board", 12.9f);
        idle();
        assertEquals(List.of(), logs("LeaderboardsClient"));
        activity.signInSilently();
        OSHelper.submitScoreLua("board", 12.9f);
        idle();
        assertEquals(List.of("submitScore board 12"), logs("LeaderboardsClient"));
    }

    @Test
    public void openLeaderboardSignsInFirst() {
        // A first call while signed out starts no screen but leaves the activity signed in; only
        // the second call starts the leaderboard Intent carrying its id.
        OSHelper.openLeaderboardLua("board");
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isSignedIn());
        OSHelper.openLeaderboardLua("board");
        idle();
        assertEquals("board", nextStarted(9004).getStringExtra("leaderboardId"));
    }

    @Test
    public void unlockAchievement() {
        activity.signInSilently();
        OSHelper.unlockAchievementLua("first");
        idle();
        assertEquals(List.of("unlock first"), logs("AchievementsClient"));
    }

    @Test
    public void openAchievementsSignsInFirst() {
        OSHelper.openAchievementLua();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isSignedIn());
        OSHelper.openAchievementLua();
        idle();
        nextStarted(9003);
    }

    @Test
    public void rateOpensStorePage() {
        OSHelper.rateLua("com.example.game");
        assertEquals("market://details?id=com.example.game", viewed());
        // An empty id is expected to fall back to cn.alnenia.sdk rather than produce a bare
        // details?id=.
        OSHelper.rateLua("");
        assertEquals("market://details?id=cn.alnenia.sdk", viewed());
    }

    @Test
    public void moreGameOpensPublisherSearch() {
        OSHelper.moreGameLua("Some Studio");
        // Uri.parse does not encode, so the space stays raw in the data string.
        assertEquals("market://search?q=pub:Some Studio", viewed());
    }

    /**
     * Sets the default locale before sharing, because the platform list checked below depends on
     * it; returns the shadow of the dialog the share opened.
     */
    private ShadowAlertDialog share(Locale locale, String msg, int callback) {
        Locale.setDefault(locale);
        OSHelper.shareLua("Title", msg, "", "https://example.com", callback);
        idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void shareSendsSuccessToLua() {
        ShadowAlertDialog dialog = share(Locale.US, "msg", 7);
        assertEquals("Title", dialog.getTitle());
        assertEquals(Arrays.asList("Facebook", "GooglePlus", "Tumblr", "Instagram", "Twitter", "WhatsApp"),
                Arrays.asList(dialog.getItems()));
        // Picking Facebook with non-empty text makes the stub call onComplete, which must reach
        // Lua as success for id 7 and then release 7.
        dialog.clickOnItem(0);
        idle();
        assertEquals(List.of("callLuaFunctionWithString 7 success", "releaseLuaFunction 7"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void shareInChinaShowsChinesePlatforms() {
        ShadowAlertDialog dialog = share(Locale.CHINA, "msg", 7);
        assertEquals(Arrays.asList("Wechat", "WechatMoments", "WechatFavorite", "SinaWeibo", "QQ"),
                Arrays.asList(dialog.getItems()));
    }

    @Test
    public void shareErrorsReachOnlyTheLatestCallback() {
        // Cancelling 7 must reach Lua as error. Share 8 is opened and never answered, and 9 has an
        // empty text, so the stub reports onError. Expected result: 8 is released without being
        // called, 9 gets error, and each id is released exactly once.
        share(Locale.US, "msg", 7);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        share(Locale.US, "msg", 8);
        share(Locale.US, "", 9).clickOnItem(0);
        idle();
        assertEquals(List.of("callLuaFunctionWithString 7 error", "releaseLuaFunction 7", "releaseLuaFunction 8",
                "callLuaFunctionWithString 9 error", "releaseLuaFunction 9"), logs("Cocos2dxLuaJavaBridge"));
    }

    @Test
    public void firebaseEventLogsValuesAsStrings() {
        // Text that is not JSON must log no event; the valid one logs both values, checked with
        // contains so that Bundle key order does not matter.
        OSHelper.onEventLua("x", "not json");
        OSHelper.onEventLua("level_up", "{\"lv\":3,\"mode\":\"hard\"}");
        idle();
        List<String> events = logs("FirebaseAnalytics");
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("level_up "));
        assertTrue(events.get(0).contains("lv=3") && events.get(0).contains("mode=hard"));
    }

    @Test
    public void umengEventLabelIsOptional() {
        UmengHelper.onEvent("win", null);
        UmengHelper.onEvent("win", "boss");
        idle();
        // subList(1, 3) skips the init line logged at launch; a null label must give no label
        // part.
        assertEquals(List.of("onEvent:win", "onEvent:win label:boss"), logs("UmengHelper").subList(1, 3));
    }
}
