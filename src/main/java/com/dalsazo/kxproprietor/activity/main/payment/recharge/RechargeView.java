/*
 * Callbacks through which RechargePresenter hands meter accounts and the payment configuration to
 * the recharge screen.
 */
package com.dalsazo.kxproprietor.activity.main.payment.recharge;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.PayConfigBean;
import com.dalsazo.kxproprietor.entity.SmartMeterAccountBean;

import java.util.List;

public interface RechargeView extends BaseView {
    void showAccounts(List<SmartMeterAccountBean> accounts);

    void showPayConfig(PayConfigBean config);
}
