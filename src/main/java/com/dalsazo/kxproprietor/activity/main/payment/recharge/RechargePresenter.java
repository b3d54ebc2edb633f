/*
 * Loads the company's payment configuration and the house's smart meter accounts for
 * RechargeActivity, and delivers each result through RechargeView. The two requests are
 * independent and asynchronous. Every callback first checks that the view is still attached before
 * updating it.
 */
package com.dalsazo.kxproprietor.activity.main.payment.recharge;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadDialog;
import com.dalsazo.kxproprietor.net.dto.PayConfigDTO;
import com.dalsazo.kxproprietor.net.dto.SmartMeterAccountDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class RechargePresenter extends ActivityPresenter {

    public RechargePresenter(Activity context) {
        super(context);
    }

    /**
     * Sends no loading dialog with this request; failures are passed to showError.
     */
    public void loadPayConfig() {
        API.of(HttpService.class).queryPayConfig(UserSession.getCompanyId()).enqueue(new SimpleCallback<PayConfigDTO>() {
            @Override
            public void onSuccess(PayConfigDTO data) {
                if (getView() != null) {
                    ((RechargeView) getView()).showPayConfig(data.getPayConfigBean());
                }
            }

            @Override
            public void onFailed(String msg) {
                if (getView() != null) {
                    ((RechargeView) getView()).showError(msg);
                }
            }
        });
    }

    /**
     * Shows a loading dialog while the accounts for the session's company and house are fetched.
     * The dialog is closed in both onSuccess and onFailed, so either outcome removes it.
     */
    public void loadSmartMeterAccount() {
        LoadDialog.showLoading(getActivity(), "正在查询数据...");
        API.of(HttpService.class).querySmartMeterAccount(UserSession.getCompanyId(),
                UserSession.getHouseNumber())
                .enqueue(new SimpleCallback<SmartMeterAccountDTO>() {
                    @Override
                    public void onSuccess(SmartMeterAccountDTO data) {
                        // The dialog is dismissed before the view check, so it closes even when
                        // the screen has already gone.
                        LoadDialog.dismissLoading();
                        if (getView() != null) {
                            ((RechargeView) getView()).showAccounts(data.getAccountBeanList());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        LoadDialog.dismissLoading();
                        if (getView() != null) {
                            ((RechargeView) getView()).showError(msg);
                        }
                    }
                });
    }
}
