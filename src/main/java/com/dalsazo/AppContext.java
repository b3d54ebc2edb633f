/*
 * Application subclass that stores itself in a static field so static helpers such as AppPrefs and
 * ActivityStack can reach a Context. On start it sets the locale, crash reporting, Getui push and
 * the NetEase NIM SDK. NIMClient.init runs in every process, but the UI kit, message filter,
 * broadcast toast, observers and AV chat are set up only in the main process. The network receiver
 * and the screen-state keep-alive are also main-process only.
 */
package com.dalsazo;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import com.dalsazo.kxproprietor.live.KeepAliveManager;
import com.dalsazo.kxproprietor.live.ScreenStateWatcher;
import com.dalsazo.kxproprietor.receiver.NetworkReceiver;
import com.dalsazo.kxproprietor.service.GTPushService;
import com.dalsazo.kxproprietor.service.MyGTIntentService;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.nim.AVChatKit;
import com.dalsazo.nim.NimObserverManager;
import com.dalsazo.nim.config.AVChatKickListener;
import com.dalsazo.nim.config.NimSdkOptions;
import com.dalsazo.nim.location.NimLocationProvider;
import com.dalsazo.nim.session.SessionHelper;
import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppContext extends Application {

    /**
     * Null until onCreate assigns it, so any static helper that calls getInstance before then gets
     * null.
     */
    private static AppContext instance;
    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every other setup step because code called below, such as UserSession
        // through AppPrefs, reads getInstance.
        instance = this;

        // 0 selects zh-CN in setLanguage, so the app starts in Simplified Chinese on every launch,
        // whatever the device language.
        setLanguage(0);

        CrashReport.initCrashReport(this);

        // getDeviceSerial reads Build.SERIAL once and caches it in a UserSession static field.
        CrashReport.setUserId(UserSession.getDeviceSerial());

        // Push is initialized before its intent service is registered with it.
        PushManager.getInstance().initialize(getApplicationContext(), GTPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), MyGTIntentService.class);

        initNim();

        if (NIMUtil.isMainProcess(this)) {
            // Android 7 and later deliver CONNECTIVITY_ACTION only to receivers registered at run
            // time.
            registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // A one-pixel screen keeps the process in the foreground while the screen is off.
            new ScreenStateWatcher(this).start(new ScreenStateWatcher.ScreenListener() {
                @Override
                public void onScreenOn() {
                    KeepAliveManager.getInstance(AppContext.this).finishActivity();
                }

                @Override
                public void onScreenOff() {
                    KeepAliveManager.getInstance(AppContext.this).startSinglePixelActivity();
                }
            });
        }
    }

    private void initNim() {
        // getLoginInfo returns null when no NIM session is stored, and that null is passed through
        // here. As a side effect it also hands the account to AVChatKit before initAvChat runs.
        NIMClient.init(this, getLoginInfo(), NimSdkOptions.build(this));

        // Everything below needs the main process; other processes only get the bare SDK init
        // above.
        if (NIMUtil.isMainProcess(this)) {
            initNimUiKit();
            NIMClient.toggleNotification(true);
            registerMessageFilter();
            observeBroadcast(true);
            NimObserverManager.getInstance().register(true);
            initAvChat();
        }
    }

    private void initNimUiKit() {
        NimUIKit.init(this);
        NimUIKit.setLocationProvider(new NimLocationProvider());
        SessionHelper.init();
        NimUIKit.setCustomPushContentProvider(new com.dalsazo.nim.push.NimPushContentProvider());
        NimUIKit.setOnlineStateContentProvider(new com.dalsazo.nim.event.NimOnlineStateContentProvider());
    }

    private void observeBroadcast(boolean register) {
        // Each broadcast's content is shown as a toast on the application context, so no activity
        // has to be open.
        Observer<BroadcastMessage> broadcastReplyObserver = broadcastMessage ->
                ToastUtils.show(instance, "收到全员广播 ：" + broadcastMessage.getContent(), -1);
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastReplyObserver, register);
    }

    private void registerMessageFilter() {
        // The filter returns true only for a team-update message whose changed fields include
        // ICON, so only those are filtered out. AV chat attachments and all other messages fall
        // through to false.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(message -> {
            if (message.getAttachment() != null) {
                if (message.getAttachment() instanceof UpdateTeamAttachment) {
                    UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                    for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                        if (field.getKey() == TeamFieldEnum.ICON) {
                            return true;
                        }
                    }
                } else if (message.getAttachment() instanceof AVChatAttachment) {
                }
            }
            return false;
        });
    }

    private void initAvChat() {
        // The kick listener is set before AVChatKit.init. The toast goes to ActivityStack.top(),
        // which may be null when no activity is tracked.
        AVChatKit.setKickListener(new AVChatKickListener() {
            @Override
            public void onKicked(Context context) {
                ToastUtils.showFromAnyThread(ActivityStack.top(), "被踢出去了", -1);
            }
        });
        AVChatKit.init(this);
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                // A single-user lookup is passed on to the NimUIKit user info provider set up in
                // initNimUiKit.
                return NimUIKit.getUserInfoProvider().getUserInfo(s);
            }

            @Override
            public List getUserInfo(List list) {
                return null;
            }

            @Override
            public void getUserInfoAsync(String s, SimpleCallback simpleCallback) {

            }

            @Override
            public void getUserInfoAsync(List list, SimpleCallback simpleCallback) {

            }
        });
    }

    /**
     * The account is given to AVChatKit only when stored login info exists; otherwise null is
     * returned and AVChatKit is not touched.
     */
    private LoginInfo getLoginInfo() {
        LoginInfo loginInfo = UserSession.getNimLoginInfo();
        if (loginInfo == null) {
            return null;
        }
        AVChatKit.setAccount(loginInfo.getAccount());
        return loginInfo;
    }


    private void setLocale(String language, String country) {
        // Changes the locale on the application's shared Resources configuration, so resources
        // read from this context afterwards follow it.
        Locale myLocale = new Locale(language, country);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    //0 简体中文 1 繁体中文 2 英文
    public void setLanguage(int lan) {
        // Values other than 0, 1 and 2 match no case and leave the locale unchanged.
        switch (lan) {
            case 0:
                setLocale("zh", "CN");
                break;
            case 1:
                setLocale("zh", "HK");
                break;
            case 2:
                setLocale("en", "US");
                break;
        }
    }
}
