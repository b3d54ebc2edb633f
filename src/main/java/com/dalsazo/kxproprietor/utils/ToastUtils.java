/*
 * Shows centered toasts whose custom view holds a message and an optional icon, reusing one static
 * Toast across calls. showError, showFailure and showSuccess each pick an icon and go through
 * show, and showFromAnyThread posts that same call to the main handler from ThreadUtils.
 */
package com.dalsazo.kxproprietor.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsazo.kxproprietor.R;

/**
 * Toast
 */
public class ToastUtils {

    private static Toast toast = null;

    /**
     * 创建Toast
     */
    private static Toast makeToast(Context context, CharSequence message,int iconId) {
        // The Toast is created once, with the first context given, and reused; each call inflates
        // a fresh layout and sets it as the view.
        if (toast == null) {
            toast = new Toast(context);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.view_toast, null);
        ImageView iv_hint = layout.findViewById(R.id.iv_hint);
        TextView textView = layout.findViewById(R.id.tv_hint);
        textView.setText(message);
        // The icon is hidden by default and shown only when iconId is not -1, so passing -1 gives
        // a text-only toast.
        iv_hint.setVisibility(View.GONE);
        if (iconId != -1) {
            iv_hint.setVisibility(View.VISIBLE);
            iv_hint.setImageResource(iconId);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        return toast;
    }

    /**
     * 显示Toast
     */
    public static void showError(Context context, CharSequence message) {
        show(context, message,R.mipmap.ic_toast_error);
    }

    /**
     * 显示Toast
     */
    public static void showFailure(Context context, CharSequence message) {
        show(context, message,R.mipmap.ic_toast_failure);
    }

    public static void show(Context context, CharSequence message,int iconId) {
        toast = makeToast(context, message,iconId);
        toast.show();
    }

    /**
     * Context and message are captured and used later on the main thread, so show runs on the main
     * looper whatever thread calls this.
     */
    public static void showFromAnyThread(final Context context, final CharSequence message,final int iconId) {
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                show(context, message,iconId);
            }
        });
    }

    /**
     * 显示Toast
     */
    public static void showSuccess(Context context, CharSequence message) {
        show(context, message,R.mipmap.ic_toast_success);
    }

}
