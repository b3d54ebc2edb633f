/*
 * Holds a person's name, position and face image. The image getter prefers the first entry of
 * faceList over the stored faceImage field.
 */
package com.dalsazo.kxproprietor.entity;

import com.dalsazo.kxproprietor.utils.ListUtils;

import java.util.List;

public class PropertyUserInfoBean {
    private String faceImage ;
    private String position ;
    private String name ;
    private List<UserFaceBean> faceList ;

    public String getFaceImage() {
        // When faceList has entries, the first entry's image is returned and the field is ignored.
        // For example, a list [A, B] yields A's image. Otherwise the faceImage field is returned.
        if (ListUtils.isNotEmpty(getFaceList()))
            return getFaceList().get(0).getFaceImage();
        return faceImage;
    }

    public List<UserFaceBean> getFaceList() {
        return faceList;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Prints the raw faceImage field, not the getFaceImage result, so it can differ from what
        // the getter returns.
        return "PropertyUserInfoBean{" +
                "faceImage='" + faceImage + '\'' +
                ", position='" + position + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
