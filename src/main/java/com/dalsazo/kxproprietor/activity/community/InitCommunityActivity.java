/*
 * Shows the first community screen from R.layout.activity_init_community, and a click on the
 * rlv_sel_community view opens SelCommunityActivity so the user can pick a community.
 */
package com.dalsazo.kxproprietor.activity.community;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;

public class InitCommunityActivity extends BaseMvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_init_community;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.rlv_sel_community)
    public void onViewClicked() {
        startActivity(new Intent(this, SelCommunityActivity.class));
    }
}
