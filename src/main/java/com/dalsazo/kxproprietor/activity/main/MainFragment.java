/*
 * Home screen fragment that shows a four-column grid of feature shortcuts, a card with the first
 * entry of a warnings list, month-labelled income and expenditure figures, a charge total and up
 * to three topics. Menu entries are built from two parallel resource arrays in onCreate, and the
 * adapters, labels and one extra click handler are set up in onCreateView once the layout exists.
 * Data comes in through the public show and set methods. setWarnings and setPropertyList each
 * raise a loaded flag and then call refreshIfReady, which redraws the card and remembers the shown
 * entry in currentWarning. Taps on grid cells go to onItemAction and taps on the fixed panels go
 * to onViewClicked, and each either opens an activity or shows a not-available dialog.
 */
package com.dalsazo.kxproprietor.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.f.ui.ItemActionListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseFragment;
import com.dalsazo.kxproprietor.activity.main.bill.BillActivity;
import com.dalsazo.kxproprietor.activity.main.cominfo.CommunityInfoActivity;
import com.dalsazo.kxproprietor.activity.main.house.HouseActivity;
import com.dalsazo.kxproprietor.activity.main.payment.PaymentMainActivity;
import com.dalsazo.kxproprietor.activity.main.pending.PendingActivity;
import com.dalsazo.kxproprietor.activity.main.property.PropertyDisplayActivity;
import com.dalsazo.kxproprietor.activity.main.repair.RepairActivity;
import com.dalsazo.kxproprietor.activity.main.report.ReportActivity;
import com.dalsazo.kxproprietor.activity.main.tel.TelListActivity;
import com.dalsazo.kxproprietor.activity.main.topic.TopicActivity;
import com.dalsazo.kxproprietor.activity.main.topic.details.TopicDetailsActivity;
import com.dalsazo.kxproprietor.activity.main.topic.release.ReleaseActivity;
import com.dalsazo.kxproprietor.adapter.MainAdapter;
import com.dalsazo.kxproprietor.adapter.TopicAdapter;
import com.dalsazo.kxproprietor.dialog.NotServiceDialog;
import com.dalsazo.kxproprietor.entity.PropertyBean;
import com.dalsazo.kxproprietor.entity.TopicBean;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.DateUtils;
import com.dalsazo.kxproprietor.utils.HtmlUtils;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.PageNavigator;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 主页
 */
public class MainFragment extends BaseFragment implements ItemActionListener {

    @BindView(R.id.rlv_property_one)
    RelativeLayout rlvPropertyOne;
    @BindView(R.id.tv_property_warning_title)
    TextView tvPropertyWarningTitle;
    @BindView(R.id.tv_property_warning_details)
    TextView tvPropertyWarningDetails;
    @BindView(R.id.tv_property_warning_time)
    TextView tvPropertyWarningTime;
    @BindView(R.id.rv_main)
    RecyclerView recyclerView;
    @BindView(R.id.tv_current_month_expenditure_monkey)
    TextView mTextExMonkey;
    @BindView(R.id.tv_current_month_expenditure)
    TextView mTextExp;
    @BindView(R.id.tv_current_month_income)
    TextView mTextIncome;
    @BindView(R.id.tv_current_month_income_monkey)
    TextView mTextInMonkey;
    @BindView(R.id.rv_topic)
    RecyclerView mRecyclerTopic;
    @BindView(R.id.tv_update_time)
    TextView mTv_updatetime;
    @BindView(R.id.tv_charge)
    TextView mTvCharge;

