/*
 * Lays out keys as tiles that are each a third of the screen wide, naming each key and reporting
 * taps to the OnKeyClickListener given to the constructor. The item count is the data size alone,
 * so no extra footer row is counted. The icon for each tile comes from styleIndex, a counter
 * shared by all holders that advances on every bind, so the picture depends on the order in which
 * rows are bound rather than on their position.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.LoadMoreAdapter;
import com.dalsazo.kxproprietor.entity.KeyBean;

public class KeyAdapter extends LoadMoreAdapter<KeyBean> {
    private OnKeyClickListener listener;
    private int styleIndex = 0;
    private Context context;

    public KeyAdapter(Activity activity, OnKeyClickListener listener) {
        super(activity);
        this.context = activity;
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_all_key;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.item_all_key) {
            View view = getInflater().inflate(viewType, parent, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Width is the screen width in pixels divided by three; on a 1080-pixel-wide screen
            // each tile is 360 pixels.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 3;
            view.setLayoutParams(layoutParams);
            return new KeyViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        int itemCount = getDataSize();

        return itemCount;
    }

    class KeyViewHolder extends BaseViewHolder {
        ImageView keyIcon;
        TextView keyName;
        LinearLayout keyItem;

        public KeyViewHolder(View view) {
            super(view);
            this.keyIcon = view.findViewById(R.id.iv_key);
            this.keyName = view.findViewById(R.id.tv_key_name);
            this.keyItem = view.findViewById(R.id.ll_key_item);
        }

        @Override
        public void bind(int position) {
            Log.d("gyTest", getDataSize() + "   position : " + position);
            if (getDataSize() < 1) {
                return;
            }
            // The index is wrapped by the data size, so a position past the end reuses an item;
            // with 4 keys, position 5 reads item 1.
            KeyBean keyBean = getItem(position % getData().size());
            if (keyBean == null) {
                return;
            }
            Log.d("gyTest", "bindTo : " + keyBean.toString());
            setKeyIcon(keyIcon, getItem(position).getName());

            keyName.setText(keyBean.getName());
            keyItem.setOnClickListener(v -> onKeyItemClicked(position, keyBean, v));
        }

        private void setKeyIcon(ImageView keyIcon, String name) {
            // styleIndex counts 0 to 4 and then wraps, so five binds in a row give the first,
            // second, third, third and third icons before starting again.
            switch (styleIndex) {
                case 0:
                    keyIcon.setImageResource(R.mipmap.ic_the_first_key);
                    break;
                case 1:
                    keyIcon.setImageResource(R.mipmap.ic_the_second_key);
                    break;
                default:
                    keyIcon.setImageResource(R.mipmap.ic_the_third_key);
                    break;
            }
            // A key whose name equals the menu_visor_label string gets the visor icon instead, yet
            // the counter still advances.
            if (context.getResources().getString(R.string.menu_visor_label).equals(name)) {
                keyIcon.setImageResource(R.mipmap.ic_visor);
            }

            if (styleIndex == 4) {
                styleIndex = 0;
            } else {
                styleIndex++;
            }
        }

        private void onKeyItemClicked(int index, KeyBean bean, View view) {
            // Taps are passed on only when a listener was supplied.
            if (listener != null) {
                listener.onKeyClick(view, index, bean);
            }
        }
    }

    public interface OnKeyClickListener {
        void onKeyClick(View view, int index, KeyBean bean);
    }
}
