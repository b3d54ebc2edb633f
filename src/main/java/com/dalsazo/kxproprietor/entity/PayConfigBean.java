/*
 * Exposes four int switches as booleans, each true only when its stored value is exactly 1. So 0,
 * 2 or -1 all read as false.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class PayConfigBean implements Serializable {
    /**
     * The fields are package-private with no setters, so only code in this package or reflection
     * can fill them.
     */
    int isAli ;
    int isWx ;
    int isAda ;
    int isAdaWxlite ;


    public boolean isAda() {
        return isAda==1;
    }


    public boolean isAdaWxlite() {
        return isAdaWxlite==1;
    }

    public boolean isAli() {
        return isAli==1;
    }

    public boolean isWx() {
        return isWx==1;
    }

    @Override
    public String toString() {
        return "PayConfigBean{" +
                "isAli=" + isAli +
                ", isWx=" + isWx +
                ", isAda=" + isAda +
                ", isAdaWxlite=" + isAdaWxlite +
                '}';
    }
}
