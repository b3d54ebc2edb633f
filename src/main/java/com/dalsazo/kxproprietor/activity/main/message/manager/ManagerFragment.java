package com.dalsazo.kxproprietor.activity.main.message.manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.activity.base.BaseFragment;
import com.dalsazo.kxproprietor.activity.base.BaseView;

/**
 * A list screen with a RecyclerView and an empty-state group.
 */
public class ManagerFragment extends BaseFragment<Object> implements BaseView{
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    /**
     * This field holds the layout_nodata group, not a generic view.
     */
    @BindView(R.id.layout_nodata)
    ViewGroup view;

    @OnClick(R.id.ll_back)
    public void onViewClicked(View v) {
        throw null;
    }
}
