/*
 * Shows a prepaid-fee form for one charge item, lets the user pick one of four payment options,
 * and submits the entered amount. start packs the charge number, balance and pay configuration
 * into the intent, and onCreate reads them back before initView fills the labels, sets each option
 * row's visibility from the config flags and seeds payType from the session. The selection lives
 * in two fields, payType and payChannel, which the click handler updates together and
 * refreshPayChannelIcons draws as checked or unchecked icons. The pay button checks the amount and
 * passes everything to PayUtils.payTask.
 */
package com.dalsazo.kxproprietor.activity.main.payment.charge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.entity.PayConfigBean;
import com.dalsazo.kxproprietor.net.module.PayUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class RechargeActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_current_house)
    TextView tvCurrentHouse;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.iv_sel_wx)
    ImageView ivSelWx;
    @BindView(R.id.iv_sel_alipay)
    ImageView ivSelAlipay;
    @BindView(R.id.iv_sel_hui_alipay)
    ImageView ivSelHuiPay;
    @BindView(R.id.iv_sel_hui_wx_alipay)
    ImageView ivSelHuiWxpay;
    @BindView(R.id.rl_sel_wx)
    View mWxLayout;
    @BindView(R.id.rl_hui_wx_alipay)
    View mHWxLayout;
    @BindView(R.id.rl_sel_alipay)
    View mAliLayout;
    @BindView(R.id.rl_hui_alipay)
    View mHAliLayout;
    /**
     * Charge number of the chosen item, read from the intent and sent unchanged with the payment
     * request.
     */
    private String rechargeNumber = "";
    private String balance = "";
    /**
     * 1 and 2 pick the two direct options; 7 is shared by both channel rows, which payChannel
     * tells apart.
     */
    private int payType;
    private String payChannel ;//支付渠道  alipay支付宝   wx_lite微信
    private PayConfigBean payConfig;

    /**
     * The extra keys must match the ones onCreate reads, and payConfig travels as a Serializable
     * extra.
     */
    public static void start(Activity activity, String chargeNumber, String balance, PayConfigBean payConfig) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("rechargeNumber", chargeNumber);
        intent.putExtra("payconfig", payConfig);
        intent.putExtra("intent_balance", balance);
        activity.startActivity(intent);
    }

    /**
     * Depends on the extras already being read, since balance feeds the balance label; with a null
     * payConfig every option row keeps its layout visibility.
     */
    private void initView() {
        tvTitleName.setText("预存缴费");
        tvCurrentHouse.setText(UserSession.getAddress());
        // payChannel is still null here, so both channel icons start unchecked; for example a
        // session value of 2 checks only ivSelAlipay.
        payType = UserSession.getPayType();
        tvAccountBalance.setText(getString(R.string.show_cost, balance));
        if (payConfig != null) {
            mWxLayout.setVisibility(payConfig.isAli() ? View.VISIBLE : View.GONE);
            mHWxLayout.setVisibility(payConfig.isAdaWxlite() ? View.VISIBLE : View.GONE);
            mAliLayout.setVisibility(payConfig.isAli() ? View.VISIBLE : View.GONE);
            mHAliLayout.setVisibility(payConfig.isAda() ? View.VISIBLE : View.GONE);
        }
        refreshPayChannelIcons();
    }

    /**
     * Each icon depends on one condition. A channel pick sets payType to 7, which unchecks both
     * direct icons, and a direct pick sets payChannel to "", which unchecks both channel icons, so
     * at most one icon shows as checked.
     */
    private void refreshPayChannelIcons() {
        ivSelWx.setImageResource(payType == 1 ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
        ivSelAlipay.setImageResource(payType == 2 ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
        ivSelHuiPay.setImageResource("alipay".equals(payChannel) ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
        ivSelHuiWxpay.setImageResource("wx_lite".equals(payChannel) ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView because it uses balance; a missing extra leaves the field null.
        rechargeNumber = getIntent().getStringExtra("rechargeNumber");
        balance = getIntent().getStringExtra("intent_balance");
        payConfig = (PayConfigBean) getIntent().getSerializableExtra("payconfig");
        initView();
    }

    @OnClick({R.id.iv_back, R.id.tv_pay, R.id.rl_sel_wx, R.id.rl_sel_alipay, R.id.rl_hui_alipay,R.id.rl_hui_wx_alipay})
    public void onViewClicked(View view) {
        // Selection cases break out to the shared refresh at the end, while back, pay and unknown
        // ids return without it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.tv_pay:
                String amountStr = etAmount.getText().toString().trim();
                if (StringUtils.isAnyBlank(amountStr)) {
                    ToastUtils.showError(RechargeActivity.this, "请输入缴费金额");
                } else {
                    float v;
                    try {
                        // Text that cannot be parsed, such as "abc", becomes 0 and then fails the
                        // range check, so one message covers both cases; "0.005" is also rejected,
                        // while "100000" passes.
                        v = Float.parseFloat(amountStr);
                    } catch (NumberFormatException e) {
                        v = 0f;
                    }
                    if (v < 0.01f || v > 100000.00f) {
                        ToastUtils.showError(RechargeActivity.this, "请输入 0.01元~10万元 之间的金额");
                    } else {
                        // Sends the trimmed text as typed, such as "12.50", rather than the parsed
                        // float.
                        PayUtils.payTask(this, 2, payType, payChannel, amountStr, rechargeNumber, null);
                    }
                }
                return;
            case R.id.rl_sel_wx:
                // Tapping the option that is already selected returns without a refresh.
                if (payType != 1) {
                    payType = 1;
                    payChannel = "";
                } else return;
                break;
            case R.id.rl_sel_alipay:
                if (payType != 2) {
                    payType = 2;
                    payChannel = "";
                } else return;
                break;
            case R.id.rl_hui_alipay:
                if (!"alipay".equals(payChannel)) {
                    // Both channel rows share payType 7, so switching between them changes only
                    // payChannel.
                    payType = 7;
                    payChannel = "alipay";
                } else return;
                break;
            case R.id.rl_hui_wx_alipay:
                if (!"wx_lite".equals(payChannel)) {
                    payType = 7;
                    payChannel = "wx_lite";
                } else return;
                break;
            default:
                return;
        }
        // The single redraw after any change of selection.
        refreshPayChannelIcons();
    }
}
