/*
 * Response envelope whose single "data" object becomes a TokenBean; callers can use the inherited
 * tokenExpired and loginOut checks on the same reply.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.TokenBean;

public class TokenDTO extends BaseDTO {

    @SerializedName("data")
    private TokenBean tokenBean;

    public TokenBean getTokenBean() {
        return tokenBean;
    }

    public void setTokenBean(TokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }

    @Override
    public String toString() {
        return "TokenDTO{" +
                "tokenBean=" + tokenBean +
                '}';
    }
}
