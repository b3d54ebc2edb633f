/*
 * Couples an image string with an int index, so an image and its place in a sequence can be passed
 * together as one Serializable object. index reads 0 until it is set.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class LoadImageBean implements Serializable {
    private String img ;
    private int index ;

    public String getImg() {
        return img;
    }

    public int getIndex() {
        return index;
    }


    public void setImg(String img) {
        this.img = img;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "LoadImageBean{" +
                "img='" + img + '\'' +
                ", index=" + index +
                '}';
    }
}
