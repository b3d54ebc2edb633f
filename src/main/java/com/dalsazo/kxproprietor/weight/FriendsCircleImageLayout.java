package com.dalsazo.kxproprietor.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture grid under the name the topic-details layout uses.
 */
public class FriendsCircleImageLayout extends CircleImageLayout {

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
