/*
 * Shows a success page after a submission, worded either for an added house or for an added
 * property entry, depending on the isAddHouse extra. start launches it for a result with request
 * code 8, onCreate reads the flag and fills the texts, and the operate button returns RESULT_OK
 * with intent_is_refresh set so the caller can reload.
 */
package com.dalsazo.kxproprietor.activity.main.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class SubmitSuccessActivity extends BaseMvpActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_success_hint)
    TextView tvSuccessHint;
    @BindView(R.id.tv_operate)
    TextView tvOperate;

    private boolean isAddHouse;

    /**
     * Request code 8 is the code the calling activity sees in onActivityResult.
     */
    public static void start(Activity activity, boolean isAddHouse) {
        Intent intent = new Intent(activity,SubmitSuccessActivity.class);
        intent.putExtra("isAddHouse",isAddHouse);
        activity.startActivityForResult(intent,8);
    }

    private void initData() {
        // Each of the three texts picks its house or property string from the same flag.
        tvTitleName.setText(getString(isAddHouse ? R.string.submit_add_house_success_title : R.string.submit_add_property_success_title));
        tvSuccessHint.setText(getString(isAddHouse ? R.string.submit_add_house_success_hint : R.string.submit_add_property_success_hint));
        tvOperate.setText(getString(isAddHouse ? R.string.submit_add_house_success_btn : R.string.submit_add_property_success_btn));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so a launch without the extra shows the house wording.
        isAddHouse = getIntent().getBooleanExtra("isAddHouse",true);
        // The back icon is hidden, which leaves the operate button as the on-screen way out.
        ivBack.setVisibility(View.GONE);
        initData();
    }

    @OnClick({R.id.iv_back, R.id.tv_operate})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastDoubleClick(view.getId(),1000L)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_operate:
                // The caller reads intent_is_refresh from this result to decide whether to reload.
                Intent intent = new Intent();
                intent.putExtra("intent_is_refresh",true);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
