// Stand-in for a ShareSDK platform: its name alone.
package cn.sharesdk.whatsapp;

public class WhatsApp {
    public static final String NAME = "WhatsApp";
}
