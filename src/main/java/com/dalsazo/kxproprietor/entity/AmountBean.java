/*
 * Holds two float amounts, inAmount and ountAmount, read through getters only; the fields are
 * package-private with no setters, so values can arrive only from code in this package or through
 * reflection.
 */
package com.dalsazo.kxproprietor.entity;

public class AmountBean {

    float inAmount;
    float ountAmount;

    public float getInAmount() {
        return inAmount;
    }

    public float getOuntAmount() {
        return ountAmount;
    }

    @Override
    public String toString() {
        return "AmountBean{" +
                "inAmount=" + inAmount +
                ", ountAmount=" + ountAmount +
                '}';
    }
}
