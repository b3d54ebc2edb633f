/*
 * Callbacks BillPresenter uses to hand loaded year bills and the pay configuration to the screen;
 * errors go through showError from BaseView.
 */
package com.dalsazo.kxproprietor.activity.main.payment.bill;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.PayConfigBean;
import com.dalsazo.kxproprietor.entity.YearBillBean;

import java.util.List;

public interface BillView extends BaseView {

	void showYearBills(List<YearBillBean> bills);

	void setPayConfig(PayConfigBean payConfig);
}
