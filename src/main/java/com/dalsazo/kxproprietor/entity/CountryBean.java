package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

/**
 * A country of the nationality picker: ISO code and Chinese name.
 */
public class CountryBean implements Serializable {
    private String code;
    private String zh;

    public CountryBean(String code, String zh) {
        this.code = code;
        this.zh = zh;
    }

    public String getZh() {
        return zh;
    }
}
