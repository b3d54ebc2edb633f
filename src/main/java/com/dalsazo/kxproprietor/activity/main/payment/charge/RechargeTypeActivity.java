/*
 * Lists the prepaid charge items for the current house and opens RechargeActivity for the item the
 * user taps. onCreate asks the presenter to load the items, then fills labels from intent extras
 * and builds the adapter over rechargeTypes. The presenter answers through showRechargeTypes or
 * showError, and a refresh posted to the main thread redraws the list and switches between the
 * no-data text and the bottom hint. onResume reloads when the session's refresh-bill flag is set,
 * and leaving the page clears that flag.
 */
package com.dalsazo.kxproprietor.activity.main.payment.charge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.adapter.RechargeTypeAdapter;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.PayConfigBean;
import com.dalsazo.kxproprietor.entity.RechargeTypeBean;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeTypeActivity extends BaseMvpActivity<RechargeTypePresenter> implements RechargeTypeView, RechargeTypeAdapter.OnRechargeTypeClickListener {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_current_house)
    TextView tvCurrentHouse;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.rv_recharge_type)
    RecyclerView rvRechargeType;
    @BindView(R.id.tv_not_data)
    TextView tvNotData;
    @BindView(R.id.tv_bottom_hint)
    TextView tvBottomHint;
    private String balance = "";
    /**
     * A single list instance handed to the adapter; results are cleared and refilled into it, and
     * the field is never reassigned.
     */
    private List<RechargeTypeBean> rechargeTypes = new ArrayList<>();
    private RechargeTypeAdapter adapter;
    private PayConfigBean payConfig;

    /**
     * Both the back arrow and system back come through here, so the session-wide refresh flag is
     * reset whichever way the user leaves.
     */
    private void exitPage() {
        finish();
        UserSession.setRefreshBill(false);
    }


    /**
     * Only one of the no-data text and the bottom hint is visible at a time, decided by whether
     * the adapter's data is empty.
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        tvNotData.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
        tvBottomHint.setVisibility(ListUtils.isEmpty(adapter.getData()) ? View.GONE : View.VISIBLE);
    }

    private void postRefresh(boolean force, boolean finish) {
        // Posting to the main handler keeps the redraw on the UI thread whatever thread the
        // callback used.
        ThreadUtils.getMainHandler().post(this::refreshList);
    }

    private void initAdapter() {
        // The activity is passed twice, as context and as the click listener for the rows.
        adapter = new RechargeTypeAdapter(this, this);
        adapter.setData(rechargeTypes);
        rvRechargeType.setLayoutManager(new LinearLayoutManager(this));
        rvRechargeType.setAdapter(adapter);
    }

    private void initView() {
        tvTitleName.setText("预先缴费");
        tvRight.setText("缴费记录");
        tvCurrentHouse.setText(UserSession.getAddress());
        // Kept so it can be passed on to RechargeActivity along with payConfig.
        balance =  getIntent().getStringExtra("intent_balance");
        payConfig = (PayConfigBean) getIntent().getSerializableExtra("payconfig");
        tvAccountBalance.setText(getString(R.string.show_cost, balance));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_type;
    }

    @Override
    public RechargeTypePresenter createPresenter() {
        return new RechargeTypePresenter(this);
    }

    @Override
    public void showError(String msg) {
        // Closes the loading dialog the presenter opened before the request.
        LoadingDialog.dismissLoading();
        ToastUtils.showError(RechargeTypeActivity.this, msg);
    }

    @Override
    public void showRechargeTypes(List<RechargeTypeBean> rechargeTypeBeans) {
        LoadingDialog.dismissLoading();
        // An empty result clears the list, and refreshList then shows the no-data text.
        rechargeTypes.clear();
        rechargeTypes.addAll(rechargeTypeBeans);
        postRefresh(false, false);
    }

    @Override
    public void onRechargeTypeClick(RechargeTypeBean bean) {
        // Passes on the balance and pay configuration this screen received, together with the
        // tapped item's charge number.
        RechargeActivity.start(this, bean.getChargeNumber(),String.valueOf(balance),payConfig);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog and request start before the views and adapter are set up, and
        // results arrive later through showRechargeTypes.
        getPresenter().loadRechargeTypes();
        initView();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when the session flag asks for it, not on every return to the screen.
        if (UserSession.isRefreshBill())
            getPresenter().loadRechargeTypes();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitPage();
                break;
            case R.id.tv_right:
                // The record button only shows a toast.
                ToastUtils.showSuccess(RechargeTypeActivity.this, "缴费记录");
                break;
        }
    }
}
