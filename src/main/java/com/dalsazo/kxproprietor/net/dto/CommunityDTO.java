package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.CommunityBean;

import java.util.List;

public class CommunityDTO extends BaseDTO {
    @SerializedName("data")
    private List<CommunityBean> communityBeanList;

    public List<CommunityBean> getCommunityBeanList() {
        return communityBeanList;
    }
}
