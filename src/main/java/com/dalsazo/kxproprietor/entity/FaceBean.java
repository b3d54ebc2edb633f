/*
 * Describes one face image that Gson fills, with @SerializedName mapping the lowercase keys
 * faceimage, headfaceimage and facedata. isLocalImage has no key mapping and is set through the
 * constructor or setLocalImage, so it is tracked apart from the server's data.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaceBean implements Serializable {

    @SerializedName("faceimage")
    private String faceImage;
    @SerializedName("headfaceimage")
    private String headFaceImage;
    @SerializedName("facedata")
    private String faceData;
    /**
     * Since the class has no no-arg constructor, Gson creates parsed instances without running a
     * constructor, so this stays false unless the JSON carries an isLocalImage key.
     */
    private boolean isLocalImage;

    /**
     * Sets only the image and the flag; headFaceImage and faceData stay null until their setters
     * run.
     */
    public FaceBean(String faceImage, boolean isLocalImage) {
        this.faceImage = faceImage;
        this.isLocalImage = isLocalImage;
    }

    public String getFaceData() {
        return faceData;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public String getHeadFaceImage() {
        return headFaceImage;
    }

    public boolean isLocalImage() {
        return isLocalImage;
    }

    public void setFaceData(String faceData) {
        this.faceData = faceData;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public void setHeadFaceImage(String headFaceImage) {
        this.headFaceImage = headFaceImage;
    }

    public void setLocalImage(boolean localImage) {
        isLocalImage = localImage;
    }

    @Override
    public String toString() {
        return "FaceBean{" +
                "faceImage='" + faceImage + '\'' +
                ", headFaceImage='" + headFaceImage + '\'' +
                ", isLocalImage=" + isLocalImage +
                ", faceData=" + faceData +
                '}';
    }

}
