/*
 * Fetches one page of communities for SelCommunityActivity. requestCommunities forwards the
 * keyword, offset and page size to HttpService.queryCommunity through API.of. The asynchronous
 * callback then passes either the list or the error message to the attached view. A reply that
 * arrives while getView() returns null is dropped.
 */
package com.dalsazo.kxproprietor.activity.community;

import android.app.Activity;

import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.net.dto.CommunityDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

import java.util.List;

public class SelCommunityPresenter extends ActivityPresenter {

    public SelCommunityPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    public void requestCommunities(String keyword, int offset, int pageSize) {
        fetchCommunities(keyword, offset, pageSize);
    }

    private void fetchCommunities(String keyword, int offset, int pageSize) {
        API.of(HttpService.class).queryCommunity(keyword, offset, pageSize).enqueue(new SimpleCallback<CommunityDTO>() {
            @Override
            public void onSuccess(CommunityDTO dto) {
                // The list is passed on exactly as returned, and showCommunities reads its size,
                // so it must be non-null by then.
                List<CommunityBean> communities = dto.getCommunityBeanList();
                if (getView() != null) {
                    ((SelCommunityView) getView()).showCommunities(communities);
                }
            }

            @Override
            public void onFailed(String error) {
                if (getView() != null) {
                    ((SelCommunityView) getView()).showError(error);
                }
            }
        });
    }
}
