/*
 * Response envelope whose single "data" object becomes a PayResBean; success is checked through
 * BaseDTO.isSuccess.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.PayResBean;

public class PayResDTO extends BaseDTO {
    @SerializedName("data")
    private PayResBean payResBean;

    public PayResBean getPayResBean() {
        return payResBean;
    }

    public void setPayResBean(PayResBean payResBean) {
        this.payResBean = payResBean;
    }
}
