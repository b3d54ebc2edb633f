/*
 * Sends the two network requests for the community info screen and routes the results back to its
 * CommunityView. Both calls go through API.of(HttpService.class) and run asynchronously with
 * enqueue. Each callback checks getView() before calling, so a response that arrives after the
 * view is gone is dropped. Failures from either request go to the same showError.
 */
package com.dalsazo.kxproprietor.activity.main.cominfo;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.net.dto.CommunityDTO;
import com.dalsazo.kxproprietor.net.dto.PropertyUserDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

import java.util.List;

public class CommunityPresenter extends ActivityPresenter {
    public CommunityPresenter(Activity activity) {
        super(activity);
    }

    public void loadCommunity() {
        // The community number from the session is sent as a string.
        API.of(HttpService.class)
                .queryCommunity(String.valueOf(UserSession.getCommunityNumber()))
                .enqueue(new SimpleCallback<CommunityDTO>() {
                    @Override
                    public void onSuccess(CommunityDTO body) {
                        List<CommunityBean> communityBeanList = body.getCommunityBeanList();
                        // Only the first community in the list is shown. A null or empty list
                        // produces no callback at all, neither showCommunity nor showError.
                        if (getView() != null && communityBeanList != null && communityBeanList.size() > 0) {
                            ((CommunityView) getView()).showCommunity(communityBeanList.get(0));
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() != null)
                            ((CommunityView) getView()).showError(msg);
                    }
                });
    }

    public void loadPropertyUsers() {
        // Fixed arguments 0 and 1000 are passed along with the company id. This screen sends no
        // further user request after this one.
        API.of(HttpService.class)
                .queryPropertyUser(
                        UserSession.getCompanyId(),
                        0,
                        1000
                )
                .enqueue(new SimpleCallback<PropertyUserDTO>() {
                    @Override
                    public void onSuccess(PropertyUserDTO body) {
                        if (getView() != null) {
                            ((CommunityView) getView()).showPropertyUsers(body.getUserInfoBeans());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() != null) {
                            ((CommunityView) getView()).showError(msg);
                        }
                    }
                });
    }
}
