/*
 * Runs the meter-charge query for MeterRecordActivity and passes the result to its view. A loading
 * dialog covers the request. Both callbacks dismiss it and then call the view only if it is still
 * attached.
 */
package com.dalsazo.kxproprietor.activity.main.payment.meter;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadDialog;
import com.dalsazo.kxproprietor.net.dto.SmartMeterChargeDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class MeterRecordPresenter extends ActivityPresenter {

    public MeterRecordPresenter(Activity activity) {
        super(activity);
    }

    public void queryMeterCharge(String type, String charge, String date) {
        LoadDialog.showLoading(getActivity(), "正在查询数据");
        // Company id and house number come from the session, while type, charge and date come from
        // the activity as strings.
        API.of(HttpService.class).querySmartMeterCharge(UserSession.getCompanyId(), type, charge, UserSession
                .getHouseNumber(), date).enqueue(new SimpleCallback<SmartMeterChargeDTO>() {
            @Override
            public void onSuccess(SmartMeterChargeDTO data) {
                LoadDialog.dismissLoading();
                // Passes the DTO's charge list, sumSize and extended fields on as the records, the
                // count and the total amount.
                if (getView() != null) {
                    ((MeterRecordView) getView()).showRecords(data.getChargeBeans(), data.getSumSize(), data.getExtended());
                }
            }

            @Override
            public void onFailed(String errMsg) {
                LoadDialog.dismissLoading();
                if (getView() != null) {
                    ((MeterRecordView) getView()).showError(errMsg);
                }
            }
        });
    }
}
