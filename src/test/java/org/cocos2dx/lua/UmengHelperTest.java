/*
 * Calls each UmengHelper entry point on a launched AppActivity, then pauses it so the session
 * ends. Afterwards it reads what the Umeng SDK wrote into its umeng_general_config
 * SharedPreferences. The app key, session entries, player level and two counters are checked
 * against the calls made.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import cn.alnenia.sdk.UmengHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Umeng keeps its counts with the first context it is given, so this class runs alone in its JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengHelperTest {

    @Test
    public void sessionAndEachCallReachUmeng() throws Exception {
        // Launching runs onCreate, which inits Umeng with UMENG_APPKEY; the assertion on the
        // stored appkey depends on this.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        UmengHelper.setLogEnabled(true);
        UmengHelper.startLevel("1");
        // Both onEvent calls must be counted, the one with an empty label included, for ekvc to
        // reach 2.
        UmengHelper.onEvent("win", "");
        UmengHelper.onEvent("win", "boss");
        // 3.9f is expected to be stored as "3", so the fraction is dropped.
        UmengHelper.setPlayerLevel(3.9f);
        UmengHelper.beginLogPageView("shop");
        UmengHelper.endLogPageView("shop");
        // Umeng drops a level that ends in the millisecond it started.
        Thread.sleep(100);
        UmengHelper.failLevel("1");
        UmengHelper.startLevel("2");
        UmengHelper.pay(1.5f, 10f, 3.7f);
        UmengHelper.payBuy(1.5f, "sword", 2f, 3.5f, 1f);
        UmengHelper.buy("sword", 2f, 3f);
        UmengHelper.use("sword", 1f, 3f);
        UmengHelper.bonus(5f, 1f);
        UmengHelper.bonusItem("gem", 1f, 2f, 1f);
        Thread.sleep(100);
        UmengHelper.finishLevel("2");
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing runs AppActivity.onPause and so UmengHelper.onPause, after which
        // session_end_time is expected to be written.
        controller.pause();
        SharedPreferences recorded = controller.get().getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        // Umeng records on a thread of its own.
        for (int i = 0; i < 200 && (recorded.getInt("gkvc", 0) < 12 || recorded.getLong("session_end_time", 0) == 0); i++) {
            Thread.sleep(50);
        }
        assertEquals(AppActivity.UMENG_APPKEY, recorded.getString("appkey", null));
        assertTrue(recorded.contains("session_id"));
        assertTrue(recorded.getLong("session_end_time", 0) > 0);
        assertEquals("3", recorded.getString("userlevel", null));
        assertEquals(2, recorded.getInt("ekvc", 0));
        assertEquals(12, recorded.getInt("gkvc", 0));
    }
}
