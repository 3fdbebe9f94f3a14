// Stand-in for ShareSDK: its share sheet, OnekeyShare, needs nothing set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
