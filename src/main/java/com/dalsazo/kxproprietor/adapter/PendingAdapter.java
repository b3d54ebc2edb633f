/*
 * Lists ArrearsBean entries as rows that show an address and the amount payable.
 * onCreateViewHolder makes a ViewHolder for the row layout, and bind copies the two values into
 * its text views.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseListAdapter;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.entity.ArrearsBean;

public class PendingAdapter extends BaseListAdapter<ArrearsBean> {
    public PendingAdapter(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_pending;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id, which is inflated as is. Other types go to the base
        // adapter.
        if (viewType == R.layout.item_pending) {
            View itemView = getInflater().inflate(viewType, parent, false);
            return new ViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.tv_account)
        TextView mTvAccount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // The item is used without a null check, so every position must hold an entry.
            ArrearsBean item = getItem(position);
            mTvAddress.setText(item.getAddress());
            // Appending an empty string turns the amount into its string form before display.
            mTvAccount.setText(item.getAccountPayable() + "");
        }
    }
}
