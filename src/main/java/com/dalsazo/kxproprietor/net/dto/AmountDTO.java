/*
 * Response envelope whose JSON "data" object is parsed into an AmountBean; code and message come
 * from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.AmountBean;

public class AmountDTO extends BaseDTO {
    @SerializedName("data")
    private AmountBean mAmountBean;

    public AmountBean getAmountBean() {
        return mAmountBean;
    }
}
