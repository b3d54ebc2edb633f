/*
 * Wraps a single pay_info string, readable only through its getter.
 */
package com.dalsazo.kxproprietor.entity;

public class ExpendBean {
    String pay_info;

    public String getPay_info() {
        return pay_info;
    }
}
