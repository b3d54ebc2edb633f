/*
 * Response envelope whose "data" array is read into a list of ButlerBean, alongside the code and
 * message from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.ButlerBean;

import java.util.List;

public class ButlerDTO extends BaseDTO {
    @SerializedName("data")
    private List<ButlerBean> beanList;

    public List<ButlerBean> getBeanList() {
        return beanList;
    }

    /**
     * Stores the given list reference as it is; no copy is made.
     */
    public void setBeanList(List<ButlerBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public String toString() {
        return "ButlerDTO{" +
                "beanList=" + beanList +
                '}';
    }
}
