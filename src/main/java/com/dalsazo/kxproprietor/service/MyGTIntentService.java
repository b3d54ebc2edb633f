/*
 * Handles the push SDK's intent-service callbacks. It saves the client id, parses payload messages
 * as JSON into GTMsgBean and dispatches them by type to screens or user-setting updates. It
 * refreshes open screens when notification messages arrive and logs command results. Both message
 * callbacks return early while UserSession.isInRestTime() is true, so nothing is shown or
 * refreshed then. Only the forced-logout path is posted to the main handler; the other refresh
 * calls run directly in the callback.
 */
package com.dalsazo.kxproprietor.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.dalsazo.ActivityStack;
import com.dalsazo.AppContext;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.MainPresenter;
import com.dalsazo.kxproprietor.activity.main.payment.bill.AllBillActivity;
import com.dalsazo.kxproprietor.activity.main.repair.RepairActivity;
import com.dalsazo.kxproprietor.entity.GTMsgBean;
import com.dalsazo.kxproprietor.entity.UserBean;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.PageNavigator;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * 推送 intent service
 */
public class MyGTIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // The pid is only logged.
        Log.e("gyGeTuiSDK", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("gyGeTuiSDK", "onReceiveClientId -> clientid = " + clientid);
        // Saved in the session so other code can read the client id later.
        UserSession.setGtClientId(clientid);
        buildClientIdMessage(clientid, 1);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        // During rest time the message is dropped before any feedback is sent or payload parsed.
        if (UserSession.isInRestTime()) {
            return;
        }

        Log.d("gyGeTuiSDK", "msg = " + msg.toString());
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkgName = msg.getPkgName();
        String clientid = msg.getClientId();

        // Feedback with action id 90001 is sent before the payload is checked, so even a message
        // with bad data is acknowledged.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Log.e("gyGeTuiSDK", "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.e("gyGeTuiSDK", "onReceiveMessageData -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkgName + "\ncid = " + clientid);

        if (payload == null) {
            Log.e("gyGeTuiSDK", "receiver payload = null");
            ToastUtils.showError(AppContext.getInstance(), "数据异常");
        } else {
            // The bytes are decoded with the platform default charset before JSON parsing.
            String data = new String(payload);
            Log.d("gyGeTuiSDK", "receiver payload = " + data);
            // A null parse result is treated as bad data and only a toast is shown.
            GTMsgBean gtMsgBean = GsonUtil.fromJson(data, GTMsgBean.class);
            if (gtMsgBean == null) {
                ToastUtils.showError(AppContext.getInstance(), "数据异常");
                return;
            }
            Log.e("gy", "gtMsgBean = " + gtMsgBean.toString());
            dispatchPushBean(context, gtMsgBean);
        }

        Log.d("gyGeTuiSDK", "----------------------------------------------------------------------------------------------");
    }

    /**
     * 将推送消息实体进行分发
     */
    private void dispatchPushBean(Context context, GTMsgBean gtMsgBean) {

        // Types 1 and 2 need a non-blank number string, which must be a decimal integer because
        // parseInt is applied; for example, type 1 with noticeNumber "12" opens details with
        // category 1 and id 12.
        if (gtMsgBean.getType() == 1 && StringUtils.isAllNotBlank(gtMsgBean.getNoticeNumber())) {
            PageNavigator.openQueryDetails(context, gtMsgBean.getTitle(), 1, Integer.parseInt(gtMsgBean.getNoticeNumber()));
        } else if (gtMsgBean.getType() == 2 && StringUtils.isAllNotBlank(gtMsgBean.getCmsNumber())) {
            PageNavigator.openQueryDetails(context, gtMsgBean.getTitle(), 2, Integer.parseInt(gtMsgBean.getCmsNumber()));
        } else if (gtMsgBean.getType() == 3) {
            // Type 3 opens the repair list filtered by dealState; FLAG_ACTIVITY_NEW_TASK is
            // required because a service context has no task to start an activity in.
            Intent intent = new Intent(context, RepairActivity.class);
            intent.putExtra("dealState", gtMsgBean.getDealState());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (gtMsgBean.getType() == 5) {
            // 该类型不做处理
        } else if (gtMsgBean.getType() == 6) {
            // Type 6 copies repair, app-add and phone settings onto the cached user; with no
            // logged-in user the message is ignored.
            int isOpenRepair = gtMsgBean.getIsOpenRepair();
            int isAllowAppAdd = gtMsgBean.getIsAllowAppAdd();
            String propertyTel = gtMsgBean.getPropertyTel();
            UserBean currentUser = UserSession.getCurrentUser();
            if (currentUser == null) {
                return;
            }
            currentUser.setIsOpenRepair(isOpenRepair);
            currentUser.setIsAllowAPPAdd(isAllowAppAdd);
            currentUser.setCommunityTel(propertyTel);
            // The session stores the user as a JSON string, so the edited object must be
            // serialized back for the change to persist.
            UserSession.setCurrentUser(GsonUtil.toJson(currentUser));
        } else if (gtMsgBean.getType() == 7) {
            // Type 7 opens the bill list; types with no branch, such as 4, do nothing.
            Intent intent = new Intent(context, AllBillActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("gyGeTuiSDK", "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d("gyGeTuiSDK", "onReceiveCommandResult -> " + cmdMessage);
        // Action codes are matched as literals, and each branch casts to the message subclass for
        // that action, so an action paired with another subclass would throw ClassCastException.
        int action = cmdMessage.getAction();
        if (action == 10009) {
            // 设置标签结果不做处理
        } else if (action == 10010) {
            handleBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            handleUnbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if (action == 10006) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

        if (UserSession.isInRestTime()) {
            return;
        }

        String title = msg.getTitle();
        String content = msg.getContent();

        // 在线时退出登录
        if (StringUtils.isAllNotBlank(content) && content.contains("强制退出")) {
            // The toast and logout are posted to the main handler so they run on the UI thread;
            // the lambda captures content, which stays unchanged.
            ThreadUtils.getMainHandler().post(() -> {
                ToastUtils.showError(ActivityStack.top(), content);
                ActivityStack.logout(true);
            });
        }

        // 主动刷新工单
        if (StringUtils.isAllNotBlank(title) && title.contains("报修")) {
            // The refresh runs only when RepairActivity is the top activity; otherwise the
            // notification changes nothing on screen.
            Activity activity = ActivityStack.top();
            if (activity instanceof RepairActivity) {
                ((RepairActivity) activity).onRefresh();
            }
        } else {
            // 刷新首页
            BaseMvpActivity mainActivity = ActivityStack.getMainActivity();
            // A title containing both 通知 and 风采 triggers both requests; the presenter is cast to
            // MainPresenter, so the main activity must use that presenter type.
            if (mainActivity != null) {
                // 通知
                if (StringUtils.isAllNotBlank(title) && title.contains("通知")) {
                    ((MainPresenter) mainActivity.getPresenter()).requestNotices();
                }
                // 风采
                if (StringUtils.isAllNotBlank(title) && title.contains("风采")) {
                    ((MainPresenter) mainActivity.getPresenter()).requestPropertyStyle();
                }
            }
        }

        // Logging runs after the refresh steps, and is skipped entirely during rest time.
        Log.d("gyGeTuiSDK", "onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.d("gyGeTuiSDK", "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId() + "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId() + "\ntitle = " + msg.getTitle()
                + "\ncontent = " + msg.getContent());
    }


    /**
     * Bind Alias Result
     */
    private void handleBindAliasResult(BindAliasCmdMessage cmdMessage) {
        // The code string is parsed with Integer.valueOf, so a non-numeric code throws; the chosen
        // string resource is only used for the log line, for example "30001" maps to
        // bind_alias_error_frequency.
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();

        int textId;
        switch (Integer.valueOf(code)) {
            case 0:
                // 绑定别名成功
                textId = R.string.bind_alias_success;
                break;
            case 30001:
                // 绑定别名失败,频率过快
                textId = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                // 绑定别名失败,参数错误
                textId = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                // 绑定别名失败,请求未处理
                textId = R.string.bind_alias_error_request_filter;
                break;
            case 30005:
                // 绑定别名失败,其他异常
                textId = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                // 绑定别名失败,其他异常
                textId = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                // 绑定别名失败,其他异常
                textId = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                // 绑定别名失败,其他异常
                textId = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                // Any code not listed, such as 30004, maps to the unknown-exception text.
                textId = R.string.bind_alias_unknown_exception;
                break;
        }
        Log.d("gyGeTuiSDK", "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(textId));
    }

    /**
     * unbind Alias Result
     */
    private void handleUnbindAliasResult(UnBindAliasCmdMessage cmdMessage) {
        // Same code table as bind results but with the unbind string resources; the result again
        // only reaches the log.
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();
        int textId;

        switch (Integer.valueOf(code)) {
            case 0:
                // 解绑别名成功
                textId = R.string.unbind_alias_success;
                break;
            case 30001:
                // 解绑别名失败,频率过快
                textId = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                // 解绑别名失败,参数错误
                textId = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                // 解绑别名失败,请求未处理
                textId = R.string.unbind_alias_error_request_filter;
                break;
            case 30005:
                // 解绑别名失败,其他异常
                textId = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                // 解绑别名失败,其他异常
                textId = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                // 解绑别名失败,其他异常
                textId = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                // 解绑别名失败,其他异常
                textId = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                textId = R.string.unbind_alias_unknown_exception;
                break;
        }
        Log.d("gyGeTuiSDK", "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(textId));
    }

    /**
     * Feedback Result
     */
    private void logFeedbackResult(FeedbackCmdMessage cmdMessage) {
        // Only logs the feedback result fields; nothing is stored or acted on.
        String appid = cmdMessage.getAppid();
        String taskid = cmdMessage.getTaskId();
        String actionid = cmdMessage.getActionId();
        String result = cmdMessage.getResult();
        String clientId = cmdMessage.getClientId();
        long timeStamp = cmdMessage.getTimeStamp();
        StringBuilder sb = new StringBuilder();
        sb.append("onReceiveCommandResult -> ").append("appid = ").append(appid).append("\n").append("taskid = ").append(taskid).append("\n").append("actionid = ").append(actionid).append("\n").append("result = ").append(result).append("\n").append("cid = ").append(clientId)
                .append("\n").append("timestamp = ").append(timeStamp);

        Log.d("gyGeTuiSDK", sb.toString());
    }

    /**
     * build ClientId Msg
     */
    private void buildClientIdMessage(String clientid, int resultCode) {
        Message msg = Message.obtain();
        msg.what = resultCode;
        msg.obj = clientid;
    }


}