    private MainAdapter mainAdapter;
    /**
     * Filled by setPropertyList, which also sets propertyListLoaded, but the card is drawn from
     * warnings alone.
     */
    private List<PropertyBean> propertyList = new ArrayList<>();
    /**
     * Only index 0 is ever displayed; refreshWarningView copies it into currentWarning.
     */
    private List<PropertyBean> warnings = new ArrayList<>();
    /**
     * Built by loadMenuItems in onCreate and passed as the same list instance to mainAdapter in
     * initAdapter.
     */
    private List<MainItem> menuItems = new ArrayList<>();
    private TopicAdapter topicAdapter;
    /**
     * Holds at most three topics and is rebuilt on each non-empty call to showTopics.
     */
    private List<TopicBean> topicList = new ArrayList<>();
    /**
     * Set by setWarnings; together with propertyListLoaded it decides whether refreshIfReady
     * redraws the card.
     */
    private boolean warningsLoaded;
    private boolean propertyListLoaded;
    /**
     * Notice opened when rlvPropertyOne is tapped; it stays null until refreshWarningView has seen
     * a non-empty warnings list.
     */
    private PropertyBean currentWarning;
    /**
     * Charge total rounded to two decimals by showCharge, then passed to BillActivity as the
     * account extra.
     */
    private float income;

