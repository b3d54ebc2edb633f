/*
 * Callbacks HouseListPresenter uses to hand the role list, the building tree, an added house and
 * an owner check result to the screen.
 */
package com.dalsazo.kxproprietor.activity.main.personal.house;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.TypeBean;

import java.util.List;

public interface HouseListView extends BaseView {
    void showUserTypes(List<TypeBean> list);

    void showBuildingTree(List<TypeBean> list);

    void onHouseAdded(CommonBean commonBean);

    void onOwnerValidated(boolean z);
}
