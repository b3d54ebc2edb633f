/*
 * Keeps a list of items for a RecyclerView, uses each row's layout resource id as its view type,
 * and hands binding to the holder's own bind method. Subclasses supply getLayoutId and may build
 * their own holders by overriding onCreateViewHolder. The add, removeItem, clear and setData
 * methods change the list without notifying the view, so callers must call a notify method
 * afterwards.
 */
package com.dalsazo.kxproprietor.adapter.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private List<T> data = new ArrayList<>();

    public BaseListAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    protected abstract int getLayoutId(int position);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout id, so it is inflated directly; the plain BaseViewHolder binds
        // nothing.
        View view = LayoutInflater.from(this.getActivity()).inflate(viewType, parent, false);
        return new BaseViewHolder(view);
    }

    public List<T> getData() {
        return this.data;
    }

    public boolean add(T item) {
        return data.add(item);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getLayoutId(position);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T removeItem(int position) {
        return data.remove(position);
    }

    public void setData(List<T> data) {
        // The given list itself becomes the backing list, so later changes to it show in the
        // adapter.
        this.data = data;
    }

    public int getDataSize() {
        return this.data.size();
    }

    public Activity getActivity() {
        return activity;
    }

    protected LayoutInflater getInflater() {
        return inflater;
    }

    public void clear() {
        this.data.clear();
    }
}
