/*
 * Opens store pages by appending the argument, unencoded, to a market: URI and starting an
 * ACTION_VIEW Intent from the given activity.
 */
package cn.alnenia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app store's pages.
 */
public class AndroidHelper {

    public static void rate(Activity activity, String appId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
    }

    public static void moreGame(Activity activity, String userName) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + userName)));
    }
}
