/*
 * Turns open-door and key-search requests into asynchronous HttpService calls and reports each
 * outcome to the attached KeyView. Both calls send the company id from UserSession. Each callback
 * checks getView() for null, so a response arriving after the view is gone is dropped.
 */
package com.dalsazo.kxproprietor.activity.main.key;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.KeyBean;
import com.dalsazo.kxproprietor.net.dto.HouseDTO;
import com.dalsazo.kxproprietor.net.dto.KeyDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class KeyPresenter extends ActivityPresenter {

    public KeyPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Sends company id, person number and the key's guard number. The response body is not used;
     * only success or failure reaches the view as a boolean.
     */
    private void requestOpenDoor(KeyBean keyBean) {
        API.of(HttpService.class)
                .openDoor(UserSession.getCompanyId(),
                        UserSession.getPersonNumber(), keyBean.getGuardNumber())
                .enqueue(new SimpleCallback<HouseDTO>() {
                    @Override
                    public void onSuccess(HouseDTO message) {
                        if (getView() != null) {
                            ((KeyView) getView()).onOpenDoorResult(true);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((KeyView) getView()).onOpenDoorResult(false);
                        }
                    }
                });
    }

    /**
     * Public entry point that only delegates to requestOpenDoor.
     */
    public void openDoor(KeyBean keyBean) {
        requestOpenDoor(keyBean);
    }

    /**
     * Passes keyword, offset and pageSize through unchanged. A success hands message.getKeyBean()
     * to the view, and a failure hands the error text to showError.
     */
    private void requestKeys(String key, int offset, int pageSize) {
        API.of(HttpService.class)
                .queryEntranceGuard(UserSession.getCompanyId(), key, offset, pageSize)
                .enqueue(new SimpleCallback<KeyDTO>() {
                    @Override
                    public void onSuccess(KeyDTO message) {
                        if (getView() != null) {
                            ((KeyView) getView()).onKeyListLoaded(message.getKeyBean());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((KeyView) getView()).showError(error);
                        }
                    }
                });
    }

    /**
     * Public entry point that only delegates to requestKeys.
     */
    public void queryKeys(String key, int offset, int pageSize) {
        requestKeys(key, offset, pageSize);
    }
}
