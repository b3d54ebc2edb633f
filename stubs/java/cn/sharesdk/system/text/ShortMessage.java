// Stand-in for ShareSDK's ShortMessage platform: only its name, which OnekeyShare takes as the target.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
