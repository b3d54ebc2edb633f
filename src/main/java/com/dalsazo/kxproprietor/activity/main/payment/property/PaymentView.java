/*
 * Callbacks through which PaymentPresenter delivers the payment configuration and one month's bill
 * to the screen.
 */
package com.dalsazo.kxproprietor.activity.main.payment.property;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.BillBean;
import com.dalsazo.kxproprietor.entity.PayConfigBean;

public interface PaymentView extends BaseView {
    void showPayConfig(PayConfigBean payConfigBean);

    void showBill(BillBean normal);
}
