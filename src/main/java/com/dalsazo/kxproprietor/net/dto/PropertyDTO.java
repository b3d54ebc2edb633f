package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.PropertyBean;

import java.util.List;

public class PropertyDTO extends BaseDTO {
    @SerializedName("data")
    private List<PropertyBean> propertyBeanList;

    public List<PropertyBean> getPropertyBeanList() {
        return propertyBeanList;
    }
}
