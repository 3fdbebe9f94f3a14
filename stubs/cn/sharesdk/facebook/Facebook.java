// Stand-in for a ShareSDK platform: its name alone.
package cn.sharesdk.facebook;

public class Facebook {
    public static final String NAME = "Facebook";
}
