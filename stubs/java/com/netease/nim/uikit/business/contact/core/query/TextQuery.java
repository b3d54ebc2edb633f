// Stand-in for the NetEase NIM UI kit's TextQuery: the search text, plus extra arguments some providers read.
package com.netease.nim.uikit.business.contact.core.query;

public class TextQuery {

    public final String text;

    public Object[] extra;

    public TextQuery(String text) {
        this.text = text;
    }
}
