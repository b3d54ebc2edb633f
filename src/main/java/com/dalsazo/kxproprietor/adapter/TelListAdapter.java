/*
 * Shows a paged list of TelBean contacts as name and phone text, each with an icon that opens the
 * phone dialer for that number. Rows are created only for the item_tel layout; other view types
 * come from the LoadMoreAdapter base.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.LoadMoreAdapter;
import com.dalsazo.kxproprietor.entity.TelBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class TelListAdapter extends LoadMoreAdapter<TelBean> {

    /**
     * Kept so click handlers can start the dial activity.
     */
    private Context context;

    public TelListAdapter(Activity activity) {
        super(activity);
        context = activity;
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_tel;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == R.layout.item_tel) {
            View v = getInflater().inflate(viewType, viewGroup, false);
            return new CommunityDataHolder(v);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    class CommunityDataHolder extends BaseViewHolder {

        @BindView(R.id.tv_property)
        TextView tvProperty;
        @BindView(R.id.iv_tel)
        ImageView ivTel;

        public CommunityDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {

            TelBean bean = getItem(position);
            // A null item is skipped, leaving the row's views as they were.
            if (bean == null) {
                return;
            }

            tvProperty.setText(bean.getName() + " : " + bean.getPhone());

            // The listener is reset on every bind, so a recycled row dials the bean it now shows.
            ivTel.setOnClickListener((v) -> callPhone(bean, v));

        }

        private void callPhone(TelBean bean, View v) {
            int id = v.getId();
            // DoubleClickUtil is given the view id and a 1000 ms window; when it reports a fast
            // repeat, nothing is dialed.
            if (DoubleClickUtil.isFastDoubleClick(id, 1000L)) return;
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getPhone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
