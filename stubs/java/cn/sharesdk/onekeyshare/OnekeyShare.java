// Stand-in for ShareSDK's OnekeyShare: the share targets are other apps, so show() hands the
// title and text to the platform's app when it is installed, and otherwise says it is missing,
// as the platform does.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private String platform;
    private String title;
    private String text;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The image is not handed to the other app: only the title and text travel. */
    public void setImagePath(String imagePath) {
    }

    public void show(Context context) {
        String body = title == null ? text : title + "\n" + text;
        Intent intent;
        String appName;
        if (ShortMessage.NAME.equals(platform)) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body);
            appName = "短信";
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, body);
            if (Wechat.NAME.equals(platform)) {
                intent.setPackage("com.tencent.mm");
                appName = "微信";
            } else if (QQ.NAME.equals(platform)) {
                intent.setPackage("com.tencent.mobileqq");
                appName = "QQ";
            } else {
                // With no known platform the stub falls back to the system chooser, unlike
                // ShareSDK, whose show() opens its own platform panel.
                intent = Intent.createChooser(intent, title);
                appName = "分享";
            }
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(context, "未安装" + appName + "客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
