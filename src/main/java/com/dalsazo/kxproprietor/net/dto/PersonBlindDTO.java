/*
 * Response envelope whose "data" array becomes a list of PersonBlindBean. There is no setter, so
 * the list is filled only by parsing.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.PersonBlindBean;

import java.util.List;

public class PersonBlindDTO extends BaseDTO {
    @SerializedName("data")
    private List<PersonBlindBean> mBeanList;

    public List<PersonBlindBean> getBeanList() {
        return mBeanList;
    }

    @Override
    public String toString() {
        return "PersonBlindDTO{" +
                "mBeanList=" + mBeanList +
                '}';
    }
}
