package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

/**
 * A property-office phone entry.
 */
public class TelBean implements Serializable {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
