/*
 * Response envelope whose "data" array becomes a list of RechargeTypeBean; the status checks and
 * counts come from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.RechargeTypeBean;

import java.util.List;

public class RechargeDTO extends BaseDTO {
    @SerializedName("data")
    private List<RechargeTypeBean> rechargeTypeBeans;

    public List<RechargeTypeBean> getRechargeTypeBeans() {
        return rechargeTypeBeans;
    }

    public void setRechargeTypeBeans(List<RechargeTypeBean> rechargeTypeBeans) {
        this.rechargeTypeBeans = rechargeTypeBeans;
    }
}
