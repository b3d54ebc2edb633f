/*
 * Downloads an APK over HTTP into UpdateFile.apkFile on one background thread and reports to the
 * ResultReceiver passed in the start intent, always under code 8344. Each start command is queued
 * on the single-thread executor, so repeated starts download one after another into the same file.
 * Percents below 100 are sent while reading; the final value is sent once after the streams close;
 * failure sends downApkError true. The service stops itself after each attempt. START_STICKY lets
 * the system restart it with a null intent, which handleIntent ignores.
 */
package com.dalsazo.kxproprietor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.util.Log;

import com.dalsazo.f.storage.UpdateFile;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载APK service
 */
public class DownAPKService extends Service {

    private ExecutorService executor;

    public DownAPKService() {
        // One worker thread keeps downloads strictly in submission order.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.e("DownAPKService", "onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("DownAPKService", "onStartCommand");
        executor.submit(() -> handleIntent(intent));
        return Service.START_STICKY;
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        downloadApk(intent);
    }

    private void downloadApk(Intent intent) {
        String urlToDownload = intent.getStringExtra("url");
        Log.d("DownAPKService", "urlToDownload = " + urlToDownload);
        // The start intent must carry the download URL under "url" and the receiver under
        // "receiver".
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        // One bundle is reused for every send; each call overwrites the "progress" value.
        Bundle bundle = new Bundle();
        try {
            URL url = new URL(urlToDownload);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            // 安装包总长度
            int fileLength = urlConnection.getContentLength();
            Log.d("DownAPKService", "fileLength:" + fileLength);
            // getContentLength returns -1 when the server gives no length; no percent can then be
            // computed, so the download is reported as failed without reading.
            if (fileLength < 0) {
                bundle.putBoolean("downApkError", true);
                receiver.send(8344, bundle);
                stopSelf();
                return;
            }
            InputStream input = urlConnection.getInputStream();
            OutputStream output = new FileOutputStream(UpdateFile.apkFile);
            byte[] data = new byte[2048];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                Log.d("gyTest" ,"count  : "+count);
                output.write(data, 0, count);
                total += count;
                // Multiplying the long total before dividing avoids int overflow on large files;
                // for example, 1024 of 4096 bytes gives 25.
                int currentProgress = (int) (total * 100 / fileLength);
                // 100 is withheld here so the receiver's install step fires only after the file is
                // flushed and closed.
                if (currentProgress < 100) {
                    bundle.putInt("progress", currentProgress);
                    receiver.send(8344, bundle);
                }
            }
            output.flush();
            output.close();
            input.close();
            // The final percent is sent only when at least the advertised length was read; for
            // example, total 4096 with fileLength 4096 sends 100.
            if (fileLength > 0 && total >= fileLength) {
                bundle.putInt("progress", (int) (total * 100 / fileLength));
                receiver.send(8344, bundle);
            }
            stopSelf();
        } catch (Exception e) {
            bundle.putBoolean("downApkError", true);
            receiver.send(8344, bundle);
            stopSelf();
            e.printStackTrace();
        }
    }

}
