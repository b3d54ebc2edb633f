// Stand-in for ShareSDK's QQ platform: only its name, which OnekeyShare takes as the target.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
