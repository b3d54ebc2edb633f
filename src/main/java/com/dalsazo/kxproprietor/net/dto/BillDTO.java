package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.BillBean;

public class BillDTO extends BaseDTO {
    @SerializedName("data")
    private BillBean billBean;

    public BillBean getBillBean() {
        return billBean;
    }
}
