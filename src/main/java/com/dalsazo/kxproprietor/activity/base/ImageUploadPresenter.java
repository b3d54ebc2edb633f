/*
 * Uploads local image files one at a time, in list order, and collects the ImageBeans the server
 * returns. The caller fills imagePaths and calls uploadNext. Each step shows progress on the main
 * thread and posts the file from a worker thread. ImageUploadCallback and PostImageTask then call
 * onImageUploaded, which advances uploadIndex until the last path. A failure sets aborted and ends
 * the chain. getImagesJson turns the collected images into a JSON array of index/url entries.
 */
package com.dalsazo.kxproprietor.activity.base;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.ImageBean;
import com.dalsazo.kxproprietor.entity.LoadImageBean;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.ThreadUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ImageUploadPresenter<V extends BaseView> extends ActivityPresenter{

    /**
     * Zero-based position in imagePaths of the image being uploaded. It is set to 0 at
     * construction and advanced only by onImageUploaded.
     */
    public int uploadIndex;

    public List<String> imagePaths;

    public List<ImageBean> uploadedImages;

    /**
     * Set by every failure path and checked by onImageUploaded to stop the chain; uploadNext
     * clears it.
     */
    boolean aborted;

    final void onImageUploaded(ImageBean imageBean, int index, boolean last) {
        // The image is inserted at its index, which equals the list size because uploads run one
        // at a time. It is stored even when the chain stops.
        uploadedImages.add(index, imageBean);
        if (aborted) {
            return;
        }
        if (last) {
            ThreadUtils.getMainHandler().post(LoadingDialog::dismissLoading);
            hideLoading();
        } else {
            uploadIndex++;
            uploadNext();
        }
    }

    private void showUploadError(int index) {
        if (getView() != null) {
            getView().showError("第" + (index + 1) + "张图片损坏,请重试");
        }
        aborted = true;
        ThreadUtils.getMainHandler().post(LoadingDialog::dismissLoading);
    }

    private void showUploadProgress() {
        String msg = "正在上传第" + (uploadIndex + 1) + "张图片数据";
        LoadingDialog.showLoading(getActivity(), msg);
    }

    private void uploadImage(String path, final int index, final boolean last) throws UnsupportedEncodingException {
        Map<String, RequestBody> params = new HashMap<>();
        File imgFile = path != null ? new File(path) : null;
        params.put("companyId", ApiUtils.getTextBody(UserSession.getCompanyId()));
        if (imgFile.exists()) {
            // When the map is sent as multipart parts, the key is embedded in the
            // Content-Disposition header. The closing quote therefore turns the key into the part
            // name attachfile plus a filename field holding the URL-encoded file name.
            String key = "attachfile\"; filename=\"" + URLEncoder.encode(imgFile.getName(), "UTF-8");
            params.put(key, ApiUtils.getImageBody(imgFile));
            API.of(HttpService.class).uploadImgUrl(UserSession.getCompanyId(), params).enqueue(new ImageUploadCallback(this, index, last));
            return;
        }
        showUploadError(index);
    }

    public ImageUploadPresenter(Activity activity) {
        super(activity);
        uploadedImages = new ArrayList<>();
        uploadIndex = 0;
    }

    public String getImagesJson() {
        // Returns null only when uploadedImages is null; an empty list gives an empty JSON array.
        // Each entry gets a 1-based index and the image's file URL, so two images yield indexes 1
        // and 2.
        String json = null;
        if (null != uploadedImages) {
            List<LoadImageBean> imageList = new ArrayList<>();
            for (int i = 0; i < uploadedImages.size(); ++i) {
                LoadImageBean loadImageBean = new LoadImageBean();
                loadImageBean.setIndex(i + 1);
                loadImageBean.setImg(uploadedImages.get(i).getFileurl());
                imageList.add(loadImageBean);
            }
            json = JSON.toJSONString(imageList);
        }
        return json;
    }

    public void uploadNext() {
        aborted = false;
        ThreadUtils.getMainHandler().post(this::showUploadProgress);
        ThreadUtils.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null or empty path list, or an empty path at uploadIndex, just closes the
                    // dialog without setting aborted.
                    if (imagePaths != null && imagePaths.size() > 0) {
                        String path = imagePaths.get(uploadIndex);
                        if (TextUtils.isEmpty(path)) {
                            hideLoading();
                            return;
                        }
                        uploadImage(path, uploadIndex, uploadIndex == imagePaths.size() - 1);
                    } else {
                        hideLoading();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void hideLoading() {
        ThreadUtils.getMainHandler().post(LoadingDialog::dismissLoading);
    }
}
