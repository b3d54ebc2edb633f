/*
 * Drives a grid of image paths in which a null entry stands for the add slot. bind shows either
 * the add slot with an upload hint, or a Glide-loaded picture with a delete button. A tap on a
 * loaded picture opens it in ShowImageDialog, and a tap on the add slot calls AddClickListener.
 * The delete button removes the entry and restores a trailing add slot while the list is below
 * maxCount. uploadedImages is shared by all holders and records which paths have finished loading,
 * which is what permits preview.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseListAdapter;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.dialog.ShowImageDialog;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

import java.util.HashMap;

public class ImageAdapter extends BaseListAdapter<String> {

    /**
     * When true, delete buttons are hidden on every cell.
     */
    private boolean readOnly;
    private AddClickListener addClickListener;

    /**
     * Upper bound on entries. It is used in the hint text and decides whether an add slot comes
     * back after a delete.
     */
    private int maxCount = 6;
    private boolean editable = false;
    private Activity context;

    /**
     * Keyed by path. An entry becomes true once Glide has delivered that bitmap.
     */
    private HashMap<String, Boolean> uploadedImages = new HashMap<>();

    public ImageAdapter(AddClickListener addClickListener, boolean readOnly, Activity context) {
        super(context);
        this.context = context;
        this.addClickListener = addClickListener;
        this.readOnly = readOnly;
        this.editable = false;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_gridview_image;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id itself, so it is inflated as is.
        if (viewType == R.layout.item_gridview_image) {
            View itemView = getInflater().inflate(viewType, parent, false);
            return new ImageHold(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so an entry's id changes when an earlier entry is removed.
        return position;
    }


    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clearing the drawable and the Glide request keeps a reused cell from showing a late
        // bitmap meant for its old path. The cast assumes every holder reaching here is an
        // ImageHold.
        if (holder != null) {
            ImageView img_photo = ((ImageHold) holder).img_photo;
            img_photo.setImageDrawable(null);
            Glide.with(img_photo.getContext()).clear(img_photo);
        }
        super.onViewRecycled(holder);
    }

    class ImageHold extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.img_photo)
        ImageView img_photo;
        @BindView(R.id.tv_add_hint)
        TextView mTv_hint;
        @BindView(R.id.img_delete)
        ImageView img_delete;

        public ImageHold(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The delete listener is set once per holder. onClick resolves the row from the layout
            // position at tap time.
            img_delete.setOnClickListener(this);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            String path = getItem(position);
            // A null path is the add slot.
            if (path == null) {
                img_delete.setVisibility(View.GONE);
                mTv_hint.setVisibility(View.VISIBLE);
                // The first slot shows the upload prompt, and a later slot shows a count. For
                // example, two photos plus the add slot give a size of 3 and read "3/6" with the
                // default maxCount.
                if (position == 0) {
                    img_photo.setImageResource(R.drawable.icon_upload_big);
                    mTv_hint.setText("上传图片");
                } else {
                    img_photo.setImageResource(R.drawable.icon_addimg_big);
                    mTv_hint.setText(getDataSize() + "/" + maxCount);
                }
                img_photo.setClickable(true);
            } else {
                img_delete.setVisibility(View.VISIBLE);
                mTv_hint.setVisibility(View.GONE);
                if (editable) {
                    img_photo.setClickable(true);
                } else {
                    img_photo.setClickable(false);
                }
                RequestBuilder<Bitmap> requestBuilder =
                        Glide.with(getActivity())
                                .asBitmap()
                                .placeholder(R.drawable.icon_upload_big)
                                .error(R.drawable.icon_default_head);
                requestBuilder.load(path);
                // CenterCrop runs first, then ImageLoadListener as a further transformation.
                RequestBuilder<Bitmap> tf = requestBuilder.transform(new CenterCrop(), new ImageLoadListener(context));
                tf.listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        uploadedImages.put(path, true);
                        return false;
                    }
                });
                tf.into(img_photo);
            }

            // Read-only mode overrides the visibility chosen above, so delete stays hidden even
            // for loaded pictures.
            if (readOnly) {
                img_delete.setVisibility(View.GONE);
            }
            img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a picture previews it once it has loaded. A tap on the add slot asks
                    // the listener to add.
                    if (path != null) {
                        //点击显示大图
                        if (StringUtils.isAllNotBlank(path) && uploadedImages.get(path) != null && uploadedImages.get(path)) {
                            ShowImageDialog showImageDialog = new ShowImageDialog(context);
                            showImageDialog.setImageUrl(path);
                            showImageDialog.show();
                        }
                    } else {
                        if (addClickListener != null) {
                            addClickListener.onAddClick();
                        }
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.img_delete) {
                // Removal uses the layout position at tap time.
                removeItem(getLayoutPosition());
                notifyItemRemoved(getLayoutPosition());
                // After a delete, a non-empty list below maxCount gets a trailing null if its last
                // entry is a photo. Example with maxCount 6: six photos, delete one, leaving size
                // 5 with a photo last. A null is added to make 6, and position 5 is refreshed as
                // the add slot.
                if (getDataSize() < maxCount && getDataSize() > 0) {
                    if (getItem(getDataSize() - 1) != null) {
                        add(null);
                    }
                    notifyItemChanged(getDataSize() - 1);
                }
            }
        }
    }

    public void setMaxCount(int maxCount) {
        // Takes effect for hints and deletes at the next bind or tap. Existing cells are not
        // redrawn here.
        this.maxCount = maxCount;
    }

    public interface AddClickListener {
        void onAddClick();
    }
}
