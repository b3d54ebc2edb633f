/*
 * Lets the user choose the server base URL: the formal preset as type 1, the test preset as type
 * 2, or a custom one as type 3. The radio group rewrites the URL field, and Save trims and checks
 * the text and adds a trailing slash. It then clears the session, stores the type and URL, and
 * restarts the app.
 */
package com.dalsazo.kxproprietor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.ActivityStack;
import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class ServerSetActivity extends BaseMvpActivity {
    /**
     * The type is 1 for formal, 2 for test and 3 for other, and it is stored into UserSession on
     * save.
     */
    private int urlType;
    /**
     * The stored base URL loaded at start is restored into the field whenever "other" is picked.
     */
    private String savedUrl;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_server_url)
    EditText etServerUrl;
    @BindView(R.id.rb_formal)
    RadioButton rbFormal;
    @BindView(R.id.rb_test)
    RadioButton rbTest;
    @BindView(R.id.rb_other)
    RadioButton rbOther;
    @BindView(R.id.rg_sel_url)
    RadioGroup rgSelUrl;

    /**
     * Each radio change overwrites the field, so text typed before switching is lost. Returning to
     * "other" shows savedUrl, not any earlier edit.
     */
    private void setupListeners() {
        rgSelUrl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unmatched id leaves both urlType and the field unchanged.
                switch (checkedId) {
                    case R.id.rb_formal:
                        etServerUrl.setText("https://server.example/");
                        urlType = 1;
                        break;
                    case R.id.rb_test:
                        etServerUrl.setText("https://test.server.example/");
                        urlType = 2;
                        break;
                    case R.id.rb_other:
                        urlType = 3;
                        etServerUrl.setText(savedUrl);
                        break;
                }
            }
        });
    }

    private void initView() {
        tvTitleName.setText("服务器地址");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);

        savedUrl = UserSession.getBaseUrl();
        urlType = UserSession.getUrlType();
        rbFormal.setChecked(1 == urlType);
        rbTest.setChecked(2 == urlType);
        rbOther.setChecked(3 == urlType);
        // Any type other than 2 or 3 shows the formal URL. For a stored type of 0, no radio is
        // checked, yet the formal URL appears and saving keeps type 0.
        etServerUrl.setText(3 == urlType ? savedUrl : (2 == urlType ? "https://test.server.example/" : "https://server.example/"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The listener is attached after initView, so the initial setChecked calls do not trigger
        // it.
        setupListeners();
    }

    /**
     * The binding routes both the back and save views here, through debounced listeners.
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                String baseUrl = etServerUrl.getText().toString().trim();
                // On failure, an error toast appears and nothing is saved.
                if (StringUtils.isAnyBlank(baseUrl)) {
                    ToastUtils.showError(this, "请配置服务器地址");
                    return;
                } else {
                    if (!baseUrl.endsWith("/")) {
                        baseUrl += "/";
                    }
                    // The session is cleared first, then the type and URL are stored, and only
                    // then is the app restarted.
                    UserSession.clearSession();
                    UserSession.setUrlType(urlType);
                    UserSession.setBaseUrl(baseUrl);
                    ActivityStack.restartApp();
                }
                break;
        }
    }
}
