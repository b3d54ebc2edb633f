/*
 * Callbacks through which KeyPresenter reports a loaded page of keys and the outcome of an
 * open-door request.
 */
package com.dalsazo.kxproprietor.activity.main.key;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.KeyBean;

import java.util.List;

public interface KeyView extends BaseView {

    void onKeyListLoaded(List<KeyBean> keyBeans);

    void onOpenDoorResult(boolean success);
}
