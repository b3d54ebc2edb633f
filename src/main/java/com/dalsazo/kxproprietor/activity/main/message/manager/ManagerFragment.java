/*
 * Fragment form of the butler list screen: a recycler view and a no-data group are bound, but the
 * shown code does not fill them. The back control defers to the host activity's back handling, and
 * errors appear through ToastUtils.
 */
package com.dalsazo.kxproprietor.activity.main.message.manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseFragment;
import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class ManagerFragment extends BaseFragment implements BaseView{
    protected int getLayoutId() {
        return R.layout.fragment_manager;
    }

    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_nodata)
    ViewGroup view;

    @OnClick(R.id.ll_back)
    public void onViewClicked(View v) {
        // requireActivity throws if the fragment is not attached to an activity.
        requireActivity().onBackPressed();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showError(getContext(), msg);
    }
}
