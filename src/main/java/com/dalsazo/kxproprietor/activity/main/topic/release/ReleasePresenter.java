/*
 * Publishes the topic built by ReleaseActivity. publish stores the title and body, resets the
 * inherited upload state and starts uploadNext on the image paths. The hideLoading override shows
 * its own loading dialog and sends the title, the body and, if present, the images JSON to
 * updateTopicRecord. It reports the outcome through ReleaseView.
 */
package com.dalsazo.kxproprietor.activity.main.topic.release;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ImageUploadPresenter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ReleasePresenter extends ImageUploadPresenter {
    /**
     * Set by publish and read in hideLoading when the record is sent.
     */
    private String topicContent;
    private String topicTitle;

    public ReleasePresenter(Activity activity) {
        super(activity);
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        LoadingDialog.showLoading(getActivity(), "正在上传");
        Map<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("topicTitle", ApiUtils.getTextBody(this.topicTitle));
        hashMap.put("topicContent", ApiUtils.getTextBody(this.topicContent));
        // picPath is left out of the request entirely when getImagesJson() is blank.
        if (StringUtils.isAllNotBlank(getImagesJson())) {
            hashMap.put("picPath", ApiUtils.getTextBody(getImagesJson()));
        }
        API.of(HttpService.class).updateTopicRecord(UserSession.getCompanyId(), hashMap).enqueue(new SimpleCallback<BaseDTO>() {
            public void onSuccess(BaseDTO baseDTO) {
                // The dialog is dismissed on both outcomes before the view is told.
                LoadingDialog.dismissLoading();
                if (ReleasePresenter.this.getView() != null) {
                    ((ReleaseView) ReleasePresenter.this.getView()).onPublishSuccess();
                }
            }

            public void onFailed(String str) {
                LoadingDialog.dismissLoading();
                if (ReleasePresenter.this.getView() != null) {
                    ((ReleaseView) ReleasePresenter.this.getView()).showError(str);
                }
            }
        });
    }

    public void publish(String topicTitle, String topicContent, List<String> imagePaths) {
        this.topicTitle = topicTitle;
        this.topicContent = topicContent;
        this.imagePaths = imagePaths;
        this.uploadedImages.clear();
        this.uploadIndex = 0;
        // The list is the activity's own, so removing the null here also drops the add cell from
        // the adapter's data. Only the first null is removed.
        imagePaths.remove(null);
        uploadNext();
    }

}
