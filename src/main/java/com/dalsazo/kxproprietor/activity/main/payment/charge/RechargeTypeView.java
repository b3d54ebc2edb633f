/*
 * Callbacks the presenter uses to report the charge-list load, one with the items and one with an
 * error message.
 */
package com.dalsazo.kxproprietor.activity.main.payment.charge;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.RechargeTypeBean;

import java.util.List;

public interface RechargeTypeView extends BaseView {

    @Override
    void showError(String msg);

    void showRechargeTypes(List<RechargeTypeBean> rechargeTypeBeans);
}
