/*
 * Runs the two statistics queries for the bill screen and passes the results back to BillView.
 * Each query shows a loading dialog, then enqueues the call with the company id from UserSession
 * and the given dates. The dialog is dismissed on both success and failure. Results and errors
 * reach the view only while getView returns non-null, so a detached screen gets no callbacks.
 */
package com.dalsazo.kxproprietor.activity.main.bill;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadDialog;
import com.dalsazo.kxproprietor.net.dto.ChargesStatisticsRespDTO;
import com.dalsazo.kxproprietor.net.dto.ExpenditureStaticsDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class BillPresenter extends ActivityPresenter {

    public BillPresenter(Activity activity) {
        super(activity);
    }

    /**
     * endDate may be null, as loadBills sends in year mode; it is passed on unchanged.
     */
    public void queryChargesStatistics(String startDate, String endDate) {
        LoadDialog.showLoading(getActivity(), "正在加载数据");
        API.of(HttpService.class).queryChargesstatisticsByItem(
                UserSession.getCompanyId(), startDate, endDate)
                .enqueue(new SimpleCallback<ChargesStatisticsRespDTO>() {
                    @Override
                    public void onSuccess(ChargesStatisticsRespDTO chargesStatisticsRespDTO) {
                        LoadDialog.dismissLoading();
                        // Forwards the bean list together with the summary count and total from
                        // the same response.
                        if (getView() != null) {
                            ((BillView) getView()).showChargesStatistics(chargesStatisticsRespDTO.getStatisticsRespBeanList(),
                                    chargesStatisticsRespDTO.getSumSize(), chargesStatisticsRespDTO.getExtended());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        LoadDialog.dismissLoading();
                        if (getView() != null) {
                            ((BillView) getView()).showError(error);
                        }
                    }
                });
    }

    /**
     * Expenditure counterpart of queryChargesStatistics, using the type-based endpoint with the
     * same dialog handling and view checks.
     */
    public void queryExpenditure(String startDate, String endDate) {
        LoadDialog.showLoading(getActivity(), "正在加载数据");
        API.of(HttpService.class).queryExpenditureByType(UserSession.getCompanyId(), startDate, endDate)
                .enqueue(new SimpleCallback<ExpenditureStaticsDTO>() {
                    @Override
                    public void onSuccess(ExpenditureStaticsDTO expenditureStaticsDTO) {
                        LoadDialog.dismissLoading();
                        if (getView() != null) {
                            ((BillView) getView()).showExpenditureStatistics(expenditureStaticsDTO.getStaticsBeanList(),
                                    expenditureStaticsDTO.getSumSize(), expenditureStaticsDTO.getExtended());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        LoadDialog.dismissLoading();
                        if (getView() != null) {
                            ((BillView) getView()).showError(error);
                        }
                    }
                });
    }
}
