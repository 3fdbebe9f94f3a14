// Stand-in for a ShareSDK platform: its name alone.
package cn.sharesdk.tumblr;

public class Tumblr {
    public static final String NAME = "Tumblr";
}
