/*
 * Shows a paged list of repair orders and turns taps on each row into callbacks on
 * OnRepairActionListener. bind fills the text fields and the rating from a RepairBean.
 * updateButtons then shows or hides the handler, time and score sections, the two action buttons
 * and the hint texts according to the deal state. Click handlers read the listener field and the
 * layout position when tapped. A listener set later through setRepairActionListener therefore also
 * applies to rows already on screen.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.LoadMoreAdapter;
import com.dalsazo.kxproprietor.entity.RepairBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class RepairAdapter extends LoadMoreAdapter<RepairBean> {
    /**
     * Kept to resolve string resources in getString.
     */
    private Context context;
    /**
     * Must be set before any row is tapped, because all three click handlers call it directly.
     */
    private OnRepairActionListener listener;

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_repair;
    }

    public RepairAdapter(Activity context, OnRepairActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public void setRepairActionListener(OnRepairActionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows whose view type equals the repair layout id get this holder; other types go to
        // LoadMoreAdapter.
        if (viewType == R.layout.item_repair) {
            View view = getInflater().inflate(viewType, parent, false);
            return new CommunityDataHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class CommunityDataHolder extends BaseViewHolder {
        @BindView(R.id.ll_repair_root)
        LinearLayout llRepairRoot;
        @BindView(R.id.tv_service_name)
        TextView tvServiceName;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.tv_booking_time)
        TextView tvBookingTime;
        @BindView(R.id.ll_dealWith_person)
        LinearLayout llDealWithName;
        @BindView(R.id.tv_dealWith_name)
        TextView tvDealWithName;
        @BindView(R.id.ll_dealWith_time)
        LinearLayout llDealWithTime;
        @BindView(R.id.tv_dealWith_time)
        TextView tvDealWithTime;
        @BindView(R.id.ll_dealWith_score)
        LinearLayout llDealWithScore;
        @BindView(R.id.rb_dealWith_score)
        RatingBar rbDealWithScore;
        @BindView(R.id.tv_repair_number)
        TextView tvRepairNumber;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_result_hint)
        TextView tvResultHint;
        @BindView(R.id.tv_result_hint1)
        TextView tvResultHint1;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.tv_left)
        TextView tvLeft;

        public CommunityDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onRightButtonClick(int position, View view) {
            // Repeat taps that DoubleClickUtil flags for this view id, with 1000 as the interval,
            // are dropped; the same guard covers the left button and row taps below.
            if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
                return;
            }
            listener.onRightClick2(position);
        }

        private void onLeftButtonClick(int position, View view) {
            if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
                return;
            }
            listener.onLeftClick(position);
        }

        private void onItemClick(int position, RepairBean item, View view) {
            if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
                return;
            }
            // The row tap sends the current position together with the order's data number, read
            // from the bean captured at bind time.
            listener.onDealWithClick(position, item.getDataNumber());
        }

        /**
         * State 0 shows the left button and labels the right one "编辑", hiding the handler, time
         * and score sections. State 1 shows the handler section and labels the right button
         * "确认解决". State 2 shows handler, time and score and hides both buttons. Any other state
         * gets the same views as state 1 but the end hints, because the hint choice falls to its
         * last branch.
         */
        private void updateButtons(int state) {
            llDealWithName.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
            llDealWithTime.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            llDealWithScore.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
            tvLeft.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            tvRight.setText(state == 0 ? "编辑" : "确认解决");

            tvRight.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
            tvResultHint.setText(getString(state == 0 ?
                    R.string.repair_submit_hint : state == 1 ?
                    R.string.repair_processing_hint : R.string.repair_end_hint));
            tvResultHint1.setText(getString(state == 0 ?
                    R.string.repair_submit_hint1 : state == 1 ?
                    R.string.repair_processing_hint1 : R.string.repair_end_hint1));
        }

        @Override
        public void bind(int position) {
            RepairBean item = getItem(position);

            if (item == null) {
                return;
            }
            tvServiceName.setText(item.getServiceName());
            tvReason.setText(item.getDescription());
            tvBookingTime.setText(item.getBookingDealTime());
            tvRepairNumber.setText(item.getDataNumber());
            tvCreateTime.setText(item.getCreateTime());
            tvDealWithName.setText(item.getDealWithName());
            tvDealWithTime.setText(item.getDealWithTime());
            rbDealWithScore.setRating(item.getDealWithScore());
            // This must run on every bind, since a recycled row would otherwise keep the
            // visibility and hints of the order it showed before.
            updateButtons(item.getDealState());
            // The position is read when tapped, so it stays right after rows above are removed.
            tvRight.setOnClickListener(view -> onRightButtonClick(getLayoutPosition(), view));
            tvLeft.setOnClickListener(view -> onLeftButtonClick(getLayoutPosition(), view));
            llRepairRoot.setOnClickListener(view -> onItemClick(getLayoutPosition(), item, view));

        }
    }


    /**
     * Resolves a string resource through the Activity passed to the constructor; updateButtons
     * uses it for the hint texts.
     */
    public String getString(int id) {
        return context.getResources().getString(id);
    }

    public interface OnRepairActionListener {
        void onLeftClick(int index);

        void onRightClick2(int index);

        /**
         * The id argument receives the order's data number.
         */
        void onDealWithClick(int index, String id);
    }
}
