/*
 * Keeps one shared loading popup in a static field and lets any thread show or hide it by posting
 * the work to the main thread. Calls posted from one thread run in the order they were made, so a
 * showLoading followed by a dismissLoading hides the popup that was just shown. A dialog is reused
 * only for the context it was created with. The message is stored and written to the text view
 * each time show runs.
 */
package com.dalsazo.kxproprietor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.ThreadUtils;

/**
 * 加载框
 */
public class LoadingDialog extends BaseDialog {
    // 静态的
    private static LoadingDialog instance = null;
    private String message;
    // 创建时使用的上下文
    private Context ownerContext;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    // 加载框提示文本
    @BindView(R.id.tv_msg)
    TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context);
        ownerContext = context;
    }

    /**
     * 关闭对话框
     */
    public static void dismissLoading() {
        ThreadUtils.getMainHandler().post(() -> {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
                instance = null;
            }
        });
    }

    /**
     * 打开对话框
     */
    public static void showLoading(Context activity, String msg) {
        ThreadUtils.getMainHandler().post(() -> {
            // An instance is reused only for the context it was created with.
            if (instance == null || instance.ownerContext != activity) instance = new LoadingDialog(activity);
            instance.setMessage(msg);
            instance.show();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    /**
     * 设置文本
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Left empty so the back key cannot close the popup; only dismissLoading closes it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_circle_rotate);
        anim.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(anim);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so onCreate has run on the first show and tvMsg is bound.
        tvMsg.setText(message);
    }
}
