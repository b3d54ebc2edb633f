/*
 * Screen for registering a visitor and choosing which entrance keys the invitation covers. The
 * keys come from UserSession, start fully selected and are shown as tags in a TagFlowLayout. Each
 * selection change updates the count label and rebuilds the comma-joined key names and guard
 * numbers. The create button passes the trimmed name and phone plus those strings to
 * VisitorPresenter.submitVisitor, and errors come back through showError.
 */
package com.dalsazo.kxproprietor.activity.main.visitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.KeyBean;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VisitorActivity extends BaseMvpActivity<VisitorPresenter> implements VisitorView {

    @BindView(R.id.et_visitor_name)
    EditText etVisitorName;
    @BindView(R.id.et_visitor_phone)
    EditText etVisitorPhone;
    @BindView(R.id.tv_key_number)
    TextView tvKeyNumber;
    @BindView(R.id.tfl_tag)
    TagFlowLayout tflTag;

    private LayoutInflater inflater;
    private List<KeyBean> keyBeans = new ArrayList<>();
    /**
     * Holds indices into keyBeans, not the key objects themselves.
     */
    private Set<Integer> selectedKeys = new HashSet<>();
    /**
     * Comma-joined output of updateSelectedKeys; empty when nothing is selected.
     */
    private String keyNames = "";
    private String keyGuardNumbers = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visitor;
    }

    // Joins the names and guard numbers of the selected keys into comma-separated strings.
    private void updateSelectedKeys(Set<Integer> selectedSet) {
        keyNames = "";
        keyGuardNumbers = "";
        // A selection larger than the key list leaves both strings empty.
        if (selectedSet.size() > keyBeans.size()) return;

        for (Integer idx : selectedSet) {
            if (selectedSet.size() == 1) {
                keyNames = keyBeans.get(idx).getName();
                keyGuardNumbers = keyBeans.get(idx).getGuardNumber();
            } else {
                // Each key is prepended with a trailing comma. For indices 0 then 1, named A and
                // B, this builds "A," then "B,A,", and the trim below gives "B,A". The result is
                // in the reverse of the set's iteration order.
                keyNames = keyBeans.get(idx).getName() + "," + keyNames;
                keyGuardNumbers = keyBeans.get(idx).getGuardNumber() + "," + keyGuardNumbers;
            }
        }
        if (selectedSet.size() > 1) {
            keyNames = keyNames.substring(0, keyNames.length() - 1);
            keyGuardNumbers = keyGuardNumbers.substring(0, keyGuardNumbers.length() - 1);
        }
    }

    private void selectAllKeys() {
        if (ListUtils.isEmpty(keyBeans)) return;
        for (int i = 0; i < keyBeans.size(); i++) {
            selectedKeys.add(i);
        }
    }

    private void setupTagFlow() {
        // Shown as selected over total, e.g. "3 / 3" after selectAllKeys with three keys.
        tvKeyNumber.setText(selectedKeys.size() + " / " + keyBeans.size());

        TagAdapter<KeyBean> adapter = new TagAdapter<KeyBean>(keyBeans) {
            @Override
            public View getView(FlowLayout parent, int position, KeyBean bean) {
                TextView tv = (TextView) inflater.inflate(R.layout.text_view_key_tag, tflTag, false);
                tv.setText(bean.getName());
                return tv;
            }
        };
        // Every index in selectedKeys starts out selected. updateSelectedKeys then fills the
        // strings, so submitting without touching the tags sends all keys.
        adapter.setSelectedList(selectedKeys);
        tflTag.setAdapter(adapter);

        tflTag.setOnSelectListener(selectedSet -> onKeySelectionChanged(selectedSet));
        updateSelectedKeys(selectedKeys);
    }

    private void onKeySelectionChanged(Set selectedSet) {
        selectedKeys.clear();
        selectedKeys.addAll(selectedSet);
        tvKeyNumber.setText(selectedKeys.size() + " / " + keyBeans.size());
        updateSelectedKeys(selectedKeys);
    }

    @Override
    public void showError(String errorMessage) {
        // Posts to the handler from ThreadUtils.getMainHandler, so the dialog is dismissed and the
        // toast shown there whatever thread calls this.
        ThreadUtils.getMainHandler().post(() -> showErrorAndDismiss(errorMessage));
    }

    private void showErrorAndDismiss(String errorMessage) {
        LoadingDialog.dismissLoading();
        ToastUtils.showError(this, errorMessage);
    }

    @Override
    public VisitorPresenter createPresenter() {
        return new VisitorPresenter(this);
    }

    private void initData() {
        keyBeans.addAll(UserSession.getEntranceGuardList());
        selectAllKeys();
        setupTagFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initData because the tag adapter's getView inflates each tag with it.
        inflater = LayoutInflater.from(this);
        initData();
    }

    @OnClick({R.id.iv_back, R.id.tv_create_code})
    public void onViewClicked(View view) {
        // A repeat click on the same view that DoubleClickUtil, given 1000, counts as too fast is
        // ignored.
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000)) return;

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create_code:
                getPresenter().submitVisitor(
                        AndroidUtils.getTextTrimmed(etVisitorName),
                        AndroidUtils.getTextTrimmed(etVisitorPhone),
                        keyGuardNumbers,
                        keyNames
                );
                break;
        }
    }
}
