/*
 * Forwards game analytics to the Umeng game agent: events, page views, level progress, payments,
 * purchases, item use and bonuses. init must run first, because it stores the activity in a static
 * instance, turns on debug mode, and starts the agent with the given app key and channel. Every
 * forwarding method posts its work to that activity's UI thread, and float counts, levels and
 * sources are truncated to int before being passed on. onPause and onResume use only the passed
 * Context and run on the caller's thread. Local logging goes through Log, which is gated by
 * AppActivity.isDebug().
 */
package cn.alnenia.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lua.AppActivity;

public class UmengHelper {
    protected static UmengHelper umengHelper;

    /**
     * Serves both as the thread to post work to and as the Context for MobclickAgent.onEvent.
     */
    protected AppActivity appActivity;

    /**
     * Umeng debug mode is switched on here unconditionally; setLogEnabled can turn it off later.
     */
    public static void  init(AppActivity appActivity, String appKey, String channel){
        umengHelper = new UmengHelper();
        umengHelper.appActivity = appActivity;
        UMGameAgent.setDebugMode(true);
        UMGameAgent.init(appActivity);
        UMGameAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(appActivity, appKey, channel, MobclickAgent.EScenarioType.E_UM_GAME));

        Log("init:"+appKey+" channel:"+channel);
    }

    /**
     * Unlike the other methods, this one and onResume do not touch umengHelper, so they work even
     * before init.
     */
    public static void onPause(Context context){
        UMGameAgent.onPause(context);
    }

    public static void onResume(Context context){
        UMGameAgent.onResume(context);
    }

    public static void setLogEnabled(final boolean enabled){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.setDebugMode(enabled);
            }
        });
    }

    /**
     * A null or empty label records the event under its id alone; otherwise the label is attached
     * as well.
     */
    public static void  onEvent(final String id, final String label){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(TextUtils.isEmpty(label)){
                    Log("onEvent:"+id);
                    MobclickAgent.onEvent(umengHelper.appActivity,id);
                }else{
                    Log("onEvent:"+id+" label:"+label);
                    MobclickAgent.onEvent(umengHelper.appActivity,id,label);
                }
            }
        });
    }

    /**
     * Fractional levels are truncated toward zero, so 4.7 is sent as 4.
     */
    public static void  setPlayerLevel(final float level){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("setPlayerLevel:"+level);
                UMGameAgent.setPlayerLevel((int) level);
            }
        });
    }

    public static void  beginLogPageView(final String pageViewName){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("beginLogPageView:"+pageViewName);
                MobclickAgent.onPageStart(pageViewName);
            }
        });
    }

    public static void endLogPageView(final String pageViewName){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("endLogPageView:"+pageViewName);
                MobclickAgent.onPageEnd(pageViewName);
            }
        });
    }

    /**
     * The level is passed on as an unchanged string, unlike setPlayerLevel, which takes a number.
     */
    public static void startLevel(final String level){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("startLevel:"+level);
                UMGameAgent.startLevel(level);
            }
        });
    }

    public static void failLevel(final String level){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("failLevel:"+level);
                UMGameAgent.failLevel(level);
            }
        });
    }

    public static void finishLevel(final String level){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("finishLevel:"+level);
                UMGameAgent.finishLevel(level);
            }
        });
    }

    /**
     * money and coin keep their fractions; only source is truncated to int.
     */
    public static void pay(final float money,final float coin,final float source){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("pay:"+money+" coin:"+coin+" source:"+source);
                UMGameAgent.pay(money, coin, (int) source);
            }
        });
    }

    /**
     * Uses the item overload of UMGameAgent.pay. number and source are truncated, so a number of
     * 2.9 is sent as 2, while money and price keep their fractions.
     */
    public static void payBuy(final float money,final String item,final float number,final float price,final float source){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("payBuy:" + money + " item:" + item + " number:" + number + " price:" + price + " source:" + source);
                UMGameAgent.pay(money, item, (int) number, price, (int) source);
            }
        });
    }

    public static void buy(final String item,final float number,final float price){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("buy:" + item + " number:" + number + " price:" + price);
                UMGameAgent.buy(item, (int) number, price);
            }
        });
    }

    public static void use(final String item,final float number,final float price){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("use:" + item + " number:" + number + " price:" + price);
                UMGameAgent.use(item, (int) number, price);
            }
        });
    }

    /**
     * Calls the item form of UMGameAgent.bonus; bonus below calls the coin form with the same
     * trigger truncation.
     */
    public static void bonusItem(final String item,final float num,final float price,final float trigger){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("bonusItem:" + item + " num:" + num + " price:" + price + " trigger:" + trigger);
                UMGameAgent.bonus(item, (int) num, price, (int) trigger);
            }
        });
    }

    public static void bonus(final float coin,final float trigger){
        umengHelper.appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log("bonus:" + coin + " trigger:" + trigger);
                UMGameAgent.bonus(coin, (int) trigger);
            }
        });
    }

    /**
     * This local debug output is controlled separately from the Umeng debug mode set by init and
     * setLogEnabled.
     */
    public static void Log(String msg){
        if(AppActivity.isDebug()) {
            Log.d("UmengHelper", msg);
        }
    }
}
