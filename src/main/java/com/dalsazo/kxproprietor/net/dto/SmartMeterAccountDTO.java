/*
 * Response envelope whose "data" array becomes a list of SmartMeterAccountBean; the list has only
 * a getter and is filled by parsing.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.SmartMeterAccountBean;

import java.util.List;

public class SmartMeterAccountDTO extends BaseDTO {
    @SerializedName("data")
    private List<SmartMeterAccountBean> accountBeanList;

    public List<SmartMeterAccountBean> getAccountBeanList() {
        return accountBeanList;
    }
}
