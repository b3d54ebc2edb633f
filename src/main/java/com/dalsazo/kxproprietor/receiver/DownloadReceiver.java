/*
 * Receives the APK download service's results through a ResultReceiver and forwards progress or
 * failure to an optional listener. It shows a toast on each outcome and launches the package
 * installer when progress reaches exactly 100. Results count only under code 8344, the code the
 * service sends. A bundle with downApkError true means failure; otherwise "progress" holds a
 * percent. Both end states reset the shared UpdateState.downloading flag. clearListener detaches
 * the listener but lets the toasts and the install still run.
 */
package com.dalsazo.kxproprietor.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.core.content.FileProvider;

import com.dalsazo.AppContext;
import com.dalsazo.f.storage.UpdateFile;
import com.dalsazo.f.storage.UpdateState;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.ToastUtils;

/**
 * 更新下载接收
 */
public class DownloadReceiver extends ResultReceiver {

    /**
     * Only used to look up toast strings; toasts and the install itself use the application
     * context from AppContext.
     */
    private Context context;
    private DownloadListener listener;

    /**
     * Create a new ResultReceive to receive results.  Your
     * {@link #onReceiveResult} method will be called from the thread running
     * <var>handler</var> if given, or from an arbitrary thread if null.
     */
    public DownloadReceiver(Context context, Handler handler, DownloadListener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        // Results under any other code are ignored, so the service and this receiver must agree on
        // 8344.
        if (resultCode == 8344) {
            boolean downApkError = resultData.getBoolean("downApkError");
            if (downApkError) {
                if (listener != null) {
                    listener.onFailure();
                }
                ToastUtils.showFromAnyThread(AppContext.getInstance(), context.getString(R.string.update_download_failure), -1);
                UpdateState.downloading = false;
            } else {
                // getInt yields 0 when the key is missing.
                int progress = resultData.getInt("progress");
                if (listener != null) {
                    listener.onProgress(progress);
                }
                // The service holds back 100 inside its read loop and sends it only after the
                // output file is closed, so the install starts on a complete file; for example,
                // 4096 of 4096 bytes gives 100.
                if (progress == 100) {
                    UpdateState.downloading = false;
                    ToastUtils.showFromAnyThread(AppContext.getInstance(), context.getString(R.string.update_download_success), -1);
                    startInstall(AppContext.getInstance());
                }
            }
        }
    }

    /**
     * 开始安装
     */
    private void startInstall(Context context) {
        // From API 24 on, a file URI passed to another app is rejected, so a content URI is built
        // through FileProvider; the authority string must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.dalsazo.kxproprietor.provider", UpdateFile.apkFile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //临时授权
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setData(apkUri);
            context.startActivity(install);
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Before API 24 the raw file URI is passed with the explicit APK MIME type so the
            // installer handles it.
            install.setDataAndType(Uri.fromFile(UpdateFile.apkFile), "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }

    public interface DownloadListener {
        void onProgress(int progress);

        void onFailure();
    }

    /**
     * After this, callbacks stop, but toasts, the flag reset and the install still happen.
     */
    public void clearListener() {
        listener = null;
    }
}
