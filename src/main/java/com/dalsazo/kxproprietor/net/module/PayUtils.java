/*
 * Places a bill payment order on the server and hands the returned data to one of four payment
 * flows. payTask builds a multipart form via setMapData, shows a loading dialog and enqueues
 * payAmount; on success it records the amount in the session and dispatches by paywayType, then by
 * channel, to WeChat app pay, Alipay SDK pay, or the alipay and wx_lite channel flows that open
 * the Alipay app or a WeChat mini program. Alipay results come back on a background thread and
 * reach the main-looper handler, which opens WXPayEntryActivity with the outcome.
 */
package com.dalsazo.kxproprietor.net.module;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.WebViewActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.ExpendBean;
import com.dalsazo.kxproprietor.entity.PayResBean;
import com.dalsazo.kxproprietor.entity.PayResult;
import com.dalsazo.kxproprietor.net.dto.PayResDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.RequestBody;
import retrofit2.Call;

public class PayUtils {

    /**
     * Message id tying the result posted by alipayTask to the handler's switch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created during class initialization from the top activity's main looper; if the stack is
     * empty then, requireNonNull throws and PayUtils fails to initialize, so the class must first
     * be used while an activity is shown.
     */
    private static Handler handler = new Handler(Objects.requireNonNull((Activity) ActivityStack.top()).getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2 in alipayTask, hence the
                    // unchecked cast.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Both branches open WXPayEntryActivity on the top activity; only the success
                    // flag and text differ, a fixed completion text for status 9000 and the SDK
                    // memo otherwise.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        WXPayEntryActivity.start(ActivityStack.top(), true, true, "支付完成");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        WXPayEntryActivity.start(ActivityStack.top(), true, false, payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * accountPayable is sent as a string and also saved in the session on success; subBillFeeMap
     * may be null, in which case no sub-bill parts are sent.
     */
    public static void payTask(Activity activity, int payType, int paywayType, String chanelType, String accountPayable,
                               String chargeNumber, Map<String, Float> subBillFeeMap) {
        Map<String, RequestBody> mapData = new HashMap<>();
        setMapData(payType, paywayType, chanelType, accountPayable, chargeNumber, mapData, subBillFeeMap);
        //下单
        LoadingDialog.showLoading(activity, "正在支付");
        Call<PayResDTO> call = API.of(HttpService.class).payAmount(UserSession.getCompanyId(), mapData);
        call.enqueue(new SimpleCallback<PayResDTO>() {
            // The loading dialog is dismissed only where APICallback calls onFinish, which leaves
            // out canceled calls and the logout branch.
            @Override
            public void onFinish() {
                super.onFinish();
                ThreadUtils.getMainHandler().post(LoadingDialog::dismissLoading);
            }

            @Override
            public void onSuccess(PayResDTO resDTO) {
                PayResBean payResBean = resDTO.getPayResBean();
                if (payResBean == null) {
                    ToastUtils.showFromAnyThread(activity, "数据异常", R.mipmap.ic_toast_error);
                    return;
                }
                UserSession.setPayAmount(accountPayable);
                /* 进入收银台支付 */
                if (paywayType == 1) {//1微信 2支付宝
                    wxPayTask(payResBean, activity);
                } else if (paywayType == 2) {
                    alipayTask(activity, payResBean.getForm(), handler);
                } else if ("alipay".equals(chanelType)) {
                    huiFuAliPayTask(activity, payResBean);
                } else if ("wx_lite".equals(chanelType)) {
                    huiFuWxPayTask(activity, payResBean);
                }

            }

            // Overrides the SimpleCallback toast so the error shows the error icon; nothing is
            // logged.
            @Override
            public void onFailed(String error) {
                ToastUtils.showFromAnyThread(activity, error, R.mipmap.ic_toast_error);
            }
        });
    }

    /**
     * Each value becomes a text/plain part. billGenerationType is fixed at "1", chargeNumber and
     * adaPayChannel are added only when non-blank, and sub-bills get consecutive indexes in the
     * map's iteration order. Example: {"A1"=12.5} adds subBillParams[0].subBillNumber = "A1" and
     * subBillParams[0].accountPaid = "12.5".
     */
    private static void setMapData(int payType, int paywayType, String chanelType, String accountpayable, String chargeNumber,
                                   Map<String, RequestBody> mapData, Map<String, Float> subBillFeeMap) {
        mapData.put("communityNumber", ApiUtils.getTextBody(String.valueOf(UserSession.getCommunityNumber())));
        mapData.put("houseNumber", ApiUtils.getTextBody(UserSession.getHouseNumber()));
        mapData.put("accountpayable", ApiUtils.getTextBody(accountpayable));
        mapData.put("payType", ApiUtils.getTextBody(String.valueOf(payType)));
        mapData.put("billGenerationType", ApiUtils.getTextBody("1"));
        mapData.put("payway", ApiUtils.getTextBody(String.valueOf(paywayType)));
        if (StringUtils.isAllNotBlank(chargeNumber))
            mapData.put("chargeNumber", ApiUtils.getTextBody(chargeNumber));
        if (StringUtils.isAllNotBlank(chanelType))
            mapData.put("adaPayChannel", ApiUtils.getTextBody(chanelType));

        if (subBillFeeMap == null) return;
        int index = 0;
        for (Map.Entry<String, Float> entry : subBillFeeMap.entrySet()) {
            mapData.put("subBillParams[" + index + "].subBillNumber", ApiUtils.getTextBody(entry.getKey()));
            mapData.put("subBillParams[" + index + "].accountPaid", ApiUtils.getTextBody(String.valueOf(entry.getValue())));
            index++;
        }
    }

    /**
     * Requires non-blank prepayId and app id; the remaining PayReq fields are copied from the
     * response as they are.
     */
    private static void wxPayTask(PayResBean payResBean, Context context) {
        if (StringUtils.isAnyBlank(payResBean.getPrepayId()) || StringUtils.isAnyBlank(payResBean.getWxAppAppId())) {
            ToastUtils.showFromAnyThread(context, "数据异常", R.mipmap.ic_toast_error);
            return;
        }

        Log.d("gyTest", payResBean.getWxAppAppId() + "  **** wxPayTask ****    " + payResBean.getPrepayId());

        // The API is created without an app id and then registered with the one from the response
        // before the request is sent.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);//初始化微信api
        wxapi.registerApp(payResBean.getWxAppAppId());
        PayReq payReq = new PayReq();
        payReq.appId = payResBean.getWxAppAppId();//微信开放平台审核通过的应用APPID
        // Fixed package value used for WeChat app pay requests.
        payReq.packageValue = "Sign=WXPay";
        payReq.partnerId = payResBean.getPartnerId();//商户号
        payReq.prepayId = payResBean.getPrepayId();//预支付交易会话ID
        payReq.nonceStr = payResBean.getNonceStr();//随机字符串
        payReq.timeStamp = payResBean.getTimeStamp();//时间戳
        payReq.sign = payResBean.getSign();//签名
        wxapi.sendReq(payReq);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result
     * map is sent to the handler as an SDK_PAY_FLAG message.
     */
    private static void alipayTask(Activity activity, String orderInfo, Handler handler) {
        final String orderInfo1 = orderInfo;   // 订单信息

        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo1, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The expend field holds JSON whose pay_info is appended to an alipays: URI; when no app
     * handles that URI, the same pay_info is opened in WebViewActivity instead.
     */
    private static void huiFuAliPayTask(Context context, PayResBean payResBean) {
        String form = payResBean.getExpend();
        ExpendBean expendBean = GsonUtil.fromJson(form, ExpendBean.class);
        String pay_info = expendBean.getPay_info();

        Uri uri = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + pay_info);//Uri from String
        Intent aliIntent = new Intent();
        aliIntent.setAction(Intent.ACTION_VIEW);
        aliIntent.setData(uri);
        try {
            context.startActivity(aliIntent);
        } catch (ActivityNotFoundException e) {
            WebViewActivity.startWebView(context, "下载支付宝", pay_info);
        }
    }

    /**
     * Requires non-blank paynumber and app id, then launches the mini program named by the
     * response's original id at a page path carrying pay number, company id and community number
     * joined with "&&".
     */
    private static void huiFuWxPayTask(Context context, PayResBean payResBean) {
        if (StringUtils.isAnyBlank(payResBean.getPaynumber()) || StringUtils.isAnyBlank(payResBean.getWxAppAppId())) {
            ToastUtils.showFromAnyThread(context, "数据异常", R.mipmap.ic_toast_error);
            return;
        }

        //初始化微信api
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, payResBean.getWxAppAppId());//微信开放平台审核通过的应用APPID

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.path = "pages/index/index?payNumber=" + payResBean.getPaynumber() + "&&companyid=" + UserSession.getCompanyId()
                + "&&communityNumber=" + UserSession.getCommunityNumber();//拉起小程序页面的可带参路径
        req.userName = payResBean.getAdaWxliteOriginalId();
        req.miniprogramType = 0;
        msgApi.sendReq(req);
    }

}
