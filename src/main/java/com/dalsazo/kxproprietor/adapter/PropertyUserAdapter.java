/*
 * Shows a non-paged list of property staff, each row with a center-cropped face image, a name and
 * a position. The holder is created only for the staff layout id, and other view types fall
 * through to BaseListAdapter. bind reads the PropertyUserInfoBean at the row's position from the
 * base adapter.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseListAdapter;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.entity.PropertyUserInfoBean;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

public class PropertyUserAdapter extends BaseListAdapter<PropertyUserInfoBean> {

    public PropertyUserAdapter(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_property_user;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.item_property_user) {
            View view = getInflater().inflate(viewType, parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.image_head)
        ImageView mImageView;
        @BindView(R.id.tv_name)
        TextView mTv_name;
        @BindView(R.id.tv_position)
        TextView mTv_position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(int position) {
            // The base bind runs first. The item is then used without a null check, so getItem
            // must return a bean for every bound position.
            super.bind(position);
            PropertyUserInfoBean userInfoBean = getItem(position);
            String faceImage = userInfoBean.getFaceImage();
            // Glide loads the face as a bitmap and falls back to the default head drawable when
            // the load fails.
            RequestBuilder requestBuilder = Glide.with(getActivity()).asBitmap().error(R.drawable.icon_default_head);
            requestBuilder.load(faceImage);
            ((RequestBuilder) requestBuilder.transform(new CenterCrop(), new ImageLoadListener(getActivity(), 0))).into(mImageView);
            mTv_name.setText(userInfoBean.getName());
            mTv_position.setText(userInfoBean.getPosition());
        }
    }

}
