package com.dalsazo.kxproprietor.activity.main.personal.house;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommonBean;

import java.util.List;

/**
 * Callbacks that ApplyHousePresenter makes to the house application screen.
 */
public interface ApplyHouseView extends BaseView {
    /**
     * Gets back the list position that was passed to applyHouse.
     */
    void onApplySuccess(int position);

    /**
     * Passed true when no NetEase login follows or that login fails, and false otherwise.
     */
    void onLoginResult(boolean move);

    void showPersonHouses(List<CommonBean> commonBeans);
}
