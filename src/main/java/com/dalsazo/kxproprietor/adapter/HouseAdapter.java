/*
 * Shows a paged list of house applications, one row per CommonBean, with its address, its review
 * status and an action button. onCreateViewHolder builds a CommunityDataHolder for the row layout,
 * and bind fills it through updateStatus. A tap on the button passes a one-second double-click
 * guard and then reaches the OperateListener given at construction, with the row position and the
 * status.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.LoadMoreAdapter;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class HouseAdapter extends LoadMoreAdapter<CommonBean> {
    /**
     * Receives button taps. It is called without a null check, so the constructor must be given
     * one.
     */
    private OperateListener listener;

    public HouseAdapter(Activity context, OperateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_house_list;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type doubles as the layout resource id, so it is inflated directly. Any other
        // type goes to the base adapter.
        if (viewType == R.layout.item_house_list) {
            View itemView = getInflater().inflate(viewType, parent, false);
            return new CommunityDataHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class CommunityDataHolder extends BaseViewHolder {

        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_operate)
        TextView tvOperate;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public CommunityDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Repeated taps on the same view id within 1000 ms are dropped, so a quick double tap
         * sends only one onOperate call.
         */
        private void onOperateClick(int type, int position, View v) {
            if (DoubleClickUtil.isFastDoubleClick(v.getId(), 1000L)) {
                return;
            }
            listener.onOperate(position, type);
        }


        /**
         * Status 1 means pending review and shows no button. Status 2 means rejected and shows a
         * reapply button. Status 3 means approved and shows a set-as-current button, with an
         * owner, resident or tenant label for identity 1, 2 or 3. Other values leave the views
         * unchanged.
         */
        private void updateStatus(int type, int identity) {

            if (type == 1) {
                ivStatus.setImageResource(R.mipmap.ic_pending_review);
                tvOperate.setVisibility(View.GONE);
                tvStatus.setText("待审核");
            }
            if (type == 2) {
                ivStatus.setImageResource(R.mipmap.ic_audit_failed);
                tvStatus.setText("被拒绝");
                tvOperate.setText("重新申请");
                tvOperate.setVisibility(View.VISIBLE);
            }
            if (type == 3) {
                ivStatus.setImageResource(R.mipmap.ic_examination_passed);
                tvOperate.setText("设置当前");
                tvOperate.setVisibility(View.VISIBLE);
                if (identity == 1) {
                    tvStatus.setText("我是业主");
                }
                if (identity == 2) {
                    tvStatus.setText("我是住户");
                }
                if (identity == 3) {
                    tvStatus.setText("我是租客");
                }
            }
        }

        @Override
        public void bind(int position) {
            CommonBean item = getItem(position);
            // A missing item leaves the row's views untouched.
            if (item == null) {
                return;
            }
            tvAddress.setText(item.getAddress());
            int type = item.getStatus();
            updateStatus(type, item.getType());
            // The lambda captures this bind's status and position, so the listener receives the
            // values from the latest bind of this holder.
            tvOperate.setOnClickListener(v -> onOperateClick(type, position, v));
        }
    }

    public interface OperateListener {
        void onOperate(int position, int type);
    }
}
