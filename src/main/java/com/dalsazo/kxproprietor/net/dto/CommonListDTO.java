/*
 * Response envelope whose "data" array is read into a list of CommonBean, the same element type
 * that PersonDTO uses for a single "data" object.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.CommonBean;

import java.util.List;

public class CommonListDTO extends BaseDTO {

    @SerializedName("data")
    private List<CommonBean> commonBeanList;

    public List<CommonBean> getCommonBeanList() {
        return commonBeanList;
    }

    public void setCommonBeanList(List<CommonBean> commonBeanList) {
        this.commonBeanList = commonBeanList;
    }

    @Override
    public String toString() {
        // Omits the inherited code and message.
        return "CommonListDTO{" +
                "commonBeanList=" + commonBeanList +
                '}';
    }
}
