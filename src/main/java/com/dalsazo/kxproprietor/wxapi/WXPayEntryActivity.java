/*
 * Shows the outcome of a WeChat or Alipay payment in one result screen. There are two ways in:
 * start() passes the outcome with a non-blank hint, which is shown at once, or with no hint, in
 * which case the WeChat SDK delivers the result through handleIntent and then onResp. onResp posts
 * to the main handler, and from there handleResp calls showResult. showResult sets the
 * bill-refresh flag in UserSession and reads the pay amount from it, and exitPage clears that
 * amount.
 */
package com.dalsazo.kxproprietor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 接收支付结果，进行进一步处理。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private boolean isSuccess;
    private boolean isAlipay;
    private String errorHint;
    private TextView
            titleText, resultText,
            amountText, errorHintText;

    private IWXAPI wxApi;

    private ImageView resultImage;

    private void onBackClick(View v) {
        exitPage();
    }

    /**
     * Only ERR_OK counts as success. A user cancel gets a fixed hint, and any other code shows the
     * SDK's errStr.
     */
    private void handleResp(BaseResp baseResp) {
        int errCode = baseResp.errCode;
        showResult(errCode == BaseResp.ErrCode.ERR_OK,
                errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "用户主动取消" : baseResp.errStr);
    }

    /**
     * Clears the amount that showResult reads from UserSession.
     */
    public void exitPage() {
        finish();
        UserSession.setPayAmount("");
    }

    public boolean hasNoErrorHint() {
        return StringUtils.isAnyBlank(errorHint);
    }

    /**
     * The refresh flag follows the result, so a failure sets it to false. For example, an amount
     * of "12.5" displays as the user name followed by "支付：12.5元".
     */
    public void showResult(boolean isSuccess, String errorHint) {
        UserSession.setRefreshBill(isSuccess);
        titleText.setText(isAlipay ? "支付宝支付" : "微信支付");
        resultImage.setImageResource(isSuccess ? R.mipmap.ic_reg_success : R.mipmap.ic_failure);
        String userName = UserSession.getUserName();
        amountText.setText(userName + "支付：" + UserSession.getPayAmount() + "元");
        resultText.setText(isSuccess ? "支付成功" : "支付失败");
        errorHintText.setText(errorHint);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and exitPage then also clears the stored amount.
        super.onBackPressed();
        exitPage();
    }

    private void readIntentExtras() {
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        isAlipay = getIntent().getBooleanExtra("isAlipay", false);
        errorHint = getIntent().getStringExtra("errorHint");

        // A hint means the caller already knows the outcome, so the screen fills in without
        // waiting for WeChat.
        if (!hasNoErrorHint()) {
            showResult(isSuccess, errorHint);
        }
    }

    private void bindViews() {
        titleText = findViewById(R.id.tv_pay_title);
        resultImage = findViewById(R.id.iv_pay_result);

        resultText = findViewById(R.id.tv_pay_result);
        amountText = findViewById(R.id.tv_pay_amount);
        errorHintText = findViewById(R.id.tv_error_hint);

        findViewById(R.id.tv_back).setOnClickListener(this::onBackClick);
    }

    /**
     * Passing a blank or null hint leaves the outcome to the WeChat callback in onCreate.
     */
    public static void start(Activity activity, boolean isAlipay, boolean isSuccess, String hint) {
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra("isAlipay", isAlipay);
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("errorHint", hint);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_result);
        // Views must be bound first, because readIntentExtras may call showResult.
        bindViews();
        readIntentExtras();
        // 没有错误提示时，结果由微信回调给出
        if (hasNoErrorHint()) {
            wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checks the hint read at creation, not one from the new intent. wxApi exists only when
        // that hint was blank.
        if (hasNoErrorHint()) {
            setIntent(intent);
            wxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp == null) {
            // A null response is reported as failure directly on the calling thread.
            showResult(false, "数据异常");
            return;
        }
        // The handler posts showResult, which changes views, to the main thread.
        ThreadUtils.getMainHandler().post(() -> handleResp(baseResp));
    }
}
