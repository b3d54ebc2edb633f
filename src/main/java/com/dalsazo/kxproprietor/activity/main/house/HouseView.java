/*
 * Callbacks HousePresenter uses to deliver a loaded page of persons and a confirmed deletion by
 * list position, alongside BaseView's error display.
 */
package com.dalsazo.kxproprietor.activity.main.house;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommonBean;

import java.util.List;

public interface HouseView extends BaseView {

    /**
     * 获取住户列表
     *
     * @param persons 住户列表
     */
    void showPersons(List<CommonBean> persons);

    /**
     * 删除成功
     *
     * @param position 序号
     */
    void onPersonDeleted(int position);
}
