/*
 * Lets SelCommunityPresenter hand one loaded page of communities to its screen, which is
 * SelCommunityActivity.
 */
package com.dalsazo.kxproprietor.activity.community;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommunityBean;

import java.util.List;

public interface SelCommunityView extends BaseView {

    void showCommunities(List<CommunityBean> communities);
}
