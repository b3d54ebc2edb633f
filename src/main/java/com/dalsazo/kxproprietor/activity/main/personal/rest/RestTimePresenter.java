/*
 * Builds the data for the rest-period settings screen. It supplies seven day labels to the view,
 * opens a time picker that hands the chosen time back to the view, and turns the user's choices
 * into a list of RestBean rules stored in UserSession. The view is a RestSettingView reached by
 * casting getView(), so each of these callbacks assumes that view is attached. saveRest is the
 * entry point for saving: it validates only when rest is on, stores the on/off flag before the
 * rule list, and then tells the view the save is done.
 */
package com.dalsazo.kxproprietor.activity.main.personal.rest;

import android.app.Activity;
import android.graphics.Color;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.KeyBean;
import com.dalsazo.kxproprietor.entity.RestBean;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.weight.pickerview.builder.OnTimeSelectListener;
import com.dalsazo.kxproprietor.weight.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RestTimePresenter extends ActivityPresenter {

    public RestTimePresenter(Activity context) {
        super(context);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    public void initData() {
        loadWeekNames();
    }

    /**
     * A blank start or end time blocks saving only when rest is turned on. With rest off, the flag
     * and the rules are stored even if both times are blank.
     */
    public void saveRest(boolean restOpen, boolean isOverOneDay, String startTime, String endTime, List<KeyBean> weeks, Set<Integer> positions) {
        if (restOpen) {
            if (isRangeInvalid(startTime, endTime)) {
                ((RestSettingView) getView()).showError("请选择时间");
                return;
            }
        }
        UserSession.setRestOpen(restOpen);
        saveRestRules(isOverOneDay, startTime, endTime, weeks, positions);
    }

    public void pickTime(boolean isStart) {
        showTimePicker(isStart);
    }

    /**
     * Index order matters here: saveRestRules looks labels up by the positions the user selected,
     * and it treats index 6 as followed by index 0.
     */
    private void loadWeekNames() {
        List<KeyBean> weeks = new ArrayList<>();

        KeyBean key0 = new KeyBean();
        key0.setCommunityName("日");
        KeyBean key1 = new KeyBean();
        key1.setCommunityName("一");
        KeyBean key2 = new KeyBean();
        key2.setCommunityName("二");
        KeyBean key3 = new KeyBean();
        key3.setCommunityName("三");
        KeyBean key4 = new KeyBean();
        key4.setCommunityName("四");
        KeyBean key5 = new KeyBean();
        key5.setCommunityName("五");
        KeyBean key6 = new KeyBean();
        key6.setCommunityName("六");

        weeks.add(key0);
        weeks.add(key1);
        weeks.add(key2);
        weeks.add(key3);
        weeks.add(key4);
        weeks.add(key5);
        weeks.add(key6);

        ((RestSettingView) getView()).showKeyList(weeks);
    }

    /**
     * Produces one summary entry, then one entry per selected position, or two when the range
     * crosses midnight. Example with positions {6}, start 22:00, end 06:00 and isOverOneDay true:
     * the summary is 22:00–06:00, then day 6 runs 22:00–23:59, then day 0 runs 00:00–06:00, and
     * both carry position 6. Entries follow the Set's iteration order.
     */
    private void saveRestRules(boolean isOverOneDay, String startTime, String endTime, List<KeyBean> weeks, Set<Integer> positions) {
        List<RestBean> mRestList = new ArrayList<>();

        // The first entry holds the overall time range
        RestBean rest0 = new RestBean();
        rest0.setStartTime(startTime);
        rest0.setEndTime(endTime);
        rest0.setOverOneDay(isOverOneDay);
        mRestList.add(rest0);

        for (Integer i : positions) {
            RestBean rest;
            if (isOverOneDay) {
                // A range past midnight is split into the selected day and the following one
                rest = new RestBean();
                rest.setWeek("星期" + weeks.get(i).getCommunityName());
                rest.setStartTime(startTime);
                rest.setEndTime("23:59");
                rest.setPosition(i);
                mRestList.add(rest);

                rest = new RestBean();
                // The last label wraps to the first, so the after-midnight part of index 6 lands
                // on index 0.
                rest.setWeek("星期" + weeks.get(i == weeks.size() - 1 ? 0 : i + 1).getCommunityName());
                rest.setStartTime("00:00");
            } else {
                rest = new RestBean();
                rest.setWeek("星期" + weeks.get(i).getCommunityName());
                rest.setStartTime(startTime);
            }
            // Both branches share this tail: the later piece, or the only piece, ends at the
            // user's end time and keeps the originally selected position.
            rest.setEndTime(endTime);
            rest.setPosition(i);
            mRestList.add(rest);
        }

        UserSession.setRestList(mRestList);
        ((RestSettingView) getView()).onSettingSaved();
    }


    /**
     * The listener passes on only the formatted time string, so the view must itself know whether
     * it asked for the start or the end. isStartTime changes nothing but the title.
     */
    private void showTimePicker(boolean isStartTime) {
        TimePickerBuilder builder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int hour, int minute, String ymd, String time) {
                ((RestSettingView) getView()).onTimeSelected(time);
            }
        });
        builder.setSubmitText("确认");
        builder.setTitleText(isStartTime ? "开始时间" : "结束时间");
        builder.setContentTextSize(16);
        builder.setTitleSize(25);
        builder.setTextColorOut(Color.parseColor("#999999"));
        builder.setTextColorCenter(Color.parseColor("#009900"));

        builder.build().show(getActivity());
    }

    private boolean isRangeInvalid(String startTime, String endTime) {
        return StringUtils.isAnyBlank(startTime, endTime);
    }
}
