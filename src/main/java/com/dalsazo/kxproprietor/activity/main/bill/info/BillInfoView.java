/*
 * The callbacks BillInfoPresenter uses to give BillInfoFragment a list of charge or expenditure
 * rows, a count and a total, or an error through BaseView.
 */
package com.dalsazo.kxproprietor.activity.main.bill.info;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.ChargesStatisticsRespBean;
import com.dalsazo.kxproprietor.entity.ExpenditureStaticsBean;

import java.util.List;

public interface BillInfoView extends BaseView {
    void showChargesStatistics(List<ChargesStatisticsRespBean> statisticsRespBeans, int sumSize, double examples);

    void showExpenditureStatistics(List<ExpenditureStaticsBean> staticsBeans,int sumSize, double extended);
}
