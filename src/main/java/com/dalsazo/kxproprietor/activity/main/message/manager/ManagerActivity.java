/*
 * Shows the butler service page from a fixed layout with no presenter; the only interaction is the
 * back control, which finishes the activity.
 */
package com.dalsazo.kxproprietor.activity.main.message.manager;

import android.view.View;

import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;

public class ManagerActivity extends BaseMvpActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_service;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View v) {
        // Only the ll_back id is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
