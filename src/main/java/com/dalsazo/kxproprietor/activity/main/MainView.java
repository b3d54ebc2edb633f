/*
 * Callbacks that MainPresenter uses to push fetched data to the home screen, one per request type.
 * showError, which the presenter calls on failure, comes from BaseView.
 */
package com.dalsazo.kxproprietor.activity.main;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.AmountBean;
import com.dalsazo.kxproprietor.entity.ChargesStatisticsRespBean;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.ExpenditureStaticsBean;
import com.dalsazo.kxproprietor.entity.KeyBean;
import com.dalsazo.kxproprietor.entity.PropertyBean;
import com.dalsazo.kxproprietor.entity.TopicBean;

import java.util.List;

public interface MainView extends BaseView {
    void showNotices(List<PropertyBean> propertyBeans);
    void showPropertyStyle(List<PropertyBean> propertyBeans);
    /**
     * For both statistics methods, the int is the response's sumSize and the double is its
     * extended value, as MainPresenter passes them.
     */
    void showChargeStatistics(List<ChargesStatisticsRespBean> chargesStatisticsRespBeans,int i,double bd);
    void showExpenditureStatistics(List<ExpenditureStaticsBean> expenditureStaticsBeans, int i, double bd);
    void showEntranceGuards(List<KeyBean> EntranceGuards);
    void showTopicRecords(List<TopicBean> topicBeans);
    void showAccountBalance(AmountBean amountBean);
    void showPersonHouses(List<CommonBean> getCommonBean, int total);
    void showUnpaidSum(float unpaidSum);
}
