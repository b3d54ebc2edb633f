/*
 * Callback the record presenter uses to deliver a fetched record list, possibly null or empty, to
 * the screen.
 */
package com.dalsazo.kxproprietor.activity.main.payment.record;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.PayRecordBean;

import java.util.List;

public interface PayRecordView extends BaseView {
    void showRecords(List<PayRecordBean> records);
}
