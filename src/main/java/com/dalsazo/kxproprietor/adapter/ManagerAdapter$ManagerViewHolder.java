/*
 * Holds the head image and category name views of a manager row. A tap on the row root opens
 * ManagerInfoActivity from the view's own context, with no extras attached. ButterKnife.bind in
 * the constructor wires both the fields and the click handler.
 */
package com.dalsazo.kxproprietor.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.message.details.ManagerInfoActivity;
import com.dalsazo.kxproprietor.adapter.base.BaseViewHolder;

class ManagerAdapter$ManagerViewHolder extends BaseViewHolder {
  @BindView(R.id.img_head)
  ImageView img_head;
  @BindView(R.id.classifyName)
  TextView classifyName;

  @OnClick(R.id.rootView)
  public void onViewClicked(View view) {
    view.getContext().startActivity(new Intent(view.getContext(), ManagerInfoActivity.class));
  }

  protected ManagerAdapter$ManagerViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
