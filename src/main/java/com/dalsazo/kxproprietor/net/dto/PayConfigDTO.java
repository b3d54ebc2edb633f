/*
 * Wraps a "data" object parsed into a PayConfigBean. Unlike the other envelopes it does not extend
 * BaseDTO, so it has no code, message or status checks.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.PayConfigBean;

public class PayConfigDTO {

    @SerializedName("data")
    private PayConfigBean mPayConfigBean;

    public PayConfigBean getPayConfigBean() {
        return mPayConfigBean;
    }

    @Override
    public String toString() {
        return "PayConfigDTO{" +
                "mPayConfigBean=" + mPayConfigBean +
                '}';
    }
}
