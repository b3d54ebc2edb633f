/*
 * Gson response wrapper that maps the JSON "data" array to a list of WorklogCommentBean; with no
 * "data" key the getter returns null, not an empty list.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.WorklogCommentBean;

import java.util.List;

public class WorkLogCommentDTO extends BaseDTO {

    @SerializedName("data")
    List<WorklogCommentBean> mWorklogCommentBeans;

    public WorkLogCommentDTO() {
    }

    public List<WorklogCommentBean> getWorklogCommentBeans() {
        return mWorklogCommentBeans;
    }
}
