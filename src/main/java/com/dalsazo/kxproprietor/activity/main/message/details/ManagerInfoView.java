/*
 * Callbacks that ManagerInfoPresenter uses to hand the butler list and like confirmations to the
 * screen; errors go through BaseView.showError.
 */
package com.dalsazo.kxproprietor.activity.main.message.details;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.ButlerBean;

import java.util.List;

public interface ManagerInfoView extends BaseView {
    void onButlerLoaded(List<ButlerBean> beans);
    void onLikeSuccess();
}
