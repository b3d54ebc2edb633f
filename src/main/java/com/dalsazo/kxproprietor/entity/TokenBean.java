/*
 * Holds a token and its expiry time, both as strings, so any check of expiry has to parse
 * expireTime first.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class TokenBean implements Serializable {
    private String token ;
    private String expireTime ;

    public String getExpireTime() {
        return expireTime;
    }

    public String getToken() {
        return token;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints the token in full, so anything that logs this object also logs the token.
        return "TokenBean{" +
                "token='" + token + '\'' +
                ", expireTime='" + expireTime + '\'' +
                '}';
    }
}
