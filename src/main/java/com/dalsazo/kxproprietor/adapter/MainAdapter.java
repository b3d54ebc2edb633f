/*
 * Fills a grid of MainItem menu entries, each showing its title and its icon resource.
 * onCreateViewHolder makes a MainHolder for the grid cell layout, and bind fills it. A tap
 * anywhere on the cell reports to the ItemActionListener set through setListener.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsazo.f.ui.ItemActionListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainItem;
import com.dalsazo.kxproprietor.adapter.base.BaseListAdapter;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;

public class MainAdapter extends BaseListAdapter<MainItem> {
    /**
     * Optional. Taps are dropped while it is null.
     */
    private ItemActionListener listener;

    public MainAdapter(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_gridview;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id, which is inflated directly. Other types fall back to the
        // base adapter.
        if (viewType == R.layout.item_gridview) {
            View itemView = getInflater().inflate(viewType, parent, false);
            return new MainHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class MainHolder extends BaseViewHolder {
        @BindView(R.id.rootview)
        ViewGroup rootView;
        @BindView(R.id.grid_tv)
        TextView textView;
        @BindView(R.id.grid_img)
        ImageView imageView;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            textView.setText(getItem(position).getTitle());
            imageView.setImageResource(getItem(position).getIconRes());
            // A new listener is attached on each bind, so the captured position matches the
            // current item.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Action code 0 is the only one this adapter sends.
                        listener.onItemAction(position, getItem(position), 0);
                    }
                }
            });
        }
    }

    /**
     * Can be called before or after items are bound, since the click handler reads the field at
     * tap time.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
