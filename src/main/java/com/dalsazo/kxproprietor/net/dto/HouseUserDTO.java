/*
 * Response envelope whose single "data" object becomes a HouseUserBean, with code, message and
 * sumsize inherited from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.HouseUserBean;

public class HouseUserDTO extends BaseDTO {
    @SerializedName("data")
    private HouseUserBean houseUserBean;

    public HouseUserBean getHouseUserBean() {
        return houseUserBean;
    }

    public void setHouseUserBean(HouseUserBean houseUserBean) {
        this.houseUserBean = houseUserBean;
    }

    @Override
    public String toString() {
        // Prints only the bean, not the inherited status fields.
        return "HouseUserDTO{" +
                "houseUserBean=" + houseUserBean +
                '}';
    }
}
