/*
 * Response envelope whose single "data" object becomes a FaceBean; isSuccess and the other code
 * checks come from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.FaceBean;

public class FaceDTO extends BaseDTO {
    @SerializedName("data")
    private FaceBean faceBean;

    public FaceBean getFaceBean() {
        return faceBean;
    }

    public void setFaceBean(FaceBean faceBean) {
        this.faceBean = faceBean;
    }

    @Override
    public String toString() {
        // Omits code and message.
        return "FaceDTO{" +
                "faceBean=" + faceBean +
                '}';
    }
}
