/*
 * Shows one image in a dialog. Glide loads it from the URL set with setImageUrl each time show is
 * called, and any touch the dialog itself receives closes it.
 */
package com.dalsazo.kxproprietor.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.StringUtils;

public class ShowImageDialog extends BaseDialog {

    @BindView(R.id.large_img)
    ImageView img_large;

    /**
     * Read only in show. Setting it while the dialog is already visible has no effect until the
     * next show.
     */
    private String imageUrl;

    public ShowImageDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_dialog;

    }

    public void setImageUrl(String url){
        this.imageUrl = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dialog.onTouchEvent only receives touches that no view in the window consumed. Any such
        // touch, even a move, closes the dialog.
        dismiss();
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        // super.show creates the dialog on its first call, so onCreate has run before Glide is
        // pointed at img_large.
        super.show();
        // When the URL is null or blank, no load is made, and the ImageView keeps whatever it
        // showed before.
        if(StringUtils.isAllNotBlank(imageUrl)){
            RequestBuilder<Bitmap> builder = Glide.with(getContext()).asBitmap();
            builder.load(imageUrl);
            builder.into(img_large);
        }
    }
}
