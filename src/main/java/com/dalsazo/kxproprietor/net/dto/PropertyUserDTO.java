/*
 * Response envelope whose "data" array becomes a list of PropertyUserInfoBean, with code, message
 * and sumsize inherited from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.PropertyUserInfoBean;

import java.util.List;

public class PropertyUserDTO extends BaseDTO {

    @SerializedName("data")
    private List<PropertyUserInfoBean> mUserInfoBeans;

    public List<PropertyUserInfoBean> getUserInfoBeans() {
        return mUserInfoBeans;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show through this
     * object.
     */
    public void setUserInfoBeans(List<PropertyUserInfoBean> mUserInfoBeans) {
        this.mUserInfoBeans = mUserInfoBeans;
    }

    @Override
    public String toString() {
        return "PropertyUserDTO{" +
                "mUserInfoBeans=" + mUserInfoBeans +
                '}';
    }
}
