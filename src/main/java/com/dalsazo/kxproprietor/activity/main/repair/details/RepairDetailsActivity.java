/*
 * Shows one repair work order and lets the user edit it, delete it, or confirm it as solved with a
 * score. onCreate calls initData, which reads the order number and list position from the intent,
 * shows a loading dialog and asks the presenter for details. The presenter answers through
 * showDetail, which stores repairBean and fills the views, or through showError. The bottom
 * buttons follow dealState: state 0 offers delete and edit, and other states offer confirmation
 * through ScoreDialog, whose score goes back to the presenter. A successful delete or confirmation
 * sets changed, so the caller gets a result holding the original list position.
 */
package com.dalsazo.kxproprietor.activity.main.repair.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.repair.edit.RepairEditActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.dialog.ScoreDialog;
import com.dalsazo.kxproprietor.entity.RepairBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class RepairDetailsActivity extends BaseMvpActivity<RepairDetailsPresenter> implements RepairDetailsView, ScoreDialog.OnScoreListener {
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.iv_repair_image)
    ImageView ivRepairImage;
    @BindView(R.id.tv_booking_time)
    TextView tvBookingTime;
    @BindView(R.id.tv_data_number)
    TextView tvDataNumber;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_dealWith_time)
    TextView tvDealWithTime;
    @BindView(R.id.tv_dealWith_name)
    TextView tvDealWithName;
    @BindView(R.id.rb_dealWith_score)
    RatingBar rbDealWithScore;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_phone)
    TextView tvPersonPhone;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    private RepairBean repairBean;
    private String dataNumber;
    private int position;
    /**
     * Set only by the delete and confirm success callbacks. It is read only when the title back
     * button is tapped, to decide whether to report a result.
     */
    private boolean changed = false;

    /**
     * isDelete is true whichever success path set changed. The position lets the caller find the
     * affected row, and is -1 if none was passed in.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("isDelete", true);
        intent.putExtra("intent_position", position);
        // setResult only records the result; the caller receives it after finish().
        setResult(RESULT_OK, intent);
    }

    /**
     * The caller's onActivityResult must look for request code 2 to see what returnResult sets.
     */
    public static void start(Activity activity, int position, String dataNumber) {
        Intent intent = new Intent(activity, RepairDetailsActivity.class);
        intent.putExtra("intent_data_number", dataNumber);
        intent.putExtra("intent_position", position);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * For example, state 0 shows delete, the right button reads "编辑" and the status is "待处理".
     * State 1 hides delete and shows "确认解决" with "处理中". State 2 hides both buttons and shows
     * "已解决". Any other value hides delete, shows "确认解决" and reads "已解决".
     */
    private void updateStateViews(int state) {
        tvLeft.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        tvRight.setText(state == 0 ? "编辑" : "确认解决");
        tvRight.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        tvState.setText(state == 0 ? "待处理" : state == 1 ? "处理中" : "已解决");
    }

    /**
     * A null bean, which the presenter passes on from a response without one, leaves every view
     * empty and only shows a toast.
     */
    private void bindData() {
        if (repairBean == null) {
            ToastUtils.show(this, "数据异常，请重试", -1);
            return;
        }

        tvServiceName.setText(repairBean.getServiceName());
        tvDescription.setText(repairBean.getDescription());
        String date = repairBean.getBookingDealTime();
        // Values that StringUtils.isAllNotBlank accepts are cut to their first 11 characters, so
        // they must be at least that long. Other values are shown as they are.
        String dateStr = StringUtils.isAllNotBlank(date) ? date.substring(0, 11) : date;
        tvBookingTime.setText("预约时间:" + dateStr);
        tvDataNumber.setText("工单号:" + repairBean.getDataNumber());
        tvCreateTime.setText(repairBean.getCreateTime());
        updateStateViews(repairBean.getDealState());
        tvDealWithName.setText(repairBean.getDealWithName());
        tvDealWithTime.setText(repairBean.getDealWithTime());
        rbDealWithScore.setRating(repairBean.getDealWithScore());
        Glide.with(this).load(repairBean.getImage()).into(ivRepairImage);
        // The reporter name comes from the current session, while the phone number comes from the
        // order itself.
        tvPersonName.setText(UserSession.getUserName());
        tvPersonPhone.setText(repairBean.getReporterPhone());
    }

    private void initData() {
        dataNumber = getIntent().getStringExtra("intent_data_number");
        position = getIntent().getIntExtra("intent_position", -1);
        LoadingDialog.showLoading(this, "正在查询详情数据...");
        // Both showDetail and showError dismiss the loading dialog shown above.
        getPresenter().queryRepairDetails(dataNumber);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_repair_details;
    }

    @Override
    public void showError(String error) {
        LoadingDialog.dismissLoading();
        ToastUtils.showError(this, error);
    }

    @Override
    public RepairDetailsPresenter createPresenter() {
        return new RepairDetailsPresenter(this);
    }

    @Override
    public void onDeleteSuccess() {
        changed = true;
        returnResult();
        finish();
    }

    /**
     * The local state is set to 2 instead of fetching the order again. This hides the confirm
     * button, and the screen stays open until the user leaves.
     */
    @Override
    public void onSureSuccess() {
        changed = true;
        // repairBean is non-null here, because the score dialog can only open after the null check
        // in onViewClicked.
        repairBean.setDealState(2);
        updateStateViews(repairBean.getDealState());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @OnClick({R.id.tv_right, R.id.tv_left, R.id.tv_left_title})
    public void onViewClicked(View view) {
        // A per-id 1000 ms guard runs on top of the binding's own debouncing listener.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) return;
        switch (view.getId()) {
            case R.id.tv_right:
                if (repairBean == null) break;
                // State 2 never reaches this line because updateStateViews hides the button. Any
                // other non-zero state opens the score dialog.
                if (repairBean.getDealState() == 0) {
                    RepairEditActivity.start(this, true, repairBean);
                } else {
                    ScoreDialog scoreDialog = new ScoreDialog(this, this);
                    scoreDialog.show();
                }
                break;
            case R.id.tv_left:
                // Delete uses the number from the intent, so it works even if the details never
                // loaded.
                getPresenter().deleteRepair(dataNumber);
                break;
            case R.id.tv_left_title:
                // Without a change the caller sees the activity's default result, RESULT_CANCELED.
                if (changed) {
                    returnResult();
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showDetail(RepairBean repairBean) {
        LoadingDialog.dismissLoading();
        this.repairBean = repairBean;
        bindData();
    }

    @Override
    public void onScoreSelected(int score) {
        // The int score is sent as its decimal string, for the order this screen was opened with.
        getPresenter().sureSolution(String.valueOf(score), dataNumber);
    }
}
