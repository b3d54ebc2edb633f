/*
 * Lets the user pick a payment method from up to four options and reports the choice to a
 * listener. onCreate shows or hides each option row from the pay config, starts from the payment
 * type saved in UserSession, and draws the check icons. Each tap updates payType, and for the two
 * hui options also huiPayType, then redraws the icons. The right button sends both values to the
 * listener and closes the dialog; the left button only closes it.
 */
package com.dalsazo.kxproprietor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.entity.PayConfigBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class PayTypeDialog extends BaseDialog {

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
    @BindView(R.id.rl_sel_alipay)
    View mAliLayout;
    @BindView(R.id.rl_sel_hui_wx_alipay)
    View mHWxLayout;
    @BindView(R.id.rl_sel_hui_alipay)
    View mHAliLayout;
    private OnPayTypeConfirmListener listener;
    private PayConfigBean payConfig;

    /**
     * Set to 1 and 2 for the first two rows and to 7 for either hui option, as assigned in
     * onViewClicked.
     */
    private int payType;
    /**
     * Null until a hui option is tapped; only "alipay" and "wx_lite" are ever assigned.
     */
    private String huiPayType;

    public PayTypeDialog(Context context, OnPayTypeConfirmListener listener, PayConfigBean payConfig) {
        super(context);
        this.listener = listener;
        this.payConfig = payConfig;
    }

    /**
     * Each icon is checked from the current fields alone. For example, payType 7 with huiPayType
     * "wx_lite" leaves the first two icons unchecked and checks only the hui wx icon.
     */
    private void updateCheckIcons() {
        ivSelWx.setImageResource(payType == 1 ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
        ivSelAlipay.setImageResource(payType == 2 ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
        ivSelHuiPay.setImageResource("alipay".equals(huiPayType) ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
        ivSelHuiWxpay.setImageResource("wx_lite".equals(huiPayType) ? R.drawable.ic_cb_checked : R.drawable.ic_cb_normal);
    }

    private void initViews() {
        payType = UserSession.getPayType();
        // With a null config, every row keeps the visibility set in the layout.
        if (payConfig != null) {
            mWxLayout.setVisibility(payConfig.isAli() ? View.VISIBLE : View.GONE);
            mHWxLayout.setVisibility(payConfig.isAdaWxlite() ? View.VISIBLE : View.GONE);
            mAliLayout.setVisibility(payConfig.isAli() ? View.VISIBLE : View.GONE);
            mHAliLayout.setVisibility(payConfig.isAda() ? View.VISIBLE : View.GONE);
        }
        updateCheckIcons();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @OnClick({R.id.rl_sel_wx, R.id.rl_sel_alipay, R.id.iv_sel_hui_alipay, R.id.iv_sel_hui_wx_alipay, R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // A repeat tap on the same view within 1000 ms is dropped.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) return;
        switch (view.getId()) {
            case R.id.rl_sel_wx:
                // Tapping the option that is already selected returns early and skips the redraw.
                if (payType == 1) return;
                payType = 1;
                break;
            case R.id.rl_sel_alipay:
                if (payType == 2) return;
                payType = 2;
                break;
            case R.id.iv_sel_hui_alipay:
                if ("alipay".equals(huiPayType))
                    return;
                // Both hui options share payType 7, and huiPayType tells them apart.
                payType = 7;
                huiPayType = "alipay";
                break;
            case R.id.iv_sel_hui_wx_alipay:
                if ("wx_lite".equals(huiPayType))
                    return;
                payType = 7;
                huiPayType = "wx_lite";
                break;
            case R.id.tv_right:
                // No break: after the choice is reported, control falls through to dismiss, and
                // the return skips the icon redraw because the dialog is closing.
                listener.onPayTypeConfirmed(payType, huiPayType);
            case R.id.tv_left:
                dismiss();
                return;
            default:
                return;
        }
        // Reached only from the four selection cases, after a change.
        updateCheckIcons();
    }

    public interface OnPayTypeConfirmListener {
        /**
         * 确定之后回调
         */
        void onPayTypeConfirmed(int payType, String huiPayType);
    }
}
