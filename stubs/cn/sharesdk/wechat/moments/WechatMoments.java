// Stand-in for a ShareSDK platform: its name alone.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
