/*
 * Holds the current list filter and turns each page request into an HTTP call for notices or
 * property styles, using the company and community of the signed-in user. setFilter must run
 * before loadBulletins or loadProperties, because both send the stored filter values. Each reply
 * or failure message goes back through PropertyListView, but only while a view is still attached.
 */
package com.dalsazo.kxproprietor.activity.main.property;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.net.dto.PropertyDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.StringUtils;

public class PropertyPresenter extends ActivityPresenter {
    private String keyword;
    private String startDate, endDate;

    public PropertyPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    /**
     * Dates get day bounds so that the range covers whole days: "2020-05-01" as start becomes
     * "2020-05-01 00:00:00", and as end becomes "2020-05-01 23:59:59"; a value that
     * StringUtils.isAllNotBlank rejects is stored unchanged.
     */
    public void setFilter(String keyword, String startDate, String endDate) {
        this.keyword = keyword;
        this.startDate = StringUtils.isAllNotBlank(startDate) ? startDate + " 00:00:00" : startDate;
        this.endDate = StringUtils.isAllNotBlank(endDate) ? endDate + " 23:59:59" : endDate;
    }

    public void loadBulletins(int pageOffset, int pageSize) {
        // The company and community are read from UserSession on every call, so a page follows the
        // session as it stands at request time.
        String companyId = UserSession.getCompanyId();
        int communityId = UserSession.getCommunityNumber();
        requestNoticesList(companyId, communityId, keyword, startDate, endDate, pageOffset, pageSize);
    }

    private void requestNoticesList(String companyId, int communityId, String keyword, String startDate, String endDate, int pageOffset, int pageSize) {
        API.of(HttpService.class).queryCommunityNoticeList(companyId, communityId, keyword, startDate, endDate, pageOffset, pageSize)
                .enqueue(new SimpleCallback<PropertyDTO>() {
                    @Override
                    public void onSuccess(PropertyDTO response) {
                        // The reply may arrive after the view has been detached, so the view is
                        // checked before it is called.
                        if (PropertyPresenter.this.getView() != null)
                            ((PropertyListView) PropertyPresenter.this.getView()).showBulletins(response.getPropertyBeanList());
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (PropertyPresenter.this.getView() != null)
                            ((PropertyListView) PropertyPresenter.this.getView()).showError(msg);
                    }
                });
    }

    private void requestStyleBeanList(String companyId, int communityId, String keyword, String startDate, String endDate, int pageOffset, int pageSize) {
        // Same flow as requestNoticesList, but for the property style endpoint, and the rows go to
        // showProperties.
        API.of(HttpService.class).queryPropertyStyle(companyId, communityId, keyword, startDate, endDate, pageOffset, pageSize)
                .enqueue(new SimpleCallback<PropertyDTO>() {
                    @Override
                    public void onSuccess(PropertyDTO response) {
                        if (PropertyPresenter.this.getView() != null)
                            ((PropertyListView) PropertyPresenter.this.getView()).showProperties(response.getPropertyBeanList());
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (PropertyPresenter.this.getView() != null)
                            ((PropertyListView) PropertyPresenter.this.getView()).showError(msg);
                    }
                });
    }

    public void loadProperties(int pageOffset, int pageSize) {
        String companyId = UserSession.getCompanyId();
        int communityId = UserSession.getCommunityNumber();
        requestStyleBeanList(companyId, communityId, keyword, startDate, endDate, pageOffset, pageSize);
    }


}
