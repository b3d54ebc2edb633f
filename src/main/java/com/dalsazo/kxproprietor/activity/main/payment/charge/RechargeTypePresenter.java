/*
 * Fetches the prepaid charge list for the house stored in the session and reports it to the
 * attached RechargeTypeView. loadRechargeTypes opens a loading dialog and enqueues an HTTP request
 * keyed by company, house and community numbers. The callback treats a null body as an error,
 * sends a body's list to showRechargeTypes and sends failures to showError, each only while a view
 * is attached.
 */
package com.dalsazo.kxproprietor.activity.main.payment.charge;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.net.dto.RechargeDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class RechargeTypePresenter extends ActivityPresenter {


    public RechargeTypePresenter(Activity act) {
        super(act);
    }

    @Override
    public void attachView() {
        super.attachView();
    }


    public void loadRechargeTypes() {
        fetchRechargeTypes();
    }

    /**
     * 获取预缴清单
     */
    private void fetchRechargeTypes() {
        // Closed by the view's showError or showRechargeTypes, not by this presenter.
        LoadingDialog.showLoading(getActivity(),"正在查询数据...");
        API.of(HttpService.class).queryRechargeTypeData(
                UserSession.getCompanyId(),
                UserSession.getHouseNumber(),
                UserSession.getCommunityNumber())
                .enqueue(new SimpleCallback<RechargeDTO>() {
                    @Override
                    public void onSuccess(RechargeDTO rechargeDTO) {
                        // A successful call with no body is reported as a data error rather than
                        // an empty list.
                        if (rechargeDTO == null) {
                            // Skipped when no view is attached by the time the response arrives.
                            if (getView() != null) {
                                ((RechargeTypeView) getView()).showError("数据异常");
                            }
                            return;
                        }
                        // The list is passed as returned, and the view copies its entries into its
                        // own list.
                        if (getView() != null) {
                            ((RechargeTypeView) getView()).showRechargeTypes(rechargeDTO.getRechargeTypeBeans());
                        }
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        if (getView() != null) {
                            ((RechargeTypeView) getView()).showError(errorMsg);
                        }
                    }
                });
    }
}
