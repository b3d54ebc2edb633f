/*
 * Fetches a house's bill for one calendar month, and the company's payment configuration, then
 * hands the results to the attached PaymentView. Both requests run asynchronously through
 * SimpleCallback. Every callback checks getView() first, because the view may have detached before
 * the reply arrives. Only the bill query shows a loading dialog, and it closes that dialog in
 * onFinish.
 */
package com.dalsazo.kxproprietor.activity.main.payment.property;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.net.dto.BillDTO;
import com.dalsazo.kxproprietor.net.dto.PayConfigDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.ThreadUtils;

public class PaymentPresenter extends ActivityPresenter {

    public PaymentPresenter(Activity context) {
        super(context);
    }

    /**
     * Queries the range from the first to the last day of the given month, for example month 3
     * gives the first and last day of March of that year. The company, community and house come
     * from the current UserSession.
     */
    private void queryBillData(int year, int month) {
        LoadingDialog.showLoading(getActivity(), "正在查询数据...");
        API.of(HttpService.class).queryCurrentBillData(
                UserSession.getCompanyId(),
                UserSession.getCommunityNumber(),
                UserSession.getHouseNumber(),
                "1",
                DateUtil.getFirstDayOfMonthInYear(year, month),
                DateUtil.getLastDayOfMonthInYear(year, month)
        ).enqueue(new SimpleCallback<BillDTO>() {
            @Override
            public void onSuccess(BillDTO data) {
                // A successful reply with no body is shown to the user as a data error instead of
                // being passed on to showBill.
                if (data == null) {
                    if (getView() != null) {
                        ((PaymentView) getView()).showError("数据异常");
                    }
                    return;
                }
                if (getView() != null) {
                    ((PaymentView) getView()).showBill(data.getBillBean());
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getView() != null) {
                    ((PaymentView) getView()).showError(msg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The dismiss is posted to the main thread's handler, so the dialog is closed on
                // the UI thread whatever thread onFinish runs on.
                ThreadUtils.getMainHandler().post(() -> LoadingDialog.dismissLoading());
            }
        });
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    /**
     * Public entry point for the activity; it passes the arguments unchanged to queryBillData.
     */
    public void loadBillData(int startYear, int month) {
        queryBillData(startYear, month);
    }

    /**
     * Fetches the payment settings for the session's company without a loading dialog. A failed
     * request goes to showError.
     */
    public void loadPayConfig() {
        API.of(HttpService.class).queryPayConfig(UserSession.getCompanyId()).enqueue(new SimpleCallback<PayConfigDTO>() {
            @Override
            public void onSuccess(PayConfigDTO data) {
                if (getView() == null) {
                    return;
                }
                ((PaymentView) getView()).showPayConfig(data.getPayConfigBean());
            }

            @Override
            public void onFailed(String msg) {
                if (getView() != null) {
                    ((PaymentView) getView()).showError(msg);
                }
            }
        });
    }
}
