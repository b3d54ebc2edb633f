/*
 * Gson response wrapper mapping the JSON "data" array to a list of WorklogRecordBean; the getter
 * returns null when the response carries no "data" key.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.WorklogRecordBean;

import java.util.List;

public class WorklogRecordDTO extends BaseDTO {
    @SerializedName("data")
    List<WorklogRecordBean> mWorklogRecordBeans;

    public WorklogRecordDTO() {
    }

    public List<WorklogRecordBean> getWorklogRecordBeans() {
        return mWorklogRecordBeans;
    }
}
