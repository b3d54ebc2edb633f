/*
 * Response envelope whose "data" array becomes a list of CompanyOGBean; the field is
 * package-visible, so classes in this package may read it directly.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.CompanyOGBean;

import java.util.List;

public class CompanyOGDTO extends BaseDTO {

    @SerializedName("data")
    List<CompanyOGBean> companyOGBeanList;

    public List<CompanyOGBean> getCompanyOGBeanList() {
        return companyOGBeanList;
    }

    public void setCompanyOGBeanList(List<CompanyOGBean> companyOGBeanList) {
        this.companyOGBeanList = companyOGBeanList;
    }

    @Override
    public String toString() {
        // Shows only the list and leaves out code and message.
        return "CompanyOGDTO{" +
                "companyOGBeanList=" + companyOGBeanList +
                '}';
    }
}
