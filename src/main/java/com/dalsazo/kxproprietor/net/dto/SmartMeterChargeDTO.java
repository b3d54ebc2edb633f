/*
 * Bill reply built on BaseBillDTO, so its extended value parses as a double; the "data" array
 * becomes a list of SmartMeterChargeBean.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.SmartMeterChargeBean;

import java.util.List;

public class SmartMeterChargeDTO extends BaseBillDTO {

    @SerializedName("data")
    private List<SmartMeterChargeBean> chargeBeans;

    public List<SmartMeterChargeBean> getChargeBeans() {
        return chargeBeans;
    }

    public void setChargeBeans(List<SmartMeterChargeBean> chargeBeans) {
        this.chargeBeans = chargeBeans;
    }
}
