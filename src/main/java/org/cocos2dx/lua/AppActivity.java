package org.cocos2dx.lua;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import cn.alnenia.sdk.BaseGameActivity;
import cn.alnenia.sdk.OSHelper;
import cn.alnenia.sdk.UmengHelper;

/**
 * The game's one activity: sets up the Lua helpers and keeps the Umeng session with it.
 */
public class AppActivity extends BaseGameActivity {

    /**
     * The game's own Umeng app key and channel go here.
     */
    public static final String UMENG_APPKEY = "000000000000000000000000";
    public static final String UMENG_CHANNEL = "GooglePlay";

    private static boolean debug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        OSHelper.init(this);
        UmengHelper.init(this, UMENG_APPKEY, UMENG_CHANNEL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengHelper.onPause(this);
    }

    public static boolean isDebug() {
        return debug;
    }
}
