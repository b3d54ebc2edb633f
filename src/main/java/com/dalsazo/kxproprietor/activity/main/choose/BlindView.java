/*
 * Callbacks BlindPresenter uses to deliver a completed bind and a loaded community list to its
 * screen.
 */
package com.dalsazo.kxproprietor.activity.main.choose;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommunityBean;

import java.util.List;

public interface BlindView extends BaseView{
    void onBindSuccess();

    void onCommunitiesLoaded(List<CommunityBean> communityBeans);
}
