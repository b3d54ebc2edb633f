/*
 * Runnable that passes one uploaded ImageBean, together with the callback's index and last flag,
 * to ImageUploadPresenter.onImageUploaded on the thread that runs it, here the ThreadUtils worker
 * pool.
 */
package com.dalsazo.kxproprietor.activity.base;

import com.dalsazo.kxproprietor.entity.ImageBean;

class PostImageTask implements Runnable {

    final ImageUploadCallback owner;
    final ImageBean imageBean;

    PostImageTask(ImageUploadCallback owner, ImageBean imageBean) {
        this.owner = owner;
        this.imageBean = imageBean;
    }

    @Override
    public void run() {
        owner.presenter.onImageUploaded(imageBean, owner.index, owner.last);
    }
}
