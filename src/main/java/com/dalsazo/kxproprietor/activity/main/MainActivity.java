package com.dalsazo.kxproprietor.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.message.MessageActivity;
import com.dalsazo.kxproprietor.activity.main.key.AllKeyActivity;
import com.dalsazo.kxproprietor.activity.main.key.SearchKeyActivity;
import com.dalsazo.kxproprietor.activity.main.personal.PersonalFragment;
import com.dalsazo.kxproprietor.dialog.LoadDialog;
import com.dalsazo.kxproprietor.entity.AmountBean;
import com.dalsazo.kxproprietor.entity.ChargesStatisticsRespBean;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.ExpenditureStaticsBean;
import com.dalsazo.kxproprietor.entity.KeyBean;
import com.dalsazo.kxproprietor.entity.PropertyBean;
import com.dalsazo.kxproprietor.entity.TopicBean;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.receiver.TimeChangeReceiver;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.Date;
import java.util.List;

/**
 * Home screen: the home and personal tabs, and the data MainPresenter loads for them.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView {

    private static final int SELECTED_COLOR = Color.parseColor("#009900");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");

    private MainFragment mainFragment;
    private PersonalFragment personalFragment;
    private TextView tvTabHome;
    private TextView tvTabPersonal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTabHome = findViewById(R.id.tv_tab_home);
        tvTabPersonal = findViewById(R.id.tv_tab_personal);
        tvTabHome.setOnClickListener(v -> selectTab(true));
        tvTabPersonal.setOnClickListener(v -> selectTab(false));
        findViewById(R.id.tv_tab_message).setOnClickListener(v -> startActivity(new Intent(this, MessageActivity.class)));
        findViewById(R.id.iv_open_door).setOnClickListener(v -> startActivity(new Intent(this, AllKeyActivity.class)));
        findViewById(R.id.iv_search_key).setOnClickListener(v -> startActivity(new Intent(this, SearchKeyActivity.class)));

        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag("main");
        personalFragment = (PersonalFragment) getSupportFragmentManager().findFragmentByTag("personal");
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            personalFragment = new PersonalFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_content, mainFragment, "main")
                    .add(R.id.fl_main_content, personalFragment, "personal")
                    .hide(personalFragment)
                    .commitNow();
        }
        selectTab(true);
        loadData();
        ApiUtils.checkVersionUpdateTask();
        TimeChangeReceiver.register(this);
    }

    @Override
    protected void onDestroy() {
        TimeChangeReceiver.unregister(this);
        super.onDestroy();
    }

    private void selectTab(boolean home) {
        getSupportFragmentManager().beginTransaction()
                .show(home ? mainFragment : personalFragment)
                .hide(home ? personalFragment : mainFragment)
                .commit();
        tvTabHome.setTextColor(home ? SELECTED_COLOR : NORMAL_COLOR);
        tvTabPersonal.setTextColor(home ? NORMAL_COLOR : SELECTED_COLOR);
    }

    /**
     * Requests everything the two tabs show; the statistics are those of the current month.
     */
    private void loadData() {
        MainPresenter presenter = getPresenter();
        Date now = new Date();
        String year = DateUtil.formatDate(now, DateUtil.YEAR_FORMAT);
        String month = DateUtil.formatDate(now, DateUtil.YEAR_MONTH_FORMAT);
        presenter.requestNotices();
        presenter.requestPropertyStyle();
        presenter.requestAccountBalance();
        // requestChargeStatistics dismisses the loading dialog when it answers.
        LoadDialog.showLoading(this, "正在加载数据");
        presenter.requestChargeStatistics(year, month);
        presenter.requestExpenditureStatistics(year, month);
        presenter.requestEntranceGuards();
        presenter.requestTopicRecords();
        presenter.loadPersonHouse();
        presenter.requestUnpaidSum();
    }

    @Override
    public void showNotices(List<PropertyBean> propertyBeans) {
        mainFragment.setWarnings(propertyBeans);
    }

    @Override
    public void showPropertyStyle(List<PropertyBean> propertyBeans) {
        mainFragment.setPropertyList(propertyBeans);
    }

    /**
     * extended carries this month's income.
     */
    @Override
    public void showChargeStatistics(List<ChargesStatisticsRespBean> chargesStatisticsRespBeans, int i, double bd) {
        mainFragment.showIncomeMonkey(bd);
    }

    /**
     * extended carries this month's expenditure.
     */
    @Override
    public void showExpenditureStatistics(List<ExpenditureStaticsBean> expenditureStaticsBeans, int i, double bd) {
        mainFragment.showExpenditureMonkey(bd);
    }

    @Override
    public void showEntranceGuards(List<KeyBean> EntranceGuards) {
        UserSession.setEntranceGuard(EntranceGuards);
    }

    @Override
    public void showTopicRecords(List<TopicBean> topicBeans) {
        mainFragment.showTopics(topicBeans);
    }

    /**
     * The balance is the income less the expenditure.
     */
    @Override
    public void showAccountBalance(AmountBean amountBean) {
        if (amountBean == null) {
            return;
        }
        mainFragment.showCharge(amountBean.getInAmount() - amountBean.getOuntAmount());
    }

    @Override
    public void showPersonHouses(List<CommonBean> getCommonBean, int total) {
        personalFragment.updateHouseCount(total);
    }

    @Override
    public void showUnpaidSum(float unpaidSum) {
        personalFragment.showUnpaidSum(unpaidSum);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showError(this, msg);
    }
}
