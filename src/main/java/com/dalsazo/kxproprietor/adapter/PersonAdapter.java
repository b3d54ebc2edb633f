/*
 * Shows a paged list of household persons, one CommonBean per row, with an avatar, name, masked
 * phone, creation time and a role tag. onCreateViewHolder builds a CommunityDataHolder for the
 * person layout, and its bind fills the row and wires two taps. The delete icon opens a
 * DeleteDialog that reports back through the listener given to the constructor. A tap on the row
 * itself calls OnPersonClickListener with the bound position. The Activity passed in is kept as
 * the context for both Glide and the dialog.
 */
package com.dalsazo.kxproprietor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;
import com.dalsazo.kxproprietor.adapter.base.LoadMoreAdapter;
import com.dalsazo.kxproprietor.dialog.DeleteDialog;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.FaceBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

import java.util.List;

public class PersonAdapter extends LoadMoreAdapter<CommonBean> {
    private Context context;
    private OnPersonClickListener clickListener;
    private DeleteDialog.OnRightClickListener deleteListener;

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_house_person;
    }

    public PersonAdapter(Activity context, DeleteDialog.OnRightClickListener listener,
                         OnPersonClickListener listener1) {
        super(context);
        this.context = context;
        this.deleteListener = listener;
        this.clickListener = listener1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the person layout builds a holder here; any other view type is left to
        // LoadMoreAdapter.
        if (viewType == R.layout.item_house_person) {
            View view = getInflater().inflate(viewType, parent, false);
            return new CommunityDataHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    class CommunityDataHolder extends BaseViewHolder {
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_head_avatar)
        ImageView ivHeadAvatar;
        @BindView(R.id.tv_person_name)
        TextView tvPersonName;
        @BindView(R.id.tv_person_phone)
        TextView tvPersonPhone;
        @BindView(R.id.tv_create_date)
        TextView tvCreateDate;
        @BindView(R.id.rlv_root)
        RelativeLayout rlvRoot;
        @BindView(R.id.iv_tag)
        ImageView ivTag;

        public CommunityDataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onDeleteClick(int position, View view) {
            // The dialog receives the row position and the delete listener, and what happens on
            // confirm is up to that listener.
            new DeleteDialog(context, deleteListener, "", position).show();
        }

        private void onItemClick(int position, View view) {
            // Repeat taps that DoubleClickUtil flags for this view id, with 1000 as the interval,
            // are dropped before they reach the listener.
            if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) {
                return;
            }
            clickListener.onPersonSelected(position);
        }

        @Override
        public void bind(int position) {
            CommonBean item = getItem(position);
            if (item == null) {
                return;
            }
            // Only the first face in the list is used. An empty list or a blank first image shows
            // the default face instead.
            List<FaceBean> list = item.getFaceList();
            if (ListUtils.isNotEmpty(list) && StringUtils.isAllNotBlank(list.get(0).getFaceImage())) {
                    Glide.with(context).load(list.get(0).getFaceImage())
                            .error(R.mipmap.ic_default_face)
                            .transform(new CenterCrop(), new ImageLoadListener(context))
                            .into(ivHeadAvatar);
            } else {
                // Clearing cancels any earlier Glide request on this recycled view, so a late
                // image from a previous row cannot replace the default face.
                Glide.with(context).clear(ivHeadAvatar);
                ivHeadAvatar.setImageResource(R.mipmap.ic_default_face);
            }
            tvPersonName.setText(item.getName());
            tvPersonPhone.setText(StringUtils.maskPhone(item.getPhoneNumber()));
            tvCreateDate.setText(item.getCreateTime());
            // The delete icon shows only when the session user type is 1 and the row's type is not
            // 1. For example, user type 1 with row type 2 shows it, while row type 1 or any other
            // user type hides it.
            ivDelete.setVisibility(UserSession.getUserType() == 1 && item.getType() != 1
                    ? View.VISIBLE : View.GONE);
            if (item.getType() == 1) {
                ivTag.setImageResource(R.mipmap.ic_proprietor);
            }
            if (item.getType() == 2) {
                ivTag.setImageResource(R.mipmap.ic_resident_family);
            }
            if (item.getType() == 3) {
                ivTag.setImageResource(R.mipmap.ic_tenant);
            }
            // Both listeners capture the position passed to this bind call.
            ivDelete.setOnClickListener(view -> onDeleteClick(position, view));
            rlvRoot.setOnClickListener(view -> onItemClick(position, view));

        }
    }

    /**
     * Receives the adapter position of the tapped person row.
     */
    public interface OnPersonClickListener {
        void onPersonSelected(int index);
    }
}
