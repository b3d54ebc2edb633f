/*
 * Response envelope whose single "data" object becomes a RepairBean, with status fields inherited
 * from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.RepairBean;

public class RepairDetailsDTO extends BaseDTO {
    @SerializedName("data")
    private RepairBean repairBean;

    public RepairBean getRepairBean() {
        return repairBean;
    }

    public void setRepairBean(RepairBean repairBean) {
        this.repairBean = repairBean;
    }

    @Override
    public String toString() {
        // Prints only the bean, under the label RepairDTO.
        return "RepairDTO{" +
                "repairBean=" + repairBean +
                '}';
    }
}
