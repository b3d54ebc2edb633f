/*
 * Response envelope whose single "data" object is read as a CommonBean, the same type that
 * CommonListDTO holds in a list.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.CommonBean;

public class PersonDTO extends BaseDTO {

    @SerializedName("data")
    private CommonBean personBean;

    public CommonBean getPersonBean() {
        return personBean;
    }

    public void setPersonBean(CommonBean personBean) {
        this.personBean = personBean;
    }

    @Override
    public String toString() {
        // Prints only the bean.
        return "PersonDTO{" +
                "personBean=" + personBean +
                '}';
    }
}
