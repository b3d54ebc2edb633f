package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.ImageBean;

public class ImageBeanDTO extends BaseDTO {
    @SerializedName("data")
    private ImageBean imageBean;

    public ImageBean getImageBean() {
        return imageBean;
    }
}
