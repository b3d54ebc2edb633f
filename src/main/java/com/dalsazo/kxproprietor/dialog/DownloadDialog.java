/*
 * Shows an APK download's progress and closes when it ends. onCreate creates a DownloadReceiver
 * that reports back to this dialog, starts DownAPKService with the URL and that receiver as Intent
 * extras, and sets the shared UpdateState.downloading flag. The receiver then calls onProgress and
 * onFailure, and both of them can dismiss the dialog. dismiss detaches the receiver's listener
 * first, so reports that arrive later no longer reach these views.
 */
package com.dalsazo.kxproprietor.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsazo.f.storage.UpdateState;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.receiver.DownloadReceiver;
import com.dalsazo.kxproprietor.service.DownAPKService;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class DownloadDialog extends BaseDialog implements DownloadReceiver.DownloadListener {
    private String apkUrl;
    private ProgressBar progressBar;
    private TextView progressText;
    private DownloadReceiver downloadReceiver;


    public DownloadDialog(Context context, String apkUrl) {
        super(context);
        this.apkUrl = apkUrl;
    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
        // Only an exact 100 closes the dialog. For example, reports of 99 and then 100 update the
        // bar and label twice, and then dismiss.
        if (progress == 100) {
            dismiss();
        }
    }

    @Override
    public void onFailure() {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.pb_progress);
        progressText = findViewById(R.id.tv_progress);

        // This dialog is passed as the listener, which is how the receiver's onProgress and
        // onFailure calls reach the methods above.
        downloadReceiver = new DownloadReceiver(getContext(), new Handler(), this);

        Intent intent = new Intent(getContext(), DownAPKService.class);
        intent.putExtra("url", apkUrl);
        intent.putExtra("receiver", downloadReceiver);
        // The receiver travels inside the Intent, so it must exist before startService is called.
        getContext().startService(intent);
        UpdateState.downloading = true;
    }

    @Override
    public void dismiss() {
        // The listener is cleared before closing, so no later callback updates a dismissed dialog.
        // This matters because a back press also ends up here.
        downloadReceiver.clearListener();
        super.dismiss();
    }

    // Closing with back keeps the download running in the background.
    @Override
    public void onBackPressed() {
        // The toast appears before super.onBackPressed cancels the dialog. Cancelling reaches the
        // dismiss override above, which detaches the listener. Nothing here stops the service.
        ToastUtils.showFromAnyThread(getContext(), "后台下载", R.mipmap.ic_toast_error);
        super.onBackPressed();
    }
}
