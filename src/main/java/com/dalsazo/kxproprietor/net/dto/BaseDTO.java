/*
 * Holds the common envelope of most replies: a string status code, a message, an int extended
 * value and a total record count read from "sumsize". Subclasses add their own "data" field.
 * Callers check isSuccess first and use tokenExpired and loginOut to tell the other fixed codes
 * apart.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.utils.StringUtils;

public class BaseDTO {

    private String code;
    private String message;

    private int extended;
    @SerializedName(value = "sumsize")
    private int sumSize;

    public int getExtended() {
        return extended;
    }

    public void setExtended(int extended) {
        this.extended = extended;
    }

    /**
     * The total number of records on the server side; PageDTO compares it with offset plus limit
     * to detect the last page.
     */
    public int getSumSize() {
        return sumSize;
    }

    public void setSumSize(int sumSize) {
        this.sumSize = sumSize;
    }

    public boolean isSuccess() {
        return StringUtils.equalsNonBlank(getCode(), "0");
    }

    public boolean tokenExpired() {
        return StringUtils.equalsNonBlank(getCode(), "100025");
    }

    public boolean loginOut(){
        return StringUtils.equalsNonBlank(getCode(), "100029");
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "BaseDTO{" +
                "message='" + message + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
