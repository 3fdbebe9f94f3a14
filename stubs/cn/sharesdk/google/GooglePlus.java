// Stand-in for a ShareSDK platform: its name alone.
package cn.sharesdk.google;

public class GooglePlus {
    public static final String NAME = "GooglePlus";
}
