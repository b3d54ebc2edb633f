package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;

public class PageDTO extends BaseDTO {

    @SerializedName(value = "sumsize")
    private int sumSize;

    /**
     * Last page once offset + limit reaches the total. For example, sumSize 45, offset 40, limit
     * 10 gives 45 <= 50.
     */
    public boolean isLastPage(int offset, int limit) {
        return getSumSize() <= offset + limit;
    }

    @Override
    public int getSumSize() {
        return sumSize;
    }

    @Override
    public void setSumSize(int sumSize) {
        this.sumSize = sumSize;
    }

    @Override
    public String toString() {
        return "BasePageDTO{" +
                "sumSize=" + sumSize +
                '}';
    }
}
