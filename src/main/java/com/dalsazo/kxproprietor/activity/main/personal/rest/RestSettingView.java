/*
 * Callbacks through which the rest-time presenter returns a picked time, a save result, tag data
 * and errors to the screen.
 */
package com.dalsazo.kxproprietor.activity.main.personal.rest;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.KeyBean;

import java.util.List;

public interface RestSettingView extends BaseView {
    void onTimeSelected(String timeStr);

    void onSettingSaved();

    void showKeyList(List<KeyBean> keyBeans);

    @Override
    void showError(String msg);
}
