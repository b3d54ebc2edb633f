/*
 * Wraps a row view and keeps its root, with a bind hook that subclasses fill in to draw the row
 * for a position.
 */
package com.dalsazo.kxproprietor.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View rootView;

    public BaseViewHolder(View view) {
        super(view);
        this.rootView = view;
    }


    public void bind(int position) {
    }

    public View getRootView() {
        return rootView;
    }

}
