package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.ServiceBean;

import java.util.List;

public class ServiceDTO extends BaseDTO {
    @SerializedName("data")
    private List<ServiceBean> serviceBeanList;

    public List<ServiceBean> getServiceBeanList() {
        return serviceBeanList;
    }
}
