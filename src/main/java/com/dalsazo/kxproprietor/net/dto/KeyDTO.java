/*
 * Response envelope whose "data" array becomes a list of KeyBean, even though the field name is
 * singular.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.KeyBean;

import java.util.List;

public class KeyDTO extends BaseDTO {
    @SerializedName("data")
    private List<KeyBean> keyBean;

    public List<KeyBean> getKeyBean() {
        return keyBean;
    }

    public void setKeyBean(List<KeyBean> keyBean) {
        this.keyBean = keyBean;
    }

    @Override
    public String toString() {
        // Leaves out the inherited code and message.
        return "KeyDTO{" +
                "keyBean=" + keyBean +
                '}';
    }
}
