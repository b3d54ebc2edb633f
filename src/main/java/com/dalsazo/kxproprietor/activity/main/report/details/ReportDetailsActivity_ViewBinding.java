/*
 * Connects ReportDetailsActivity to its layout. The constructor looks up each annotated view by id
 * in source, stores it in the activity's field, and routes clicks on btn_send, ll_back,
 * layout_comment and layout_like to onViewClicked. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind may run only once after
 * construction; it clears both the activity's fields and the stored views.
 */
package com.dalsazo.kxproprietor.activity.main.report.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.weight.CircleImageLayout;

public class ReportDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private ReportDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener; the four fields pair with the four
     * clickable ids.
     */
    private View viewBtnSend;
    private View viewLlBack;
    private View viewLayoutComment;
    private View viewLayoutLike;

    public ReportDetailsActivity_ViewBinding(final ReportDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has the wrong type. A layout change therefore fails at bind time rather than as a
        // later null.
        target.mImageHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImageHead'", ImageView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextName'", TextView.class);
        target.mTvProcessing = Utils.findRequiredViewAsType(source, R.id.tv_processing_context, "field 'mTvProcessing'", TextView.class);
        target.mTvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish_context, "field 'mTvFinish'", TextView.class);
        target.mTvUnfinish = Utils.findRequiredViewAsType(source, R.id.tv_unfinish_context, "field 'mTvUnfinish'", TextView.class);
        target.circleImageLayout = Utils.findRequiredViewAsType(source, R.id.friendimage, "field 'circleImageLayout'", CircleImageLayout.class);
        target.mImageLine = Utils.findRequiredViewAsType(source, R.id.line_space, "field 'mImageLine'", ImageView.class);
        target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recycle_Comment, "field 'mRecyclerComment'", RecyclerView.class);
        target.mRecyclerLike = Utils.findRequiredViewAsType(source, R.id.recycleView_like, "field 'mRecyclerLike'", RecyclerView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mImgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'mImgPraise'", ImageView.class);
        target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", ViewGroup.class);
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
        // btn_send is both a field and a click target, so it is found once as a plain View, kept,
        // and then cast to Button for the field.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
        target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", Button.class);
        viewBtnSend = view;
        // ButterKnife's DebouncingOnClickListener drops another click that arrives before it
        // re-enables clicks on the main thread; onViewClicked then applies its own check with a
        // 1000 ms window.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mTextDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTextDate'", TextView.class);
        // The remaining three targets bind only a click method, no field.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_comment, "method 'onViewClicked'");
        viewLayoutComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_like, "method 'onViewClicked'");
        viewLayoutLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReportDetailsActivity target = this.target;
        // A second unbind throws instead of clearing an activity that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the guard above trips on any later call.
        this.target = null;

        // Nulling the activity's view fields drops its references to the view tree.
        target.mImageHead = null;
        target.mTextName = null;
        target.mTvProcessing = null;
        target.mTvFinish = null;
        target.mTvUnfinish = null;
        target.circleImageLayout = null;
        target.mImageLine = null;
        target.mRecyclerComment = null;
        target.mRecyclerLike = null;
        target.mTvPraise = null;
        target.mTvComment = null;
        target.mImgPraise = null;
        target.mLayoutEdit = null;
        target.mEditComment = null;
        target.mBtnSend = null;
        target.mNestedScrollView = null;
        target.mTextDate = null;

        // Listeners are removed through the stored views, because the activity's fields no longer
        // point at them; each stored view is then released.
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewLayoutComment.setOnClickListener(null);
        viewLayoutComment = null;
        viewLayoutLike.setOnClickListener(null);
        viewLayoutLike = null;
    }
}
