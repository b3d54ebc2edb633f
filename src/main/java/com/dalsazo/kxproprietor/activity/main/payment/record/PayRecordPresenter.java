/*
 * Fetches the current household's payment or prepaid record list and hands it to the attached
 * PayRecordView. A loading dialog is shown before the request and dismissed on the main thread
 * once the request finishes, whatever the outcome. Success and failure are reported through the
 * view only if one is still attached.
 */
package com.dalsazo.kxproprietor.activity.main.payment.record;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.net.dto.PayRecordDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.ThreadUtils;

public class PayRecordPresenter extends ActivityPresenter {

    public PayRecordPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    public void loadRecords(int type, int pageindex, int pagesize) {
        requestRecords(type, pageindex, pagesize);
    }

    /**
     * Company, community and house come from UserSession, so the list is always for the signed-in
     * household; type is 1 or 2 as chosen by the caller.
     */
    private void requestRecords(int type, int pageindex, int pagesize) {
        LoadingDialog.showLoading(getActivity(), "正在查询数据...");
        API.of(HttpService.class).queryPayRecordList(UserSession.getCompanyId(), UserSession.getCommunityNumber(), UserSession.getHouseNumber(), type, 1, pageindex, pagesize).enqueue(new SimpleCallback<PayRecordDTO>() {
            @Override
            public void onSuccess(PayRecordDTO data) {
                // A null body is treated as an error, not as an empty list.
                if(data == null) {
                    if(getView() != null) {
                        ((PayRecordView) getView()).showError("数据异常");
                    }
                    return;
                }

                // The null check skips delivery when the view has been detached before the
                // response arrives.
                if(getView() != null) {
                    ((PayRecordView) getView()).showRecords(data.getPayRecordBeans());
                }
            }

            @Override
            public void onFailed(String message) {
                if(getView() != null) {
                    ((PayRecordView) getView()).showError(message);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Posting to the main handler keeps the dialog dismissal on the UI thread,
                // whichever thread onFinish runs on.
                ThreadUtils.getMainHandler().post(() -> LoadingDialog.dismissLoading());
            }
        });
    }
}
