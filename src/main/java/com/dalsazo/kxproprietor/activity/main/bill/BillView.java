/*
 * Callbacks that the presenter uses to hand each statistics result to the screen: the row list,
 * the summary count and the summary total, with one method for each bill type.
 */
package com.dalsazo.kxproprietor.activity.main.bill;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.ChargesStatisticsRespBean;
import com.dalsazo.kxproprietor.entity.ExpenditureStaticsBean;

import java.util.List;

public interface BillView extends BaseView {

    void showChargesStatistics(List<ChargesStatisticsRespBean> chargesStatisticsRespBeans, int size, double doubleExtended);

    void showExpenditureStatistics(List<ExpenditureStaticsBean> expenditureStaticsBeans, int size, double doubleExtended);

}
