/*
 * Statistics reply built on BaseBillDTO rather than BaseDTO, so the extended value parses as a
 * double; the "data" array becomes a list of ExpenditureStaticsBean.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.ExpenditureStaticsBean;

import java.util.List;

public class ExpenditureStaticsDTO extends BaseBillDTO {

    @SerializedName("data")
    private List<ExpenditureStaticsBean> staticsBeanList;

    public List<ExpenditureStaticsBean> getStaticsBeanList() {
        return staticsBeanList;
    }

    public void setStaticsBeanList(List<ExpenditureStaticsBean> staticsBeanList) {
        this.staticsBeanList = staticsBeanList;
    }

    @Override
    public String toString() {
        // Leaves out the inherited code and message.
        return "ExpenditureStaticsDTO{" +
                "staticsBeanList=" + staticsBeanList +
                '}';
    }
}
