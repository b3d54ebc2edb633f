/*
 * Runs the update check for the about screen. checkVersion hands its flag to checkUpdate, which
 * sends the device serial, model, company id, community number and app version code to
 * HttpService.checkUpdate and forwards the outcome to the attached AbortView.
 */
package com.dalsazo.kxproprietor.activity.main.personal.abort;

import android.app.Activity;

import com.dalsazo.AppContext;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.net.dto.VersionDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.AndroidUtils;

public class AbortPresenter extends ActivityPresenter {
    public AbortPresenter(Activity activity) {
        super(activity);
    }

    private void checkUpdate(boolean showError) {
        HttpService httpService = API.of(HttpService.class);
        httpService.checkUpdate(UserSession.getDeviceSerial(), AndroidUtils.getModel(),
                "9", UserSession.getCompanyId(), String.valueOf(UserSession.getCommunityNumber()),
                AndroidUtils.getVersionCode(AppContext.getInstance())).enqueue(new SimpleCallback<VersionDTO>() {
            @Override
            public void onSuccess(VersionDTO entity) {
                // The view is looked up when the callback runs and skipped if it is gone. The same
                // flag reaches showVersion as isClick, and showVersion treats a null version as no
                // update.
                if (getView() != null) {
                    ((AbortView) getView()).showVersion(showError, entity.getVersion());
                }
            }

            @Override
            public void onFailed(String error) {
                if (getView() != null) {
                    ((AbortView) getView()).showVersionError(showError, error);
                }
            }
        });
    }

    public void checkVersion(boolean showError) {
        checkUpdate(showError);
    }
}
