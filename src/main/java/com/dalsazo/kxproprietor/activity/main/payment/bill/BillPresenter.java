/*
 * Fetches all bills of the house stored in UserSession and the company's pay configuration, and
 * hands the results to the screen through BillView. Both requests are enqueued asynchronously.
 * Every callback that touches the view checks getView() for null first, so a result that arrives
 * after the view is gone is dropped. The bill request shows a loading dialog, which onFinish
 * dismisses through the main handler.
 */
package com.dalsazo.kxproprietor.activity.main.payment.bill;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.net.dto.PayConfigDTO;
import com.dalsazo.kxproprietor.net.dto.YearBillDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.ThreadUtils;

public class BillPresenter extends ActivityPresenter {

	public BillPresenter( Activity activity) {
		super(activity);
	}

	@Override
	public void attachView() {
		super.attachView();
	}

	public void loadAllBills() {
		requestAllBills();
	}

	private void requestAllBills() {
		// Shown before enqueuing so it covers the whole request.
		LoadingDialog.showLoading(getActivity(), "正在查询数据...");
		API.of(HttpService.class).queryAllBillData(
				UserSession.getCompanyId(),
				UserSession.getCommunityNumber(),
				UserSession.getHouseNumber(),
				"1", "")
				.enqueue(new SimpleCallback<YearBillDTO>() {

					@Override
					public void onSuccess(YearBillDTO data) {
						// A successful call with no body is reported as a data error rather than
						// shown as an empty list.
						if (data == null) {
							if (getView() != null) {
								((BillView) getView()).showError("数据异常");
							}
							return;
						}
						if (getView() != null) {
							((BillView) getView()).showYearBills(data.getYearBillBeanList());
						}
					}

					@Override
					public void onFailed(String message) {
						if (getView() != null) {
							((BillView) getView()).showError(message);
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						ThreadUtils.getMainHandler().post(LoadingDialog::dismissLoading);
					}
				});
	}

	public void loadPayConfig() {
		API.of(HttpService.class).queryPayConfig(
				UserSession.getCompanyId())
				.enqueue(new SimpleCallback<PayConfigDTO>() {
					@Override
					public void onSuccess(PayConfigDTO data) {
						// A null body is ignored silently, leaving payConfig unset in the
						// activity.
						if (data != null && getView() != null) {
							((BillView) getView()).setPayConfig(data.getPayConfigBean());
						}
					}

					@Override
					public void onFailed(String message) {
						if (getView() != null) {
							((BillView) getView()).showError(message);
						}
					}
				});
	}

}
