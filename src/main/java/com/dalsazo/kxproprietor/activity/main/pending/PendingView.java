/*
 * Callback contract through which PendingPresenter delivers the loaded arrears list to its screen.
 */
package com.dalsazo.kxproprietor.activity.main.pending;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.ArrearsBean;

import java.util.List;

public interface PendingView extends BaseView {

    void showArrears(List<ArrearsBean> arrearsBeans);

}
