/*
 * Shows the top-up screen for a smart water or electricity meter, chosen by the integer "type"
 * intent extra. onCreate reads the type, and initView sets the title and icon and then asks
 * RechargePresenter for the payment configuration and the house's meter accounts. Both replies
 * arrive through RechargeView. The charge button checks the amount, opens a PayTypeDialog built
 * with the stored configuration, and the dialog's confirm callback starts the payment through
 * PayUtils. The record and detail links open MeterRecordActivity for the same meter type.
 */
package com.dalsazo.kxproprietor.activity.main.payment.recharge;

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
import com.dalsazo.kxproprietor.activity.main.payment.meter.MeterRecordActivity;
import com.dalsazo.kxproprietor.dialog.PayTypeDialog;
import com.dalsazo.kxproprietor.entity.PayConfigBean;
import com.dalsazo.kxproprietor.entity.SmartMeterAccountBean;
import com.dalsazo.kxproprietor.net.module.PayUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.List;

public class RechargeActivity extends BaseMvpActivity<RechargePresenter> implements RechargeView, PayTypeDialog.OnPayTypeConfirmListener {
    @BindView(R.id.img_type)
    ImageView imageType;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_type)
    TextView mTv_type;
    @BindView(R.id.tv_user_number)
    TextView mTv_userNumber;
    @BindView(R.id.tv_meter_number)
    TextView mTv_meterNumber;
    @BindView(R.id.tv_consumption_number)
    TextView mTv_conNumber;
    @BindView(R.id.tv_account_number)
    TextView mTv_accountNumber;
    @BindView(R.id.tv_user_name)
    TextView mTv_userName;
    @BindView(R.id.edit_pay)
    EditText editText;

    /**
     * Set by showPayConfig when the configuration request succeeds; it stays null until then.
     */
    private PayConfigBean payConfig;

    /**
     * Meter type from the intent extra, defaulting to 0; 7 selects electricity and any other value
     * selects water.
     */
    private int type;
    /**
     * Account whose type matches this screen's type; it stays null until showAccounts finds a
     * match.
     */
    private SmartMeterAccountBean meterAccount;

    /**
     * The two requests run independently, so their replies may arrive in either order.
     */
    private void loadData() {
        getPresenter().loadPayConfig();
        getPresenter().loadSmartMeterAccount();
    }

    /**
     * The "charge" extra tells the record page which list to show: 1 for the charge record link
     * and 2 for the charge detail link.
     */
    private void openRecordPage(int action) {
        Intent intent = new Intent(this, MeterRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("charge", action);
        startActivity(intent);
    }

    private void fillAccountInfo() {
        mTv_userNumber.setText(meterAccount.getPersonNumber());
        mTv_meterNumber.setText(meterAccount.getMeterNo());
        // Concatenating with an empty string turns the value into text before it is displayed.
        mTv_conNumber.setText("" + meterAccount.getEndPoint());
        mTv_accountNumber.setText("" + meterAccount.getAccountBalance());
        mTv_userName.setText(meterAccount.getHouseAddress());
    }

    private void initView() {
        int title;
        int type1;
        // A missing extra gives type 0, which falls into the water branch.
        if (type == 7) {
            title = R.string.text_charge_elec;
            this.mTv_title.setText(getResources().getString(R.string.text_charge_elec));
            type1 = R.drawable.icon_pay_elec;
            imageType.setImageResource(type1);
        } else {
            title = R.string.text_charge_water;
            this.mTv_title.setText(getResources().getString(R.string.text_charge_water));
            type1 = R.drawable.icon_pay_water;
            imageType.setImageResource(type1);
        }
        this.mTv_type.setText(getResources().getString(title));
        loadData();
    }

    @Override
    public void showAccounts(List<SmartMeterAccountBean> accounts) {
        // A null or empty list keeps whatever account and labels are already shown.
        if (accounts == null || accounts.size() <= 0) {
            return;
        }
        // Only the first account whose type matches is used; later matches are ignored.
        for (SmartMeterAccountBean account : accounts) {
            if (type == account.getType()) {
                meterAccount = account;
                break;
            }
        }
        if (meterAccount != null) {
            fillAccountInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_main;
    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(this, message, -1);
    }

    @OnClick({R.id.ll_back, R.id.btn_charge, R.id.tv_charge_record, R.id.tv_charge_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_charge:
                // A blank amount only shows a toast; any other text is passed on to payTask as
                // typed.
                if (StringUtils.isAnyBlank(editText.getText().toString())) {
                    ToastUtils.showError(this, "请输入充值金额");
                } else {
                    PayTypeDialog dialog = new PayTypeDialog(this, this, payConfig);
                    dialog.show();
                }
                break;
            case R.id.tv_charge_record:
                openRecordPage(1);
                break;
            case R.id.tv_charge_detail:
                openRecordPage(2);
                break;
        }
    }

    @Override
    public void onPayTypeConfirmed(int payType, String password) {
        // The top-up amount is read again from the input when the user confirms. The meter type is
        // sent with a leading minus sign, so type 7 becomes "-7".
        PayUtils.payTask(this, 2, payType, password, editText.getText().toString(), "-" + type, null);
    }

    @Override
    public void showPayConfig(PayConfigBean payConfig) {
        this.payConfig = payConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The type must be read before initView, because initView chooses the title and icon from
        // it.
        type = getIntent().getIntExtra("type", 0);
        initView();
    }
}
