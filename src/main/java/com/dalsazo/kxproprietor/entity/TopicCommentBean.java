/*
 * Extends CommentBean with a topic number; toString prints only that number, none of the inherited
 * fields.
 */
package com.dalsazo.kxproprietor.entity;

public class TopicCommentBean extends CommentBean{

    private int topicNumber;

    public int getTopicNumber() {
        return topicNumber;
    }

    @Override
    public String toString() {
        return "TopicCommentBean{" +
                "topicNumber=" + topicNumber +
                '}';
    }
}
