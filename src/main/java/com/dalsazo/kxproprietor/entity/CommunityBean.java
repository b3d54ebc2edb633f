package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

/**
 * A community; communityNumber -1 means none.
 */
public class CommunityBean implements Serializable {
    private int communityNumber;
    private String name;
    private String companynumber;
    private String companyName;
    private String address;
    private String area;
    private int isAllowCertificateAdd;
    private int isAllowOtherCertificateAdd;
    private DetailExtendInfoBean detailExtendInfo;
    private CommunityStatisticsBean communityStatistics;

    public int getCommunityNumber() {
        return communityNumber;
    }

    public String getName() {
        return name;
    }

    public String getCompanynumber() {
        return companynumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public int getIsAllowCertificateAdd() {
        return isAllowCertificateAdd;
    }

    public int getIsAllowOtherCertificateAdd() {
        return isAllowOtherCertificateAdd;
    }

    public DetailExtendInfoBean getDetailExtendInfo() {
        return detailExtendInfo;
    }

    public CommunityStatisticsBean getCommunityStatistics() {
        return communityStatistics;
    }
}
