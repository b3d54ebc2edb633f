// Stand-in for ShareSDK's Wechat platform: only its name, which OnekeyShare takes as the target.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
