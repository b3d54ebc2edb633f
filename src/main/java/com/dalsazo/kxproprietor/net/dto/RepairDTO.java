package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.RepairBean;

import java.util.List;

public class RepairDTO extends BaseDTO {
    @SerializedName("data")
    private List<RepairBean> repairBeanList;

    public List<RepairBean> getRepairBeanList() {
        return repairBeanList;
    }
}
