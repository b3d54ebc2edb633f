/*
 * Pairs an int isAdd flag with a list of CommonBean entries so both travel together as one
 * Serializable object. getList returns the stored reference itself, which is null until set.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;
import java.util.List;

public class HouseUserBean implements Serializable {
    private int isAdd;
    private List<CommonBean> list;

    public int getIsAdd() {
        return isAdd;
    }

    public List<CommonBean> getList() {
        return list;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public void setList(List<CommonBean> list) {
        this.list = list;
    }
}
