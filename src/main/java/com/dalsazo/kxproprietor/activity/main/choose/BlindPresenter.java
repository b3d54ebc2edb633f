/*
 * Runs BlindActivity's two network calls through HttpService and reports the results back via
 * BlindView. addPersonBlind sends the company id from UserSession plus the chosen community's
 * identifiers and already encrypted passwords. loadCommunities fetches a page of communities. Each
 * callback checks getView() first, so results arriving after the view is gone are dropped.
 */
package com.dalsazo.kxproprietor.activity.main.choose;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.net.dto.CommunityDTO;
import com.dalsazo.kxproprietor.net.dto.PersonBlindSingleDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

import java.util.List;

public class BlindPresenter extends ActivityPresenter {
    public BlindPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Both password arguments must already be encrypted by the caller. The response body is not
     * read: any success goes to onBindSuccess and any failure text goes to showError.
     */
    public void addPersonBlind(String companyNumber2,String communityNumber, String communityPassword, String password) {
        API.of(HttpService.class)
                .add_personBlind(UserSession.getCompanyId(),companyNumber2,communityNumber, communityPassword, password)
                .enqueue(new SimpleCallback<PersonBlindSingleDTO>() {
                    @Override
                    public void onSuccess(PersonBlindSingleDTO dto) {
                        if (getView() != null) {
                            ((BlindView) getView()).onBindSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((BlindView) getView()).showError(error);
                        }
                    }
                });
    }

    /**
     * This public entry only forwards to queryCommunities.
     */
    public void loadCommunities(String keyword,int page,int pageSize) {
        queryCommunities(keyword, page, pageSize);
    }

    private void queryCommunities(String keyword, int page, int pageSize) {
        API.of(HttpService.class).queryCommunity(keyword, page, pageSize).enqueue(new SimpleCallback<CommunityDTO>() {
            @Override
            public void onSuccess(CommunityDTO dto) {
                // The list is passed on as returned, null included; BlindActivity ignores null or
                // empty lists.
                List<CommunityBean> communityBeans = dto.getCommunityBeanList();
                if (getView() != null) {
                    ((BlindView) getView()).onCommunitiesLoaded(communityBeans);
                }
            }

            @Override
            public void onFailed(String error) {
                if (getView() != null) {
                    ((BlindView) getView()).showError(error);
                }
            }
        });
    }
}
