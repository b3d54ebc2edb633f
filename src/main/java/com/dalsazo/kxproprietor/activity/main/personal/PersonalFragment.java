/*
 * Drives the personal-center tab: it fills the profile, community, rest-mode and notification rows
 * from UserSession, and routes each row tap to another screen, a dialog or the system notification
 * settings. Screens that can change data are opened with request codes 7, 9, 10 and 20, and
 * onActivityResult decides per code whether to relabel one row or ask the hosting MainActivity's
 * presenter to refresh everything. The host pushes data back through showUnpaidSum and
 * updateHouseCount, the latter also reloading the user header via refreshUserInfo. Logout goes
 * through a DeleteDialog whose confirm click lands in onRightClick.
 */
package com.dalsazo.kxproprietor.activity.main.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseFragment;
import com.dalsazo.kxproprietor.activity.complete.PersonInfoActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.choose.ChooseActivity;
import com.dalsazo.kxproprietor.activity.main.payment.property.PaymentActivity;
import com.dalsazo.kxproprietor.activity.main.personal.abort.AbortActivity;
import com.dalsazo.kxproprietor.activity.main.personal.house.AddHouseActivity;
import com.dalsazo.kxproprietor.activity.main.personal.house.HouseListActivity;
import com.dalsazo.kxproprietor.activity.main.personal.rest.RestSettingActivity;
import com.dalsazo.kxproprietor.activity.main.phone.UpdatePhoneActivity;
import com.dalsazo.kxproprietor.activity.password.UpdatePwdActivity;
import com.dalsazo.kxproprietor.dialog.DeleteDialog;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.UserBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.PageNavigator;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;

import java.util.Objects;

