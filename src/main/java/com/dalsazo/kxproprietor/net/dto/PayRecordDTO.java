/*
 * Response envelope whose "data" array becomes a list of PayRecordBean, with the status fields and
 * checks inherited from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.PayRecordBean;

import java.util.List;

public class PayRecordDTO extends BaseDTO {
    @SerializedName("data")
    private List<PayRecordBean> payRecordBeans;

    public List<PayRecordBean> getPayRecordBeans() {
        return payRecordBeans;
    }

    public void setPayRecordBeans(List<PayRecordBean> payRecordBeans) {
        this.payRecordBeans = payRecordBeans;
    }
}
