/*
 * Holds the common envelope of bill and statistics replies: a string status code, a message, an
 * extended amount kept as a double, and a total record count read from the JSON key "sumsize".
 * Callers test the outcome through isSuccess, tokenExpired and loginOut, which each compare the
 * code with one fixed string.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.utils.StringUtils;

public class BaseBillDTO {

    private String code;
    private String message;

    /**
     * This is a double, unlike the int in BaseDTO, so a fractional value in this field survives
     * parsing.
     */
    private double extended;
    @SerializedName(value = "sumsize")
    private int sumSize;

    public double getExtended() {
        return extended;
    }

    public void setExtended(int extended) {
        this.extended = extended;
    }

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
