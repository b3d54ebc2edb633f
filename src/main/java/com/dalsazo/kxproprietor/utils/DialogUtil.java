/*
 * Shows a message dialog built from the view_text layout, with a single OK button. The dialog is
 * not cancelable, so back presses and outside touches are ignored and only the button closes it.
 * CameraUtil and PermissionUtil use it to explain permission requests.
 */
package com.dalsazo.kxproprietor.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalsazo.kxproprietor.R;

public class DialogUtil {
    /**
     * 显示我们自封装的AlertDialog
     *
     * @param context 上下文
     * @param msg     需要显示的信息
     **/
    public static void showMessageDialog(Activity context, String msg) {
        // Inflated with no parent because the dialog, not an existing layout, owns the view.
        final View view = LayoutInflater.from(context).inflate(R.layout.view_text, null);
        final TextView message = view.findViewById(R.id.tv_msg);
        message.setText(msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
