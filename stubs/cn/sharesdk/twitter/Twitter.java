// Stand-in for a ShareSDK platform: its name alone.
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}
