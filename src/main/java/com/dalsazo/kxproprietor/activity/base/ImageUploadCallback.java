/*
 * Handles the server response for one image in ImageUploadPresenter's sequential upload chain. A
 * response without image data, or a failure, marks the presenter aborted, reports the error and
 * dismisses the loading dialog on the main thread. A good response hands the ImageBean to a
 * PostImageTask on the worker pool, which continues the chain.
 */
package com.dalsazo.kxproprietor.activity.base;

import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.ImageBean;
import com.dalsazo.kxproprietor.net.dto.ImageBeanDTO;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.utils.ThreadUtils;

class ImageUploadCallback extends SimpleCallback<ImageBeanDTO> {

    final ImageUploadPresenter presenter;

    final int index;

    final boolean last;

    ImageUploadCallback(ImageUploadPresenter presenter, int index, boolean last) {
        this.presenter = presenter;
        this.index = index;
        this.last = last;
    }

    @Override
    public void onSuccess(ImageBeanDTO data) {
        ImageBean imageBean = data.getImageBean();
        if (null == imageBean) {
            if (null != presenter.getView()) {
                // index is zero-based, so the message names index + 1; for example, the first
                // image is reported as 1.
                presenter.getView().showError("第" + (index + 1) + "张图片返回数据不正确");
            }
            presenter.aborted = true;
            ThreadUtils.getMainHandler().post(LoadingDialog::dismissLoading);
        } else {
            ThreadUtils.submit(new PostImageTask(this, imageBean));
        }
    }

    @Override
    public void onFailed(String errorMsg) {
        presenter.aborted = true;
        if (null != presenter.getView()) {
            presenter.getView().showError(errorMsg);
        }
        ThreadUtils.getMainHandler().post(LoadingDialog::dismissLoading);
    }
}
