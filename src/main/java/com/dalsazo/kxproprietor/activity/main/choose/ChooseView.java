/*
 * Callbacks ChoosePresenter uses to report bound entries, a finished unbind, a finished login step
 * and fetched community details to its screen.
 */
package com.dalsazo.kxproprietor.activity.main.choose;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.entity.PersonBlindBean;

import java.util.List;

public interface ChooseView extends BaseView {
    void onCommunitiesLoaded(List<CommunityBean> communityBeans);
    void showPersonBlinds(List<PersonBlindBean> list);
    void onUnbindSuccess();

    void onSwitchRequested(boolean showLoading);
}
