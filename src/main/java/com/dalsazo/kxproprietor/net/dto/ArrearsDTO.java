/*
 * Response envelope whose JSON "data" array becomes a list of ArrearsBean; the status checks come
 * from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.ArrearsBean;

import java.util.List;

public class ArrearsDTO extends BaseDTO {
    @SerializedName("data")
    private List<ArrearsBean> mArrearsBeans;

    public List<ArrearsBean> getArrearsBeans() {
        // Null when the response carries no "data" field, since Gson then leaves the field unset.
        return mArrearsBeans;
    }

    @Override
    public String toString() {
        return "ArrearsDTO{" +
                "mArrearsBeans=" + mArrearsBeans +
                '}';
    }
}
