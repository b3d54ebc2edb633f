/*
 * Loads the arrears for the signed-in company and hands them to the PendingView. A loading dialog
 * is shown, the HttpService request runs asynchronously, and both outcomes dismiss the dialog
 * before reporting.
 */
package com.dalsazo.kxproprietor.activity.main.pending;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadDialog;
import com.dalsazo.kxproprietor.net.dto.ArrearsDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class PendingPresenter extends ActivityPresenter {

    public PendingPresenter(Activity activity) {
        super(activity);
    }

    public void loadArrears() {
        LoadDialog.showLoading(getActivity(), "正在查询数据");
        // The company id comes from UserSession; the other two arguments are fixed values.
        API.of(HttpService.class).queryArrears(UserSession.getCompanyId(), 0, 10000).enqueue(new SimpleCallback<ArrearsDTO>() {
            @Override
            public void onSuccess(ArrearsDTO bean) {
                LoadDialog.dismissLoading();
                // The view may be gone by the time the response arrives, so in that case the
                // result is dropped instead of delivered.
                if (getView() != null) {
                    ((PendingView) getView()).showArrears(bean.getArrearsBeans());
                }
            }

            @Override
            public void onFailed(String msg) {
                LoadDialog.dismissLoading();
                if (getView() != null) {
                    ((PendingView) getView()).showError(msg);
                }
            }
        });
    }
}
