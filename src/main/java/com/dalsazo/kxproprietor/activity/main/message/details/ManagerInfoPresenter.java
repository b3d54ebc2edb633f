/*
 * Runs the two network calls of the butler detail screen: loading butlers and sending a like. Each
 * call is enqueued asynchronously, and its callback reports to the ManagerInfoView only if
 * getView() is non-null when it runs. The like request reads dataNumber, which setDataNumber must
 * set first.
 */
package com.dalsazo.kxproprietor.activity.main.message.details;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.ButlerDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.net.service.HttpService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Loads the butler and sends likes. Both requests carry UserSession.getCompanyId().
 */
public class ManagerInfoPresenter extends ActivityPresenter {
    /**
     * Identifier of the butler to like; it is null until setDataNumber runs and is sent as it
     * stands.
     */
    private String dataNumber;

    public ManagerInfoPresenter(Activity activity) {
        super(activity);
    }

    private void putDataNumber(Map<String, RequestBody> params) {
        // Adds the value as a text part named "dataNumber".
        params.put("dataNumber", ApiUtils.getTextBody(dataNumber));
    }

    private void sendLikeRequest() {
        // A new map is built for each request, so parts never carry over between likes.
        Map<String, RequestBody> map = new HashMap<>();
        putDataNumber(map);

        API.of(HttpService.class).updateLikeButler(UserSession.getCompanyId(), map)
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO data) {
                        if (getView() != null) {
                            ((ManagerInfoView) getView()).onLikeSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        if (getView() != null) {
                            ((ManagerInfoView) getView()).showError(errorMessage);
                        }
                    }
                });
    }

    public void setDataNumber(String dataNumber) {
        this.dataNumber = dataNumber;
    }

    public void loadButler(String serial) {
        API.of(HttpService.class).queryButler(UserSession.getCompanyId(), serial)
                .enqueue(new SimpleCallback<ButlerDTO>() {
                    @Override
                    public void onSuccess(ButlerDTO data) {
                        // The bean list is passed on as it is; onButlerLoaded handles null or
                        // empty lists.
                        if (getView() != null) {
                            ((ManagerInfoView) getView()).onButlerLoaded(data.getBeanList());
                        }
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        if (getView() != null) {
                            ((ManagerInfoView) getView()).showError(errorMessage);
                        }
                    }
                });
    }

    /**
     * Sends the like with whatever dataNumber holds now; ManagerInfoActivity sets it just before
     * calling this.
     */
    public void likeButler() {
        sendLikeRequest();
    }

}
