/*
 * Shows face photos in a list where a null item stands for the add-photo slot, and the delete
 * logic adds that slot back so it stays last. Binding a FaceBean loads its image with Glide and
 * shows the delete button. Binding the null slot shows the add icon and a count out of five.
 * Tapping the slot calls the PhotoActionListener, while tapping delete removes the row and
 * refreshes the list's tail. readOnly hides the delete button on each row bound after it is set.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseListAdapter;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.entity.FaceBean;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

public class PhotoAdapter extends BaseListAdapter {

    private PhotoActionListener listener;
    private boolean readOnly;

    /**
     * Activity used to build the ImageLoadListener transformation for each photo load; the base
     * adapter also receives it through super.
     */
    private Activity activity2;

    public PhotoAdapter(PhotoActionListener listener, boolean readOnly, Activity activity) {
        super(activity);
        this.activity2 = activity;
        this.listener = listener;
        this.readOnly = readOnly;
    }


    @Override
    protected int getLayoutId(int i) {
        return R.layout.item_take_photo;
    }

    @Override
    public PhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is inflated directly as a layout resource, so it has to be the id getLayoutId
        // returns, which is item_take_photo for every position.
        View view = getInflater().inflate(viewType, viewGroup, false);
        return new PhotoAdapter.PhotoViewHolder(view);
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    class PhotoViewHolder extends BaseViewHolder implements View.OnClickListener {

        private ImageView photoImage;
        private ImageView deleteButton;
        private TextView hintText;

        PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.iv_photo);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            hintText = itemView.findViewById(R.id.tv_add_hint);
            // Both views route to this holder's onClick, which tells them apart by view id.
            photoImage.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {

            FaceBean bean = (FaceBean) getItem(position);

            // A null item is the add slot, and its hint counts the other items: with three photos
            // plus the slot, getDataSize() is 4 and the text reads 3/5.
            if (bean == null) {
                deleteButton.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                hintText.setText((getDataSize() - 1) + "/5");
                photoImage.setImageResource(R.mipmap.ic_add_photo);
                photoImage.setClickable(true);
            } else {

                deleteButton.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                // Only the add slot's image stays clickable, so the iv_photo case in onClick fires
                // for that slot alone.
                photoImage.setClickable(false);

                ((RequestBuilder) Glide.with(getActivity()).load(bean.getFaceImage())
                        .transform(new CenterCrop(), new ImageLoadListener(activity2)))
                        .into(photoImage);
            }

            // Runs after either branch, so read-only mode overrides the visibility set above.
            if (readOnly) deleteButton.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_photo:
                     listener.onAddPhoto();
                    break;
                case R.id.iv_delete:
                    // Removes by the current layout position rather than the bind-time position,
                    // because earlier deletions shift rows.
                    removeItem(getLayoutPosition());
                    notifyItemRemoved(getLayoutPosition());
                    Log.e("gyTest","size = " + getDataSize());

                    // Puts the add slot back after a delete. With five photos and no slot,
                    // deleting one leaves four, and since the last item is a photo, null is
                    // appended and that last position is refreshed. An emptied list gets no slot.
                    if (getDataSize() < 5 && getDataSize() > 0) {
                        if (getItem(getDataSize() - 1) != null) add(null);
                        notifyItemChanged(getDataSize() - 1);
                    }
                    break;
            }
        }
    }

    /**
     * Callback for taps on the add-photo slot; the adapter itself does not pick images.
     */
    public interface PhotoActionListener {
        void onAddPhoto();
    }
}
