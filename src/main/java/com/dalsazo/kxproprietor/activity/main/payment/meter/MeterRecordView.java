/*
 * Callback through which the presenter returns meter records along with their count and total
 * amount.
 */
package com.dalsazo.kxproprietor.activity.main.payment.meter;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.SmartMeterChargeBean;

import java.util.List;

public interface MeterRecordView extends BaseView {
    void showRecords(List<SmartMeterChargeBean> bills, int count, double sumAmount);
}
