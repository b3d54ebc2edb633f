/*
 * List adapter for CommonBillBean rows that share one item layout. Each row shows a title and an
 * amount. When the adapter is built as clickable, each row also shows an arrow and reports taps to
 * a BillItemListener with the row's layout position and the bill number.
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
import com.dalsazo.kxproprietor.adapter.base.BaseListAdapter;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.entity.CommonBillBean;

public class BillAdapter extends BaseListAdapter<CommonBillBean> {

    private boolean clickable;
    private BillItemListener itemListener;

    public BillAdapter(Activity activity, boolean clickable,
            BillItemListener itemListener) {
        super(activity);
        this.clickable = clickable;
        this.itemListener = itemListener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_bill;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is compared with the item layout id and then used directly as the layout
        // to inflate. Any other type goes to the base adapter.
        if (viewType == R.layout.item_bill) {
            View itemView = getInflater().inflate(viewType, parent, false);
            return new BillHolder(itemView);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    public interface BillItemListener {
        /**
         * layPosition is the holder's layout position at the moment of the tap. billNumber comes
         * from the bill bound to that row.
         */
        void onItemClick(int layPosition, int billNumber);
    }

    class BillHolder extends BaseViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.img_arrow)
        ImageView imageView;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(R.id.rootView)
        View rootView;

        public BillHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            final CommonBillBean bill = getItem(position);

            title.setText(bill.getTitle());
            // Appending an empty string turns the amount into text for setText.
            tv_amount.setText(bill.getAmount() + "");
            if (clickable) {
                imageView.setVisibility(View.VISIBLE);
                // A new listener is set on each bind. The final bill captures the item bound now,
                // while the position is read only when the tap happens.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemListener != null) {
                            itemListener.onItemClick(getLayoutPosition(), bill.getNumber());
                        }
                    }
                });
            } else {
                // INVISIBLE keeps the arrow's space in the layout. clickable is fixed for the
                // adapter's lifetime, so no recycled row carries a click listener from an earlier
                // bind.
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
