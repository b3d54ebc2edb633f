/*
 * Shows the image whose path arrives in the "imagePath" extra and shares it through the
 * OnekeyShare panel. start() supplies the path, and onCreate reads it and loads it into ivShare
 * with Glide. Each platform button calls shareToPlatform with that platform's name, which sets a
 * fixed title and text alongside the image. The cancel button closes the screen.
 */
package com.dalsazo.kxproprietor.activity.main.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.mob.MobSDK;

public class ShareActivity extends BaseMvpActivity {
  @BindView(R.id.iv_share)
  ImageView ivShare;

  private String imagePath;

  public static void start(Activity from, String imagePath) {
    Intent intent = new Intent(from, ShareActivity.class);
    intent.putExtra("imagePath", imagePath);
    from.startActivity(intent);
  }

  /**
   * A null name leaves the platform unset, but the click handler always passes one.
   */
  private void shareToPlatform(String name) {
    OnekeyShare oks = new OnekeyShare();
    if (name != null) {
      oks.setPlatform(name);
    }
    oks.setTitle("邀请码");
    oks.setText("你的邀请密码为");
    oks.setImagePath(imagePath);
    // 启动分享
    oks.show(MobSDK.getContext());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_share;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Null when the activity is started without the extra. The same value is later given to every
    // share.
    imagePath = getIntent().getStringExtra("imagePath");
    com.bumptech.glide.Glide.with(this).load(imagePath).into(ivShare);
  }

  @OnClick({R.id.tv_cancel, R.id.tv_wx, R.id.tv_qq, R.id.tv_dx})
  public void onViewClicked(View view) {
    if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
      return;
    }
    switch (view.getId()) {
      case R.id.tv_cancel:
        finish();
        break;
      case R.id.tv_wx:
        shareToPlatform(Wechat.NAME);
        break;
      case R.id.tv_qq:
        shareToPlatform(QQ.NAME);
        break;
      case R.id.tv_dx:
        shareToPlatform(ShortMessage.NAME);
        break;
    }
  }
}
