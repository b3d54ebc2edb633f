/*
 * Shows one shared loading popup with a spinning image and a message, held in a static field so
 * any caller can show or hide it. showLoading reuses the cached dialog for the same activity or
 * creates a new one, stores the message and shows it. dismissLoading hides the popup and forgets
 * it. The message reaches the text view in show, after the first show has run onCreate and bound
 * the views. Pressing back hides the popup and finishes the owning activity.
 */
package com.dalsazo.kxproprietor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsazo.kxproprietor.R;

/**
 * 加载框
 */
public class LoadDialog extends Dialog {
    // 静态的
    private static LoadDialog instance = null;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    // 加载框提示文本
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private String message;
    /**
     * Compared by reference in showLoading to decide reuse, and finished when back is pressed.
     */
    private Activity activity;


    public LoadDialog(Activity activity) {
        super(activity, R.style.customDialog);
        setupWindow();
        this.activity = activity;
    }

    /*
    ** 关闭对话框
     */
    public static void dismissLoading() {
        // A cached dialog that is not showing stays cached, so the next showLoading for the same
        // activity reuses it.
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
            instance = null;
        }
    }

    // 初始化Window
    private void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // A value of 0 leaves the screen behind the popup undimmed.
        layoutParams.dimAmount = 0.0f;
        window.setAttributes(layoutParams);
    }

    /**
     * 打开对话框
     */
    public static void showLoading(Activity activity, String msg) {
        // The cached dialog is reused for the same activity; a different activity gets a new
        // dialog.
        if (instance == null || instance.activity != activity)
            instance = new LoadDialog(activity);
        instance.setMessage(msg);
        instance.show();
    }

    /**
     * 设置文本
     */
    public void setMessage(String message) {
        // Only stores the text; the text view is updated on the next show.
        this.message = message;
    }

    @Override
    public void onBackPressed() {
        dismissLoading();
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_load);
        ButterKnife.bind(this);
        // The rotation animation is loaded once for each created dialog, and the linear
        // interpolator keeps the spin speed even.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_circle_rotate);
        anim.setInterpolator(new LinearInterpolator());
        ivLoading.startAnimation(anim);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, so the window can take focus while it is shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        tvMsg.setText(message);
    }
}
