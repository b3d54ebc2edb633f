// Stand-in for hongyang's TagFlowLayout: lays out one view per adapter item, toggles an item's
// selection when it is clicked (shown through the view's selected state) and reports the selected
// positions to the listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.createView(this, i);
            int position = i;
            view.setOnClickListener(v -> toggle(position));
            addView(view);
        }
        for (int pos : adapter.getSelectedList()) {
            if (pos >= 0 && pos < getChildCount()) {
                selected.add(pos);
                getChildAt(pos).setSelected(true);
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * No selection limit applies here, so every click toggles, whereas the library's TagFlowLayout
     * reads a max_select attribute that can cap how many items are selected.
     */
    private void toggle(int position) {
        boolean nowSelected = !selected.remove(position);
        if (nowSelected) {
            selected.add(position);
        }
        getChildAt(position).setSelected(nowSelected);
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }
}
