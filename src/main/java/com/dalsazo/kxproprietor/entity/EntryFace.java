/*
 * Pairs an image path with a float feature array; the constructor takes only the path, so the
 * feature stays null until setFeature is called.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;
import java.util.Arrays;

public class EntryFace implements Serializable {
    private String path;
    private float[] feature;

    public EntryFace(String path) {
        this.path = path;
    }

    public float[] getFeature() {
        return feature;
    }

    public String getPath() {
        return path;
    }

    public void setFeature(float[] feature) {
        // Stores the array reference itself, so later writes to the caller's array show up here.
        this.feature = feature;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" while no feature is set and otherwise every element.
        return "EntryFace{" +
                "path='" + path + '\'' +
                ", feature=" + Arrays.toString(feature) +
                '}';
    }
}
