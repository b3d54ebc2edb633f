/*
 * Forced-update notice that shows release notes, counts down ten seconds and then opens a download
 * dialog for the new version file. The timer starts in onCreate and is canceled when the window
 * detaches. The back key is ignored, so it cannot close the dialog.
 */
package com.dalsazo.kxproprietor.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.entity.VersionBean;
import com.dalsazo.kxproprietor.utils.StringUtils;

/**
 * 强制升级对话框
 */

public class MustUpdateDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    /**
     * Ticks every second for 10000 ms. For example, with 7400 ms left the label shows 7, because
     * the division drops the fraction.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvUpdate.setText(getContext().getString(R.string.countdown_update, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Opens the download dialog on the stored activity with the version's file path, then
            // closes this one.
            new DownloadDialog(activity, version.getFilePath()).show();
            dismiss();
            cancel();
        }
    };
    private Activity activity;
    private VersionBean version;
    private String remark;

    public MustUpdateDialog(Activity activity, VersionBean version) {
        super(activity);
        this.activity = activity;
        this.version = version;
        // version must be non-null, because its remark is read at once.
        remark = version.getRemark();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_must_update;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (StringUtils.isAllNotBlank(remark)) {
            // Turns each literal backslash-n pair in the remark into a real line break; the
            // scrolling movement method set above lets long notes scroll inside the text view.
            tvContent.setText(remark.replace("\\n", "\n"));
        }
        countDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the countdown so that onTick or onFinish cannot run against a dialog that has left
        // the window.
        countDownTimer.cancel();
        super.onDetachedFromWindow();
    }

}
