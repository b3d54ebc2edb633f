// Stand-in for hongyang's TagAdapter: the items of a TagFlowLayout, the view made for each and
// the positions selected at the start.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> selectedList = new HashSet<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Only stores it, used at the next setAdapter; the library also refreshes the layout.
     */
    public void setSelectedList(Set<Integer> set) {
        selectedList.clear();
        selectedList.addAll(set);
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    View createView(FlowLayout parent, int position) {
        return getView(parent, position, data.get(position));
    }

    Set<Integer> getSelectedList() {
        return selectedList;
    }
}
