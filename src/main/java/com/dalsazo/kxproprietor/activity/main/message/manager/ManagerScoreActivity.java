/*
 * Lets the user rate a butler on four criteria and submit the ratings. The butler number comes
 * from the "butlerNumber" intent extra. Each rating bar's listener updates its own score field,
 * and submit sends all four fields along with the company id. On success it shows a toast and
 * closes; on failure it shows the error and stays open.
 */
package com.dalsazo.kxproprietor.activity.main.message.manager;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.kaelli.niceratingbar.OnRatingChangedListener;

public class ManagerScoreActivity extends BaseMvpActivity {

    /**
     * Each score starts at 4 and is sent as it is if its bar is never touched.
     */
    private int serviceScore = 4;  //服务质量
    private int professionalScore = 4; //专业水准
    private int efficiencyScore = 4;  //服务效率
    private int compositeScore = 4;  //综合评分

    @BindView(R.id.ratingBar_service)
    NiceRatingBar mRatingBar_service;
    @BindView(R.id.ratingBar_professional)
    NiceRatingBar mRatingBar_professional;
    @BindView(R.id.ratingBar_efficiency)
    NiceRatingBar mRatingBar_efficiency;
    @BindView(R.id.ratingBar_composite)
    NiceRatingBar mRatingBar_composite;

    /**
     * Holds 0 when the intent carries no "butlerNumber" extra.
     */
    private int butlerNumber;

    private void submitScore() {
        // The request is enqueued; the callbacks run later on the activity.
        API.of(HttpService.class).butlerscore(UserSession.getCompanyId(), butlerNumber, serviceScore, professionalScore, efficiencyScore,
                compositeScore)
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO data) {
                        // Closing only on success keeps the chosen ratings on screen for another
                        // attempt after a failure.
                        ToastUtils.show(ManagerScoreActivity.this, "评分成功", -1);
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMessage) {
                        ToastUtils.show(ManagerScoreActivity.this, errorMessage, -1);
                    }
                });
    }

    private void initView() {
        mRatingBar_service.setOnRatingChangedListener(new OnRatingChangedListener() {
            @Override
            public void onRatingChanged(float rating) {
                // The cast truncates, so a rating of 3.5 is stored as 3; the other three bars
                // behave the same way.
                serviceScore = (int) rating;
            }
        });
        mRatingBar_professional.setOnRatingChangedListener(new OnRatingChangedListener() {
            @Override
            public void onRatingChanged(float rating) {
                professionalScore = (int) rating;
            }
        });
        mRatingBar_efficiency.setOnRatingChangedListener(new OnRatingChangedListener() {
            @Override
            public void onRatingChanged(float rating) {
                efficiencyScore = (int) rating;
            }
        });
        mRatingBar_composite.setOnRatingChangedListener(new OnRatingChangedListener() {
            @Override
            public void onRatingChanged(float rating) {
                compositeScore = (int) rating;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntExtra returns the default 0 when the extra is absent.
        butlerNumber = getIntent().getIntExtra("butlerNumber", 0);
        initView();
    }

    @OnClick({R.id.ll_back, R.id.btn_sumbit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Submits the current four score fields whatever the bars last reported.
            case R.id.btn_sumbit:
                submitScore();
                break;

            case R.id.ll_back:
                finish();
                break;
        }
    }
}
