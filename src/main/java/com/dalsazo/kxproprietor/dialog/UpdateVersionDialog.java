/*
 * Offers an app update. onCreate shows the version name and content text given to the constructor.
 * The right button closes this dialog and opens a DownloadDialog for the APK URL, and that dialog
 * starts the download. The left button only closes.
 */
package com.dalsazo.kxproprietor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class UpdateVersionDialog extends BaseDialog {
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * The context given to the constructor, kept so the follow-up DownloadDialog can be built with
     * it.
     */
    private Context context;
    private String apkUrl;
    private String versionName;
    private String content;

    public UpdateVersionDialog(Context context, String versionName, String content, String apkUrl) {
        super(context);
        this.context = context;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_version;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label prefix is joined to the version name as given. A null name would show up as
        // the text "null".
        tvVersionName.setText("最新版本：" + versionName);
        tvContent.setText(content);
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                // This dialog is dismissed before the download dialog appears, so only one of them
                // is on screen. The repeat-click check above stops a double tap from starting two
                // downloads.
                dismiss();
                DownloadDialog downloadDialog = new DownloadDialog(context, apkUrl);
                downloadDialog.show();
                break;
        }
    }

}
