/*
 * Results RepairPresenter hands back to the screen: a loaded page, a row removed after score
 * confirmation, and a row removed after withdrawal.
 */
package com.dalsazo.kxproprietor.activity.main.repair;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.RepairBean;

import java.util.List;

public interface RepairView extends BaseView {
    void onListLoaded(List<RepairBean> repairList);

    void onDeleteSuccess(int position);

    void removeItem(int position);
}
