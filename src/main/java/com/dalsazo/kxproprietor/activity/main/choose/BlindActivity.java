/*
 * Lets the user pick a community from a filterable list and bind it after confirming a password.
 * On creation the presenter fetches communities, which arrive in onCommunitiesLoaded and fill
 * ChooseAdapter; typing in the search field filters that adapter. Tapping an entry's bind control
 * opens CheckPwdDialog. The entered password is sent with the session password through
 * BlindPresenter.addPersonBlind, and success returns RESULT_OK to the caller.
 */
package com.dalsazo.kxproprietor.activity.main.choose;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.f.ui.ItemActionListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.ChooseAdapter;
import com.dalsazo.kxproprietor.dialog.CheckPwdDialog;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.utils.AesUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.List;

public class BlindActivity extends BaseMvpActivity<BlindPresenter>
        implements BlindView, ChooseAdapter.BindClickListener {
    @BindView(R.id.et_community)
    EditText mEditText;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    private ChooseAdapter adapter;
    /**
     * Last password typed into CheckPwdDialog; it is set just before submitBind reads it, so each
     * dialog confirmation overwrites it.
     */
    private String password;
    /**
     * Fixed request window: page 0 with pageSize 150 is the only fetch this screen makes, and no
     * later pages are requested.
     */
    private int page = 0;
    private int pageSize = 150;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is only enqueued here, before the adapter exists; its result is handled in
        // onCommunitiesLoaded, which relies on the adapter created by setupRecyclerView.
        getPresenter().loadCommunities("", page, pageSize);
        initView();
        setupRecyclerView();
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the bind request for one community. A blank password stops with a toast and sends no
     * request. Both the entered password and UserSession's stored password are encrypted with
     * AesUtil.encryptWithDefaultKey, and the community number is sent as its decimal string. If
     * encryption throws, the stack trace is printed and nothing is sent.
     */
    private void submitBind(final CommunityBean community) {
        if (StringUtils.isAnyBlank(password)) {
            ToastUtils.show(this, "请输入密码", -1);
            return;
        }

        try {
            getPresenter().addPersonBlind(community.getCompanynumber(), String.valueOf(community.getCommunityNumber()), AesUtil.encryptWithDefaultKey(password), AesUtil.encryptWithDefaultKey(UserSession.getPassword()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        adapter = new ChooseAdapter(this, true);
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        // Every text change re-runs the adapter's filter with the whole current text; the list it
        // searches is the one handed to setFilterSource in onCommunitiesLoaded.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onBindSuccess() {
        // Hands the launching intent back with RESULT_OK; ChooseActivity checks for this result
        // and reloads its bound list.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(this, error, -1);
    }

    @Override
    public void onCommunitiesLoaded(List<CommunityBean> communities) {
        // A null or empty list leaves the adapter untouched. Otherwise the same list becomes both
        // the displayed data and the filter source, so later filtering starts from the full
        // fetched set.
        if (communities != null && communities.size() > 0) {
            adapter.setData(communities);
            adapter.setFilterSource(communities);
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public BlindPresenter createPresenter() {
        return new BlindPresenter(this);
    }


    @Override
    public void onBindClick(View view, final CommunityBean community) {
        // The dialog's callback delivers the typed password as extra; it is cast to String,
        // stored, and submitted for the community captured by this click.
        CheckPwdDialog dialog = new CheckPwdDialog(this, community.getName(), false, new ItemActionListener() {
            @Override
            public void onItemAction(int what, Object extra, int position) {
                password = (String) extra;
                submitBind(community);
            }
        });
        dialog.show();
    }
}