public class PersonalFragment extends BaseFragment implements DeleteDialog.OnRightClickListener {
    @BindView(R.id.iv_head_avatar)
    ImageView ivHeadAvatar;
    @BindView(R.id.rlv_property_payment)
    RelativeLayout rlPropertyPayment;
    @BindView(R.id.tv_community_name)
    TextView tvCommunityName;
    @BindView(R.id.tv_complete_info)
    TextView tvCompleteInfo;
    @BindView(R.id.tv_current_house)
    TextView tvCurrentHouse;
    @BindView(R.id.tv_current_house_number)
    TextView tvCurrentHouseNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rest_setting)
    TextView tvNotDisturbMode;
    @BindView(R.id.tv_open_notice_content)
    TextView tvOpenNoticeContent;
    @BindView(R.id.tv_open_notice_hint)
    TextView tvOpenNoticeHint;
    @BindView(R.id.tv_unpaid_sum)
    TextView tvUnpaidSum;
    private int houseCount = 0;

    /**
     * Opens the profile screen with request code 7; the three flags and the bean travel as extras,
     * and onActivityResult refreshes only if that screen returns isUpdateData as true.
     */
    private void startPersonInfo(CommonBean bean, boolean isPersonal, boolean isAdd, boolean isCanEdit) {
        Intent intent = new Intent(getContext(), PersonInfoActivity.class);
        intent.putExtra("isPersonal", isPersonal);
        intent.putExtra("isAdd", isAdd);
        intent.putExtra("isCanEdit", isCanEdit);
        intent.putExtra("personBean", bean);
        startActivityForResult(intent, 7);
    }

    //打开应用通知设置，不支持时退回到应用详情页
    private void openNotificationSettings() {
        try {
            Intent intent = new Intent();
            // The first two extras are the platform keys for the app notification settings screen;
            // app_package and app_uid carry the same package and uid under the keys older Android
            // releases read.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", getActivity().getApplicationInfo().uid);
            intent.putExtra("app_package", getActivity().getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
    }

    public void refreshUserInfo() {
        UserBean bean = UserSession.getCurrentUser();
        // Set before the null check so the hint reflects the profile state even when no user is
        // stored.
        tvCompleteInfo.setText(UserSession.isProfileIncomplete() ? "个人信息待完善" : "查看并编辑个人资料");
        if (bean == null) {
            return;
        }
        Context context = getContext();
        // Throws if the fragment is no longer attached to a context.
        Objects.requireNonNull(context);
        // CenterCrop and then ImageLoadListener are applied as transformations, in that order, to
        // the face image.
        Glide.with(context).load(bean.getFaceImage())
                .transform(new CenterCrop(), new ImageLoadListener(getContext())).into(ivHeadAvatar);
        tvName.setText(bean.getName());
        tvCurrentHouse.setText(bean.getAddress());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results without data, change nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // After a successful add, this opens the house list with code 20. Choosing a
                // current house or adding one there then triggers the refresh.
                case 9:
                    //新增房屋
                    if (data.getBundleExtra("intent_bundle").getBoolean("intent_is_refresh", false)) {
                        startActivityForResult(new Intent(getContext(), HouseListActivity.class), 20);
                    }
                    return;
                // A rest-mode change only relabels its row from UserSession; no full refresh is
                // requested.
                case 10:
                    //休眠设置
                    boolean isChange = data.getBooleanExtra("intent_is_change", false);
                    if (isChange) {
                        tvNotDisturbMode.setText(UserSession.isRestOpen() ? "已开启" : "已关闭");
                    }
                    return;
                // Goes on to the full refresh only when the profile screen reports that it saved
                // changes.
                case 7:
                    //完善个人信息
                    if (!data.getBooleanExtra("isUpdateData", false)) return;
                    break;
                // The house list triggers a refresh when either a current house was set or a house
                // was added; a bundle with neither flag, or any unknown request code, returns
                // without refreshing.
                case 20:
                    Bundle houseResult = data.getBundleExtra("intent_bundle");
                    if (!houseResult.getBoolean("isSetCurrentHouse", false) && !houseResult.getBoolean("isAddSuccess", false))
                        return;
                    break;
                default:
                    return;
            }
            ((MainActivity) Objects.requireNonNull(getActivity())).getPresenter().refreshData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These labels are filled after super.onCreateView returns, and the code depends on the
        // bound view fields being set by then. The payment row is visible only when property
        // payment is enabled and the user type is 1.
        tvNotDisturbMode.setText(UserSession.isRestOpen() ? "已开启" : "已关闭");
        tvCompleteInfo.setText(UserSession.isProfileIncomplete() ? "个人信息待完善" : "查看并编辑个人资料");
        tvCommunityName.setText(UserSession.getCommunityName());
        rlPropertyPayment.setVisibility(UserSession.isPropertyPayment() && UserSession.getUserType() == 1 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        Objects.requireNonNull(context);
        // Checked on every resume, so the row updates after the user comes back from the system
        // notification settings.
        boolean open = NotificationManagerCompat.from(context).areNotificationsEnabled();
        tvOpenNoticeHint.setVisibility(open ? View.GONE : View.VISIBLE);
        tvOpenNoticeContent.setText(open ? "已开启" : "未开启，点击开启");
    }

    @OnClick({R.id.rlv_property_payment, R.id.rlv_complete_info, R.id.rl_open_notice, R.id.rlv_switch_house, R.id.tv_add_house, R.id.rlv_rest_setting, R.id.rlv_change_phone, R.id.rlv_change_pwd, R.id.rlv_help, R.id.rlv_abort, R.id.tv_login_out, R.id.tv_change_community})
    public void onViewClicked(View view) {
        // Returns early when DoubleClickUtil reports a fast repeat for this view id, with 1000L
        // passed as its interval.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) return;
        // Cases that need only a plain launch set intent, which is started after the switch; cases
        // that need a result start their own activity with a request code.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_open_notice: //跳转设置中心开启通知
                openNotificationSettings();
                break;
            case R.id.rlv_switch_house: //切换房屋
                startActivityForResult(new Intent(getContext(), HouseListActivity.class), 20);
                break;
            case R.id.tv_add_house:  //新增房屋
                startActivityForResult(new Intent(getContext(), AddHouseActivity.class), 9);
                break;
            case R.id.tv_change_community: //切换小区
                intent = new Intent(getActivity(), ChooseActivity.class);
                break;
            case R.id.rlv_complete_info: //完善个人资料
                startPersonInfo(UserSession.getCurrentUser(), true, false, true);
                break;
            case R.id.rlv_property_payment:
                intent = new Intent(getActivity(), PaymentActivity.class);
                break;
            case R.id.rlv_rest_setting:
                startActivityForResult(new Intent(getActivity(), RestSettingActivity.class), 10);
                break;
            case R.id.rlv_change_phone:
                intent = new Intent(getActivity(), UpdatePhoneActivity.class);
                break;
            case R.id.rlv_change_pwd:
                intent = new Intent(getActivity(), UpdatePwdActivity.class);
                break;
            case R.id.rlv_help: //help

                PageNavigator.openPdf(getActivity(), "使用帮助", "bljy_init_help.pdf");
                break;
            case R.id.rlv_abort: //abort
                startActivity(new Intent(getActivity(), AbortActivity.class));
                break;
            case R.id.tv_login_out:
                // The dialog gets this fragment as its listener, so logout happens only when its
                // confirm button reaches onRightClick.
                new DeleteDialog(getContext(), "退出登录", "退出后无法接收物业和门禁设备的消息，你确认要退出登录吗？", "确认", this).show();
                return;
        }
        if (intent != null) startActivity(intent);
    }

    public void showUnpaidSum(float unpaidSum) {
        // String.valueOf prints the float in Java's default form, e.g. 12.5f becomes "12.5" and
        // 100f becomes "100.0", before it is placed into the show_cost string.
        tvUnpaidSum.setText(getString(R.string.show_cost, String.valueOf(unpaidSum)));
    }

    //更新房屋数量，
    public void updateHouseCount(int houseCount) {
        this.houseCount = houseCount;
        tvCurrentHouseNumber.setText(getString(R.string.house_number_hint, houseCount));
        // Also reloads the header, so the name, address and avatar match the session's current
        // user.
        refreshUserInfo();
    }

    @Override
    public void onRightClick(int which) {
        // Any which value logs out; the false flag is passed to ActivityStack.logout as is.
        ActivityStack.logout(false);
    }
}
