/*
 * Gson response wrapper that maps the JSON "data" object to a VersionBean; success and code checks
 * used by APICallback come from BaseDTO, and toString shows only the bean.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.VersionBean;

public class VersionDTO extends BaseDTO {

    @SerializedName("data")
    private VersionBean versionBean;

    public VersionBean getVersion() {
        return versionBean;
    }

    public void setVersion(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    @Override
    public String toString() {
        return "VersionDTO{" +
                "versionBean=" + versionBean +
                '}';
    }
}