    /**
     * The amount travels as a float extra under the key account; onViewClicked supplies the
     * rounded income.
     */
    public static void openBill(Context context, float account) {
        Intent intent = new Intent(context, BillActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    public static void openCommunityInfo(Context context) {
        context.startActivity(new Intent(context, CommunityInfoActivity.class));
    }

    public static void openPending(Context context) {
        context.startActivity(new Intent(context, PendingActivity.class));
    }

    public static void openRelease(Context context) {
        context.startActivity(new Intent(context, ReleaseActivity.class));
    }

    public static void openTopicList(Context context) {
        context.startActivity(new Intent(context, TopicActivity.class));
    }

    /**
     * The bean is put under the key TopicBean, so TopicBean must be Parcelable or Serializable for
     * this putExtra overload to compile.
     */
    public static void openTopicDetails(Context context, TopicBean bean) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("TopicBean", bean);
        context.startActivity(intent);
    }

    public static void openReport(Context context) {
        context.startActivity(new Intent(context, ReportActivity.class));
    }

    /**
     * Wires both lists: the menu grid uses four columns with this fragment as its click listener,
     * and the topic list opens a topic's details on tap. It touches recyclerView and
     * mRecyclerTopic, so it must run after the views are bound.
     */
    private void initAdapter() {
        mainAdapter = new MainAdapter(getActivity());
        mainAdapter.setListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(mainAdapter);
        mainAdapter.setData(menuItems);
        mainAdapter.notifyDataSetChanged();

        topicAdapter = new TopicAdapter(getActivity(), new ItemActionListener() {
            @Override
            public void onItemAction(int i, Object o, int i1) {
                // The item object is cast straight to TopicBean, so the topic adapter must pass
                // the tapped topic as that argument.
                TopicBean topicBean = ((TopicBean) o);
                MainFragment.openTopicDetails(getActivity(), topicBean);
                return;
            }
        });
        mRecyclerTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerTopic.setAdapter(topicAdapter);
    }

    /**
     * 加载主页主要功能。
     */
    private void loadMenuItems() {
        // Text and icon arrays are read in parallel, so entry i of main_text_array pairs with
        // entry i of main_img_array, and a missing id falls back to 0.
        TypedArray textArr = getResources().obtainTypedArray(R.array.main_text_array);
        TypedArray iconArr = getResources().obtainTypedArray(R.array.main_img_array);
        int length = textArr.length();
        for (int i = 0; i < length; i++) {
            MainItem mainItem = new MainItem(textArr.getResourceId(i, 0), iconArr.getResourceId(i, 0));
            menuItems.add(mainItem);
        }
        //未开启时，不显示“智能账单”
        if (!UserSession.isAllowPublicity()) {
            // List.remove(Object) drops the first element equal to this new MainItem, so the
            // removal relies on MainItem's equals matching the text and icon pair.
            menuItems.remove(new MainItem(R.string.menu_bill_label, R.drawable.icon_bill));
        }
        // TypedArray instances must be recycled once read so the resources system can reuse them.
        textArr.recycle();
        iconArr.recycle();
    }

    /**
     * 拼接”月支出“label
     */
    private void initMonthLabels() {
        UserSession.getOwnerAppCover();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Date.getMonth is zero-based, so 1 is added: in March getMonth returns 2 and the labels
        // read 3月支出 and 3月收入.
        int month = calendar.getTime().getMonth() + 1;
        mTextExp.setText(month + "月支出");
        mTextIncome.setText(month + "月收入");
    }

    public void showCharge(float sumSize) {
        // The float is rounded half-up to two places, so 3.14159 becomes 3.14, and the rounded
        // value is kept in income for the bill screen.
        BigDecimal bigDecimal = new BigDecimal(sumSize);
        income = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        mTvCharge.setText("" + income);
    }

    /**
     * Puts the yuan sign before the raw double without rounding it.
     */
    public void showExpenditureMonkey(double f) {
        mTextExMonkey.setText("￥" + f);
    }

    public void showIncomeMonkey(double f) {
        mTextInMonkey.setText("￥" + f);
    }


    /**
     * Replaces the warnings instead of appending to them, then marks them loaded and redraws the
     * card.
     */
    public void setWarnings(List<PropertyBean> records) {
        warnings.clear();
        warnings.addAll(records);
        warningsLoaded = true;
        refreshIfReady();
    }

    /**
     * Copies the elements into the fragment's own list, so the caller's list object is not kept.
     */
    public void setPropertyList(List<PropertyBean> propertyList) {
        this.propertyList.clear();
        this.propertyList.addAll(propertyList);
        propertyListLoaded = true;
        refreshIfReady();
    }

    /**
     * Null or empty input clears topicList but leaves the adapter and the update-time label
     * untouched. Otherwise the first one, two or three topics go to setTopThree, with null in
     * empty slots, and also into topicList; with five topics, items 0 to 2 are kept and the rest
     * are ignored. The time shown is the local time at which the list arrived.
     */
    public void showTopics(List<TopicBean> topicBeans) {
        topicList.clear();
        if (topicBeans != null && topicBeans.size() > 0) {
            mTv_updatetime.setText("更新时间  " + DateUtil.formatNow(DateUtil.DATE_TIME_FORMAT));
            if (topicBeans.size() == 1) {
                topicAdapter.setTopThree(topicBeans.get(0), null, null);
                topicList.add(topicBeans.get(0));
            } else if (topicBeans.size() == 2) {
                topicAdapter.setTopThree(topicBeans.get(0), topicBeans.get(1), null);
                topicList.addAll(topicBeans.subList(0, 2));
            } else {
                topicAdapter.setTopThree(topicBeans.get(0), topicBeans.get(1), topicBeans.get(2));
                topicList.addAll(topicBeans.subList(0, 3));
            }
            topicAdapter.setData(topicList);
            topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemAction(int position, Object menuItem, int object) {
        Intent intent;
        // Dispatches on the item's text resource, so each case has to match a label from
        // main_text_array, and any other item does nothing.
        switch (((MainItem) menuItem).getTextRes()) {
            case R.string.menu_property_label://物业电话
                // With no phone number configured, a dialog explains why and nothing is launched.
                if (StringUtils.isAnyBlank(UserSession.getFirstTel())) {
                    new NotServiceDialog(getContext(), "很抱歉，当前小区物业暂未设置号码").show();
                    return;
                }
                // With a single number the system dialer opens directly; with several,
                // TelListActivity opens so the user can choose.
                if (!UserSession.hasMultipleTels()) {
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + UserSession.getFirstTel()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent = new Intent(getContext(), TelListActivity.class);
                }
                startActivity(intent);
                break;
            case R.string.menu_charge_label://物业缴费
                if (!UserSession.isPropertyPayment()) {
                    new NotServiceDialog(getContext(), "很抱歉，当前小区未开启物业缴费服务").show();
                    return;
                }
                intent = new Intent(getActivity(), PaymentMainActivity.class);
                startActivity(intent);
                break;
            case R.string.menu_repair_label: //我要报修
                // Repair is blocked when there is no current user or when its isOpenRepair flag is
                // 0.
                if (UserSession.getCurrentUser() == null || UserSession.getCurrentUser().getIsOpenRepair() == 0) {
                    NotServiceDialog dialog = new NotServiceDialog(getContext(), "很抱歉，当前小区未开启报修服务");
                    dialog.show();
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), RepairActivity.class));
                break;
            case R.string.menu_house_label://我的房屋
                // onActivityResult checks for request code 7 to reload the house list when
                // HouseActivity reports a change.
                startActivityForResult(new Intent(getActivity(), HouseActivity.class), 7);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Returns early only while neither setter has run; once either list has arrived, the card is
     * redrawn from warnings.
     */
    public void refreshIfReady() {
        if (!propertyListLoaded && !warningsLoaded) {
            return;
        }
        refreshWarningView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results that carry an intent are handled, so a cancelled HouseActivity is
        // ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 7:
                    boolean b = data.getBooleanExtra("isUpdateData", false);
                    // The reload goes through the host activity's presenter, so the cast holds
                    // only while this fragment is hosted by MainActivity.
                    if (b) {
                        ((MainActivity) getActivity()).getPresenter().requestPersonHouse();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Menu items are built here, before any view exists, because loading them does not need
        // the layout.
        loadMenuItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initAdapter and initMonthLabels use the annotated view fields, so they run only after
        // the root view has been created.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        initAdapter();
        initMonthLabels();
        // The "more" link gets its listener here because it is not in the @OnClick id list below.
        rootView.findViewById(R.id.tv_property_more).setOnClickListener(v -> startActivity(new Intent(getActivity(), PropertyDisplayActivity.class)));
        return rootView;
    }

    @OnClick({R.id.rlv_property_one, R.id.layout_info, R.id.layout_budget, R.id.layout_work, R.id.layout_pending
            , R.id.tv_topic_more, R.id.tv_release, R.id.layout_income})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlv_property_one: //小区公告
                // Opens the notice held in currentWarning; this card is shown only when
                // refreshWarningView found at least one warning.
                PageNavigator.openQueryDetails(getActivity(), currentWarning.getTitle(), 1, currentWarning.getNoticeNumber());
                break;
            case R.id.layout_info:
                openCommunityInfo(getContext());
                break;
            case R.id.layout_budget: //预算。尚未开通
                new NotServiceDialog(getContext(), "很抱歉，此功能暂未开通").show();
                break;
            case R.id.layout_income:
                // Passes the rounded charge from showCharge; until showCharge runs, income is 0.
                openBill(getContext(), income);
                break;
            case R.id.layout_work:
                openReport(getContext());
                break;
            case R.id.layout_pending:
                openPending(getContext());
                break;
            case R.id.tv_release:
                openRelease(getContext());
                break;
            case R.id.tv_topic_more:
                openTopicList(getContext());
                break;
        }
    }

    public void refreshWarningView() {
        // An empty list hides the card. Otherwise only the first warning is shown, with its
        // content stripped of HTML and its creation time shown relative to now.
        if (ListUtils.isEmpty(warnings)) {
            rlvPropertyOne.setVisibility(View.GONE);
        } else {
            rlvPropertyOne.setVisibility(warnings.size() > 0 ? View.VISIBLE : View.GONE);
            currentWarning = warnings.get(0);
            tvPropertyWarningTitle.setText(currentWarning.getTitle());
            tvPropertyWarningDetails.setText(HtmlUtils.toPlainText(currentWarning.getContent()));
            tvPropertyWarningTime.setText(DateUtils.formatTimeAgo(DateUtils.toMillis(currentWarning.getCreateTime())));
        }
    }
}
