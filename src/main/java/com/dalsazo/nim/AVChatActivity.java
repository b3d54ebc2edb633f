/*
 * Builds a one-column layout in code, with no layout resource, from the two extras that AVChatKit
 * puts on the intent.
 */
package com.dalsazo.nim;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.model.AVChatData;

/**
 * Incoming-call screen: names the caller and offers hanging up. Opened by AVChatKit, or from
 * NotifyService's notification when the call came in with the app in the background.
 */
public class AVChatActivity extends Activity {
    /**
     * Extra keys read here and written by AVChatKit, which also puts the same extras on the intent
     * it sends to NotifyService.
     */
    public static final String KEY_CALL_CONFIG = "KEY_CALL_CONFIG";
    public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the call's data there is no call to show.
        AVChatData callConfig = (AVChatData) getIntent().getSerializableExtra(KEY_CALL_CONFIG);
        // Finishing before any view is set means an intent without the call data shows nothing.
        if (callConfig == null) {
            finish();
            return;
        }

        TextView tvName = new TextView(this);
        // The name extra is used as given, with the suffix after it.
        tvName.setText(getIntent().getStringExtra(KEY_DISPLAY_NAME) + " 来电");
        tvName.setTextSize(20);
        Button btnHangUp = new Button(this);
        btnHangUp.setText("挂断");
        // The button only closes this screen.
        btnHangUp.setOnClickListener(v -> finish());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(tvName);
        layout.addView(btnHangUp);
        setContentView(layout);
    }
}
