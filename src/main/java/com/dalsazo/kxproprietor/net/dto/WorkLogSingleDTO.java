/*
 * Gson response wrapper for a single WorklogRecordBean under the JSON "data" key; only a getter is
 * exposed, so callers can read the bean but not replace it.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.WorklogRecordBean;

public class WorkLogSingleDTO extends BaseDTO {
    @SerializedName("data")
    private WorklogRecordBean mWorklogRecordBean;

    public WorkLogSingleDTO() {
    }

    public WorklogRecordBean getWorklogRecordBean() {
        return mWorklogRecordBean;
    }
}
