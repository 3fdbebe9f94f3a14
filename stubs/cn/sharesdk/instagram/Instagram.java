// Stand-in for a ShareSDK platform: its name alone.
package cn.sharesdk.instagram;

public class Instagram {
    public static final String NAME = "Instagram";
}
