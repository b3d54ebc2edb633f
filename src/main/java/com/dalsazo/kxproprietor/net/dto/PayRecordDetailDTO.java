/*
 * Response envelope whose single "data" object becomes a RecordDetailBean, with code, message and
 * status checks inherited from BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.RecordDetailBean;

public class PayRecordDetailDTO extends BaseDTO {

    @SerializedName("data")
    private RecordDetailBean recordDetailBean;

    public RecordDetailBean getRecordDetailBean() {
        return recordDetailBean;
    }

    public void setRecordDetailBean(RecordDetailBean recordDetailBean) {
        this.recordDetailBean = recordDetailBean;
    }
}
