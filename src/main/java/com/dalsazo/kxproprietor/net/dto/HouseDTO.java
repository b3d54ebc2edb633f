package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.TypeBean;

import java.util.List;

public class HouseDTO extends BaseDTO {
    @SerializedName("data")
    private List<TypeBean> typeBeanList;

    public List<TypeBean> getTypeBeanList() {
        return typeBeanList;
    }
}
