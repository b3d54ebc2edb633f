/*
 * Callbacks through which the presenter delivers a fetched page of bulletin or style rows to the
 * screen.
 */
package com.dalsazo.kxproprietor.activity.main.property;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.PropertyBean;

import java.util.List;

public interface PropertyListView extends BaseView {

    void showProperties(List<PropertyBean> propertyBeanList);

    void showBulletins(List<PropertyBean> styleBeanList);

}
