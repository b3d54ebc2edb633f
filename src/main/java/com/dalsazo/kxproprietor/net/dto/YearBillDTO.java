/*
 * Gson response wrapper mapping the JSON "data" array to a list of YearBillBean, with a setter as
 * well as a getter; status fields are inherited from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.YearBillBean;

import java.util.List;

public class YearBillDTO extends BaseDTO {
    @SerializedName("data")
    private List<YearBillBean> yearBillBeanList;

    public List<YearBillBean> getYearBillBeanList() {
        return yearBillBeanList;
    }

    public void setYearBillBeanList(List<YearBillBean> yearBillBeanList) {
        this.yearBillBeanList = yearBillBeanList;
    }
}
