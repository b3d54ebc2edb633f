/*
 * Callbacks that CommunityPresenter uses to deliver the loaded community and the property user
 * list, alongside BaseView's error callback.
 */
package com.dalsazo.kxproprietor.activity.main.cominfo;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.entity.PropertyUserInfoBean;

import java.util.List;

public interface CommunityView extends BaseView {
    public void showCommunity(CommunityBean community);

    public void showPropertyUsers(List<PropertyUserInfoBean> users);
}
