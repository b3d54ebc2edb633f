package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.UserBean;

public class UserDTO extends BaseDTO {
    @SerializedName("data")
    private UserBean userBean;

    public UserBean getUserBean() {
        return userBean;
    }
}
