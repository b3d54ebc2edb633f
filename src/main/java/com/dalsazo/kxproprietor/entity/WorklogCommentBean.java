/*
 * Extends CommentBean with a worklog number; toString prints only that number, none of the
 * inherited fields.
 */
package com.dalsazo.kxproprietor.entity;

public class WorklogCommentBean extends CommentBean{

    private int worklogNumber;

    public int getWorklogNumber() {
        return worklogNumber;
    }

    @Override
    public String toString() {
        return "WorklogCommentBean{" +
                "worklogNumber=" + worklogNumber +
                '}';
    }
}
