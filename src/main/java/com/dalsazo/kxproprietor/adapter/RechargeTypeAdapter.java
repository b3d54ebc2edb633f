/*
 * Lists recharge types in a plain list without a loading row, showing each type's name and balance
 * with a recharge button. Each button press passes that row's bean to the
 * OnRechargeTypeClickListener given to the constructor, after dropping rapid repeat taps.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseListAdapter;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.entity.RechargeTypeBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class RechargeTypeAdapter extends BaseListAdapter<RechargeTypeBean> {
    private OnRechargeTypeClickListener listener;

    public RechargeTypeAdapter(Activity activity, OnRechargeTypeClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_recharge_type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses item_recharge_type, so this branch handles all rows and the base
        // class is reached only for other layouts.
        if (viewType == R.layout.item_recharge_type) {
            View view = getInflater().inflate(viewType, parent, false);
            return new RechargeTypeViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class RechargeTypeViewHolder extends BaseViewHolder {
        TextView nameView;
        TextView amountView;
        TextView rechargeButton;

        public RechargeTypeViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_recharge_type_name);
            this.amountView = view.findViewById(R.id.tv_recharge_type_amount);
            this.rechargeButton = view.findViewById(R.id.tv_recharge);
        }

        @Override
        public void bind(int position) {
            RechargeTypeBean bean = getItem(position);
            // A null entry is skipped, so the row keeps whatever the view already shows.
            if (bean == null) {
                return;
            }
            this.nameView.setText(bean.getChargeName());
            // The amount is framed by a balance label before it and the yuan unit after it.
            this.amountView.setText("余额：" + bean.getChargeAmount() + "元");
            this.rechargeButton.setOnClickListener(v -> onRechargeClicked(bean, v));
        }

        private void onRechargeClicked(RechargeTypeBean bean, View view) {
            // Taps that DoubleClickUtil flags as a fast repeat for this button id, using the 1000
            // argument, are ignored.
            if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
                return;
            }
            listener.onRechargeTypeClick(bean);
        }
    }

    public interface OnRechargeTypeClickListener {
        void onRechargeTypeClick(RechargeTypeBean bean);
    }
}
