/*
 * Gson response wrapper that maps the JSON "data" object to a VisitorBean, with a getter and
 * setter for it; status fields come from BaseDTO and toString prints only the bean.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.VisitorBean;

public class VisitorDTO extends BaseDTO {

    @SerializedName("data")
    private VisitorBean visitorBean;

    public VisitorBean getVisitorBean() {
        return visitorBean;
    }

    public void setVisitorBean(VisitorBean visitorBean) {
        this.visitorBean = visitorBean;
    }

    @Override
    public String toString() {
        return "VisitorDTO{" +
                "visitorBean=" + visitorBean +
                '}';
    }
}
