/*
 * Shows a paged list of TypeBean names and reports the tapped row to a TypeClickListener. Row
 * views are looked up with findViewById. Each bind sets the name and puts a click handler on the
 * row's root layout, which filters rapid repeats before calling the listener.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.LoadMoreAdapter;
import com.dalsazo.kxproprietor.entity.TypeBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class TypeListAdapter extends LoadMoreAdapter<TypeBean> {

    /**
     * Must be set through setListener before any row is tapped, because onRowClick calls it
     * directly.
     */
    private TypeClickListener listener;

    public TypeListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_type_list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == R.layout.item_type_list) {
            View v = getInflater().inflate(viewType, viewGroup, false);
            return new TypeViewHolder(v);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    public void setListener(TypeClickListener listener) {
        this.listener = listener;
    }

    public interface TypeClickListener {
        void onTypeSelected(TypeBean typeBean, int position);
    }

    class TypeViewHolder extends BaseViewHolder {

        TextView nameText;
        RelativeLayout rootLayout;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_content);
            rootLayout = itemView.findViewById(R.id.rlv_root);
        }

        private void onRowClick(TypeBean bean, int position, View view) {
            int id = view.getId();
            // DoubleClickUtil is given the view id and a 200 ms window; a reported repeat drops
            // the tap.
            if (DoubleClickUtil.isFastDoubleClick(id, 200L)) {
                return;
            }
            listener.onTypeSelected(bean, position);
        }

        @Override
        public void bind(int position) {

            TypeBean bean = getItem(position);
            // A null item is skipped, and the row keeps its previous content and handler.
            if (bean == null) {
                return;
            }

            nameText.setText(bean.getName());
            // position is captured at bind time and passed unchanged to the listener.
            rootLayout.setOnClickListener((v) -> onRowClick(bean, position, v));
        }
    }
}
