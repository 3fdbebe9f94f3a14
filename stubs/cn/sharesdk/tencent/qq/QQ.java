// Stand-in for a ShareSDK platform: its name alone.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
