/*
 * Bridges Lua calls to Android services: Google Play Games sign-in, leaderboards and achievements,
 * rating and more-games requests handed to AndroidHelper, a ShareSDK share sheet, and Firebase
 * Analytics events. init must run first, because it creates the single static instance whose
 * activity and analytics handle every static *Lua method reads. Each *Lua entry point moves onto
 * the UI thread and then works through that instance. Share results go back to Lua on the GL
 * thread through a Lua function handle held in the callback field. Play Games actions check the
 * activity's signed-in state, and the two screen-opening actions fall back to a silent sign-in.
 */
package cn.alnenia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tumblr.Tumblr;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class OSHelper {

    public final static int REQUEST_LEADERBOARD = 32685;
    public final static int REQUEST_ACHIEVEMENT = 32686;

    /**
     * 静态对象
     */
    protected static OSHelper osHelper;

    /**
     * Activity
     */
    protected BaseGameActivity gameActivity;

    /**
     * 回掉函数
     */
    protected int callback = 0;
    /**
     * Obtained in init and used by onEvent to log each event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Replaces any earlier instance. Every static entry point dereferences osHelper, so a call
     * made before init fails with a NullPointerException on the calling thread.
     */
    public static void init(BaseGameActivity gameActivity){
        osHelper = new OSHelper();
        osHelper.gameActivity = gameActivity;
        osHelper.mFirebaseAnalytics = FirebaseAnalytics.getInstance(gameActivity);
    }

    /**
     * Only asks the activity to sign in silently; nothing is reported back to Lua from here.
     */
    public static void loginGoogleLua(){
        osHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                osHelper.gameActivity.signInSilently();
            }
        });
    }

    /**
     * The float from Lua is truncated toward zero to a long, so 12.9 is submitted as 12. While
     * signed out, the score is dropped and not retried.
     */
    public static void submitScoreLua(final String leaderboardId,final float score){
        osHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(osHelper.gameActivity.isSignedIn()) {
                    Games.getLeaderboardsClient(osHelper.gameActivity, GoogleSignIn.getLastSignedInAccount(osHelper.gameActivity)).submitScore(leaderboardId, (long) score);
                }
            }
        });
    }

    /**
     * Requests the leaderboard intent asynchronously and launches it from the success listener.
     * The activity is copied into a final local so that the anonymous listener can capture it. If
     * the player is signed out, a silent sign-in is attempted instead and no screen opens, so Lua
     * has to call again afterwards.
     */
    public static void openLeaderboardLua(final String leaderboardId){
        osHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = osHelper.gameActivity;
                if(osHelper.gameActivity.isSignedIn()) {
                    Games.getLeaderboardsClient(osHelper.gameActivity, GoogleSignIn.getLastSignedInAccount(osHelper.gameActivity)).getLeaderboardIntent(leaderboardId).addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, 9004);
                        }
                    });
                }else{
                    osHelper.gameActivity.signInSilently();
                }
            }
        });
    }

    /**
     * Fire-and-forget: the unlock task is not awaited and no result reaches Lua. Calls made while
     * signed out are ignored.
     */
    public static void unlockAchievementLua(final String achievementId){
        osHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(osHelper.gameActivity.isSignedIn()) {
                    Games.getAchievementsClient(osHelper.gameActivity, GoogleSignIn.getLastSignedInAccount(osHelper.gameActivity)).unlock(achievementId);
                }
            }
        });
    }

    /**
     * Follows the same flow as openLeaderboardLua, but opens the achievements screen and passes
     * request code 9003 instead.
     */
    public static void openAchievementLua(){
        osHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Activity activity = osHelper.gameActivity;
                if(osHelper.gameActivity.isSignedIn()) {
                    Games.getAchievementsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                        @Override
                        public void onSuccess(Intent intent) {
                            activity.startActivityForResult(intent, 9003);
                        }
                    });
                }else{
                    osHelper.gameActivity.signInSilently();
                }
            }
        });
    }

    public static void moreGameLua(final String userName){
        osHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                osHelper.moreGame(userName);
            }
        });
    }

    /**
     * Moves rate onto the UI thread; moreGameLua does the same for moreGame.
     */
    public static void rateLua(final String appId){
        osHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                osHelper.rate(appId);
            }
        });
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either value falls back to this app's own
     * package name, and rate("") rates the running game.
     */
    public void rate(String appId){
        if(TextUtils.isEmpty(appId)){
            AndroidHelper.rate(gameActivity, gameActivity.getPackageName());
        }else {
            AndroidHelper.rate(gameActivity, appId);
        }
    }

    public void moreGame(String userName){
        AndroidHelper.moreGame(gameActivity, userName);
    }

    /**
     * callBack is a Lua function handle from the bridge. share takes it over, and
     * callLuaFunctionWithString releases it after reporting the outcome.
     */
    public static void shareLua(final String title, final String msg, final String img, final String url, final int callBack){
        osHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                osHelper.share(title, msg, img, url, callBack);
            }
        });
    }

    /**
     * Only one share callback is tracked at a time. A handle still pending from an earlier share
     * is released on the GL thread before the new one is stored, so that earlier share then
     * reports nothing to Lua.
     */
    public void share(final String title, String msg, String img, final String url, int callback){
        // Copied into a final local so that the GL-thread runnable captures the old handle before
        // this.callback is overwritten below.
        final int tempCallback = this.callback;
        if(this.callback != 0){
            gameActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(tempCallback);
                }
            });
            this.callback = 0;
        }
        this.callback = callback;
        ShareSDK.initSDK(gameActivity);
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        //关闭sso授权
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(msg);
        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(url);
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment("");
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(title);
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        // Each outcome reads the callback field at the moment it fires, not the handle passed to
        // this call, and then clears it. onCancel reports "error" just as onError does, so Lua
        // only ever receives "success" or "error".
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("TAG", "onError");
                callLuaFunctionWithString(OSHelper.this.callback, "error");
                OSHelper.this.callback = 0;
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("TAG", "onComplete");
                callLuaFunctionWithString(OSHelper.this.callback, "success");
                OSHelper.this.callback = 0;
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d("TAG", "onCancel");
                callLuaFunctionWithString(OSHelper.this.callback, "error");
                OSHelper.this.callback = 0;
            }
        });
        Log.d("TAG", "getCountry:"+ Locale.getDefault().getCountry());
        // Tests the default locale's country setting, not the device's location. For CN the
        // overseas platforms are hidden; for every other country WeChat, Weibo and QQ are hidden
        // instead.
        if(Locale.getDefault().getCountry().equals("CN")){
            Log.d("TAG", "Facebook.NAME:"+Facebook.NAME);
            oks.addHiddenPlatform(Facebook.NAME);
            oks.addHiddenPlatform(GooglePlus.NAME);
            oks.addHiddenPlatform(Tumblr.NAME);
            oks.addHiddenPlatform(Instagram.NAME);
            oks.addHiddenPlatform(Twitter.NAME);
            oks.addHiddenPlatform(WhatsApp.NAME);
        }else {
            oks.addHiddenPlatform(Wechat.NAME);
            oks.addHiddenPlatform(WechatMoments.NAME);
            oks.addHiddenPlatform(WechatFavorite.NAME);
            oks.addHiddenPlatform(SinaWeibo.NAME);
            oks.addHiddenPlatform(QQ.NAME);
        }
        // 启动分享GUI
        oks.show(gameActivity);
    }

    public static void onEventLua(final String event, final String param){
        osHelper.gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                osHelper.onEvent(event, param);
            }
        });
    }

    /**
     * params must be the text of a JSON object. Each top-level value is read with getString and
     * stored as a string, so {"level":3} becomes level="3" in the Bundle. Malformed JSON only
     * prints a stack trace, and the event is not logged.
     */
    protected void onEvent(String event, String params) {
        Log.d("OSHelper", "event:"+params);
        try {
            JSONObject param = new JSONObject(params);
            Bundle bundle = new Bundle();
            Iterator<String> keys = param.keys();
            while (keys.hasNext()){
                String key = keys.next();
                bundle.putString(key, param.getString(key));
            }
            mFirebaseAnalytics.logEvent(event, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A zero handle means no Lua callback and is ignored. Otherwise the call and the release run
     * together on the GL thread, so the handle must not be used again afterwards.
     */
    public void callLuaFunctionWithString(final int callback, final String value) {
        if(callback != 0){
            gameActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, value);
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                }
            });
        }
    }
}
