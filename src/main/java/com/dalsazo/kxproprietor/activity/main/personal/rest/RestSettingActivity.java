/*
 * Edits a rest-time setting made of an on/off switch, a start and end time, and a set of selected
 * tags in a TagFlowLayout. onCreate restores state from UserSession's stored rest list: entry 0
 * holds the times and later entries hold selected tag positions. It then builds the tag adapter
 * over keyBeans and selectedWeeks. Picking a time is a round trip: a click records in
 * selectingStart which field is being set and calls the presenter's pickTime, and onTimeSelected
 * later fills that field. Save passes the whole state to the presenter, and onSettingSaved returns
 * RESULT_OK to the caller and closes.
 */
package com.dalsazo.kxproprietor.activity.main.personal.rest;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.entity.KeyBean;
import com.dalsazo.kxproprietor.entity.RestBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RestSettingActivity extends BaseMvpActivity<RestTimePresenter> implements RestSettingView {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.cb_switch_mode)
    CheckBox cbSwitchMode;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_work_number)
    TextView tvWorkNumber;
    @BindView(R.id.tfl_week_tag)
    TagFlowLayout tflWeekTag;

    /**
     * Tag data shown by the tag adapter. showKeyList refills this same list object rather than
     * assigning a new one.
     */
    private List<KeyBean> keyBeans = new ArrayList<>();
    /**
     * Which field the next onTimeSelected fills: true for the start time, false for the end time.
     */
    private boolean selectingStart;
    /**
     * Times are text whose part before the first colon is the hour; an empty string means not
     * chosen yet.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Positions of the selected tags. initData seeds it, and every selection change replaces its
     * contents.
     */
    private Set<Integer> selectedWeeks = new HashSet<>();
    private List<RestBean> restBeans = new ArrayList<>();
    /**
     * True when the end hour is earlier than the start hour, meaning the end falls on the next
     * day; it is sent with the save request.
     */
    private boolean overOneDay = false;

    @Override
    public void showKeyList(List<KeyBean> communityList) {
        this.keyBeans.clear();
        this.keyBeans.addAll(communityList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rest_setting;
    }

    @Override
    public RestTimePresenter createPresenter() {
        return new RestTimePresenter(this);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showFailure(this, msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initData must run before setupWeekTags, so that selectedWeeks already holds the stored
        // positions when it is given to the adapter.
        initData();
        getPresenter().initData();
        setupWeekTags();
        setupSwitchListener();
    }

    private void setupSwitchListener() {
        cbSwitchMode.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(buttonView, isChecked));
    }

    private void setupWeekTags() {
        TagAdapter<KeyBean> adapter = new TagAdapter<KeyBean>(keyBeans) {

            @Override
            public View getView(FlowLayout parent, int position, KeyBean keyBean) {
                TextView textView = (TextView) LayoutInflater.from(RestSettingActivity.this)
                        .inflate(R.layout.text_view_week_tag, tflWeekTag, false);
                textView.setText(keyBean.getCommunityName());
                return textView;
            }
        };
        // Marks the restored positions as selected before the adapter is attached.
        adapter.setSelectedList(selectedWeeks);
        tflWeekTag.setAdapter(adapter);
        tflWeekTag.setOnSelectListener(selectedPosList -> onWeekSelected(selectedPosList));
    }

    private void showRestTime(RestBean restBean) {
        if (restBean == null) {
            return;
        }
        startTime = restBean.getStartTime();
        tvStartTime.setText(startTime);
        tvStartTime.setTextColor(getResources().getColor(R.color.black3));
        endTime = restBean.getEndTime();
        tvEndTime.setText(endTime);
        tvEndTime.setTextColor(getResources().getColor(R.color.black3));
        overOneDay = restBean.isOverOneDay();
    }

    private void initView() {
        tvTitleName.setText("勿扰模式");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        cbSwitchMode.setChecked(UserSession.isRestOpen());
        cbSwitchMode.setText(UserSession.isRestOpen() ? "已开启" : "已关闭");
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.cb_switch_mode, R.id.ll_set_start_time, R.id.ll_set_end_time})
    public void onViewClicked(View view) {
        // Clicks on the same view within 1000 ms, as DoubleClickUtil judges them, are dropped.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_right:
                getPresenter().saveRest(cbSwitchMode.isChecked(), overOneDay, startTime, endTime, keyBeans, selectedWeeks);
                return;
            case R.id.ll_set_start_time:
                selectingStart = true;
                break;
            case R.id.ll_set_end_time:
                // The end time cannot be picked before a start time exists, because
                // validateEndTime parses the start hour.
                if (StringUtils.isAnyBlank(startTime)) {
                    ToastUtils.showError(this, "请先选择开始时间");
                    return;
                }
                selectingStart = false;
                break;
            // Any other id does nothing here, including cb_switch_mode, whose text is updated by
            // its change listener.
            default:
                return;
        }
        // Only the two time rows reach this call, and selectingStart tells onTimeSelected where
        // the reply belongs.
        getPresenter().pickTime(selectingStart);
    }

    @Override
    public void onSettingSaved() {
        ToastUtils.showSuccess(this, "设置成功");
        Intent intent = new Intent();
        // The caller can read intent_is_change to learn that the setting was saved.
        intent.putExtra("intent_is_change", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onTimeSelected(String date) {
        Toast.makeText(this, date, Toast.LENGTH_SHORT).show();
        if (selectingStart) {
            startTime = date;
            tvStartTime.setTextColor(getResources().getColor(R.color.black3));
            tvStartTime.setText(date);
            // Changing the start re-checks an end time already chosen, so overOneDay and the
            // next-day label stay in step.
            if (!StringUtils.isAnyBlank(endTime)) {
                validateEndTime();
            }
        } else {
            endTime = date;
            validateEndTime();
        }
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        cbSwitchMode.setText(isChecked ? "已开启" : "已关闭");
    }

    private void onWeekSelected(Set selectedSet) {
        selectedWeeks.clear();
        selectedWeeks.addAll(selectedSet);
        // The count label shows nothing when any tag is selected and a placeholder word when none
        // is.
        tvWorkNumber.setText(selectedSet.size() > 0 ? "" : "无");
    }

    private void validateEndTime () {
        tvEndTime.setTextColor(getResources().getColor(R.color.black3));
        // Only the hour parts are compared. Start 22:00 and end 06:30 give 22 > 6, so overOneDay
        // becomes true and the end is shown with a next-day prefix. Start 08:00 and end 08:45
        // share hour 8 and count as the same day.
        String[] split = startTime.split(":");
        String[] split1 = endTime.split(":");
        // Integer.valueOf throws NumberFormatException if the text before the colon is not a plain
        // integer.
        int startHour = Integer.valueOf(split[0]);
        int endHour = Integer.valueOf(split1[0]);
        if (startHour <= endHour) {
            tvEndTime.setText(endTime);
            overOneDay = false;
        } else {
            overOneDay = true;
            tvEndTime.setText("次日 "+endTime);
        }
    }

    private void initData() {
        List<RestBean> restBeans = UserSession.getRestList();
        this.restBeans.clear();
        this.restBeans.addAll(restBeans);
        // With no stored entries, the time fields and the tag selection keep their defaults.
        if (ListUtils.isEmpty(this.restBeans)) {
            return;
        }
        // Entry 0 supplies the start time, the end time and overOneDay; entries from index 1 on
        // supply only their tag positions.
        showRestTime(this.restBeans.get(0));
        for (int i = 1; i < this.restBeans.size(); i ++) {
            selectedWeeks.add(this.restBeans.get(i).getPosition());
        }
    }
}
