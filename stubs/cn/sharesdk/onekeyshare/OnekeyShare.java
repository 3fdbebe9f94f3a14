// Stand-in for ShareSDK's share sheet: a dialog lists the platforms not hidden. Picking one shares,
// which every platform refuses when the text is empty; cancelling the dialog cancels the share.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tumblr.Tumblr;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
    private static final String[] PLATFORMS = {Facebook.NAME, GooglePlus.NAME, Tumblr.NAME, Instagram.NAME,
            Twitter.NAME, WhatsApp.NAME, Wechat.NAME, WechatMoments.NAME, WechatFavorite.NAME, SinaWeibo.NAME, QQ.NAME};
    private static final int ACTION_SHARE = 0;

    private final List<String> hidden = new ArrayList<>();
    private String title;
    private String text;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void addHiddenPlatform(String name) {
        hidden.add(name);
    }

    // The links, comment and site only matter to the real platforms, which this stand-in does not reach.
    public void disableSSOWhenAuthorize() {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        final List<String> shown = new ArrayList<>();
        for (String name : PLATFORMS) {
            if (!hidden.contains(name)) {
                shown.add(name);
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(shown.toArray(new String[0]), (dialog, which) -> {
                    Platform platform = new Platform(shown.get(which));
                    if (TextUtils.isEmpty(text)) {
                        callback.onError(platform, ACTION_SHARE, new IllegalArgumentException("the text is empty"));
                    } else {
                        // Unlike ShareSDK's real share sheet, which passes the content to the
                        // chosen platform and reports the outcome later, this stub contacts no
                        // platform: picking one with non-empty text reports success at once, with
                        // an empty result map.
                        callback.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
                    }
                })
                .setOnCancelListener(dialog -> callback.onCancel(null, ACTION_SHARE))
                .show();
    }
}
