package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.BillBean;

/**
 * Response of queryUnpaidSumData: the house's unpaid total and prepaid balance.
 */
public class UnpaidSumDTO extends BaseDTO {
    @SerializedName("data")
    private BillBean billBean;

    public BillBean getBillBean() {
        return billBean;
    }
}
