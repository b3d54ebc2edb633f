/*
 * Lists property notices as paged rows, each showing a cover image, title, creation time, HTML
 * content and a pinned marker. Each CommunityDataHolder binds a PropertyBean. On tap it opens a
 * details page through PageNavigator, with a type and number chosen from that bean.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.LoadMoreAdapter;
import com.dalsazo.kxproprietor.entity.PropertyBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.HtmlUtils;
import com.dalsazo.kxproprietor.utils.PageNavigator;

public class PropertyAdapter extends LoadMoreAdapter<PropertyBean> {
    private Context context;

    public PropertyAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_property;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows whose view type is the property layout id get this holder; other view types go to
        // LoadMoreAdapter.
        if (viewType == R.layout.item_property) {
            View view = getInflater().inflate(viewType, parent, false);
            return new CommunityDataHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class CommunityDataHolder extends BaseViewHolder {
        @BindView(R.id.iv_top)
        ImageView ivTop;
        @BindView(R.id.iv_property_image)
        ImageView ivPropertyImage;
        @BindView(R.id.tv_property_title)
        TextView tvPropertyTitle;
        @BindView(R.id.tv_property_details)
        TextView tvPropertyDetails;
        @BindView(R.id.tv_create_date)
        TextView tvCreateDate;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;


        public CommunityDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onItemClick(PropertyBean item, View view) {
            if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
                return;
            }
            // A positive CMS number picks type 2 and sends that number; otherwise type 1 sends the
            // notice number. For example, cmsNumber 5 gives type 2 with 5, while cmsNumber 0 and
            // noticeNumber 12 give type 1 with 12.
            int type = item.getCmsNumber() > 0 ? 2 : 1;
            int DataNum = type == 1 ?
                    item.getNoticeNumber() : item.getCmsNumber();
            PageNavigator.openQueryDetails(context, item.getTitle(), type, DataNum);
        }

        @Override
        public void bind(int position) {
            PropertyBean item = getItem(position);
            if (item == null) {
                return;
            }
            tvCreateDate.setText(item.getCreateTime());
            // When the background image fails to load, Glide shows the default property image.
            Glide.with(context).load(item.getBgImage())
                    .error(R.mipmap.ic_property_default)
                    .into(ivPropertyImage);
            tvPropertyTitle.setText(item.getTitle());
            // The top marker shows only when isTop is exactly 1.
            ivTop.setVisibility(item.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            tvPropertyDetails.setText(HtmlUtils.fromHtml(item.getContent()));
            // The listener captures the bean itself, so the tap uses the data bound here rather
            // than looking up a position later.
            llRoot.setOnClickListener(view -> onItemClick(item, view));
        }
    }
}
