package com.dalsazo.kxproprietor.entity;

/**
 * An uploaded image: the URL it is served under.
 */
public class ImageBean {
    private String fileurl;

    public String getFileurl() {
        return fileurl;
    }
}
