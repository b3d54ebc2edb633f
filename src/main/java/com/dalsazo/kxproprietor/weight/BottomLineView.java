package com.dalsazo.kxproprietor.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab label with a line under it; the selected tab has dark text and a visible line.
 */
public class BottomLineView extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int LINE_COLOR = Color.parseColor("#009900");

    private final TextView textView;
    private final View line;

    public BottomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        textView = new TextView(context);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, Math.round(10 * density), 0, Math.round(8 * density));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        line = new View(context);
        line.setBackgroundColor(LINE_COLOR);
        addView(line, new LayoutParams(Math.round(40 * density), Math.round(2 * density)));
        setSelectedState(false);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setSelectedState(boolean selected) {
        textView.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        line.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
