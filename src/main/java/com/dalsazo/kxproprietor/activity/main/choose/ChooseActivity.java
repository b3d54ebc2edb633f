/*
 * Shows the user's bound communities and switches the session to one of them. onCreate loads the
 * bound entries into SwitchAdapter; the add button opens BlindActivity, and a RESULT_OK from it
 * reloads the list. Choosing an entry logs in with its stored password through ChoosePresenter,
 * which then calls onSwitchRequested. That fetches the community, writes it into UserSession and
 * restarts MainActivity. A wrong-password error asks for the password and retries with it
 * unencrypted.
 */
package com.dalsazo.kxproprietor.activity.main.choose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.f.ui.ItemActionListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.adapter.SwitchAdapter;
import com.dalsazo.kxproprietor.dialog.CheckPwdDialog;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.entity.PersonBlindBean;
import com.dalsazo.kxproprietor.utils.AesUtil;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseActivity extends BaseMvpActivity<ChoosePresenter> implements ChooseView, SwitchAdapter.SwitchClickListener {
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_use_community)
    TextView mTextCommunity;
    /**
     * Backing list shared with the adapter through setData; row positions from clicks index into
     * it, and onUnbindSuccess removes from it by that index.
     */
    private List<PersonBlindBean> blindBeans = new ArrayList<>();
    private SwitchAdapter adapter;
    /**
     * Entry being switched to; it is set on a switch click and reused by onSwitchRequested and by
     * the password retry in showError.
     */
    private PersonBlindBean blindBean;
    /**
     * Index of the entry whose unbind is in flight; onUnbindSuccess reads it to remove the same
     * row.
     */
    private int position;
    private String password;

    /**
     * ChoosePresenter calls this once login finishes, whether or not the NIM login ran, and the
     * flag is not read here. It fetches the chosen entry's community by its number, passed as a
     * string.
     */
    @Override
    public void onSwitchRequested(boolean isNim) {
        LoadingDialog.showLoading(this, "正在切换小区");
        getPresenter().loadCommunities(String.valueOf(blindBean.getCommunityNumber()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_community;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().loadBlinds();
        initView();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new SwitchAdapter(this);
        adapter.setClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        mTextCommunity.setText(UserSession.getCommunityName());
    }

    @OnClick({R.id.ll_back, R.id.btn_blind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_blind:
                Intent intent = new Intent(this, BlindActivity.class);
                // Request code 14 must match the check in onActivityResult.
                startActivityForResult(intent, 14);
                break;
        }
    }

    @Override
    public void showPersonBlinds(List<PersonBlindBean> list) {
        // A null or empty result leaves the current list as it is. Otherwise the list is refilled
        // in place, so the reference already given to the adapter stays in use.
        if (list != null && list.size() > 0) {
            blindBeans.clear();
            blindBeans.addAll(list);
            adapter.setData(blindBeans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUnbindSuccess() {
        ToastUtils.show(this, "解绑成功", -1);
        // Removes by the index saved in onItemClick; for example, deleting row 2 of 5 leaves 4
        // rows, and the later rows shift up one place.
        blindBeans.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14 && resultCode == RESULT_OK) {
            getPresenter().loadBlinds();
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(this, error, -1);
        LoadingDialog.dismissLoading();
        // Every error closes the loading dialog. Only a message containing the password-error text
        // also opens CheckPwdDialog for blindBean, and the typed password is then retried as plain
        // text with isEncrypt false.
        if (StringUtils.isAllNotBlank(error) && error.contains("密码错误")) {
            new CheckPwdDialog(this, blindBean.getCommunityName(), false, new ItemActionListener() {
                @Override
                public void onItemAction(int what, Object extra, int position) {
                    password = (String) extra;
                    switchCommunity(blindBean, password, false);
                }
            }).show();
        }
    }

    @Override
    public void onCommunitiesLoaded(List<CommunityBean> communities) {
        // Only the first community returned is used. It is stored as JSON in UserSession, any
        // running MainActivity is finished, a fresh one is started, and this screen closes. A null
        // or empty list does nothing here.
        if (communities != null && communities.size() > 0) {
            CommunityBean communityBean = communities.get(0);
            UserSession.setCurrentCommunity(GsonUtil.toJson(communityBean));
            UserSession.setFirstOpen(false);
            ActivityStack.finishActivity(MainActivity.class);
            startActivity(new Intent(this, MainActivity.class));
            LoadingDialog.dismissLoading();
            finish();
        }
    }

    @Override
    public ChoosePresenter createPresenter() {
        return new ChoosePresenter(this);
    }

    @Override
    public void onItemClick(View view, PersonBlindBean bean, int position) {
        // The setting view starts a switch using the entry's stored password, which is passed as
        // encrypted. Any other clicked view in the row is treated as an unbind.
        if (view.getId() == R.id.tv_setting) {
            blindBean = bean;
            switchCommunity(blindBean, blindBean.getPassword(), true);
        } else {
            // Saved before the request so onUnbindSuccess can remove the matching row.
            this.position = position;
            getPresenter().deleteBlind(blindBeans.get(position).getDataNumber());
        }
    }

    /**
     * Shows the loading dialog and decrypts the password only when isEncrypt is set. It then logs
     * in with the entry's community number and account. If decryption throws, the trace is printed
     * and no login is sent.
     */
    private void switchCommunity(PersonBlindBean blindBean, String password, boolean isEncrypt) {
        LoadingDialog.showLoading(this, "正在切换小区");
        try {
            if (isEncrypt) {
                password = AesUtil.decryptWithDefaultKey(password);
            }
            getPresenter().login(blindBean.getCommunityNumber(), blindBean.getAccountNumber(), password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
