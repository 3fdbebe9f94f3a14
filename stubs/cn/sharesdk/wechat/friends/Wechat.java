// Stand-in for a ShareSDK platform: its name alone.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
