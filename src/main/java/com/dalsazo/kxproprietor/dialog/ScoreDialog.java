/*
 * Collects a star rating. A change listener keeps the RatingBar at one star or more and shows a
 * hint text for each whole value from 1 to 5. The right button dismisses the dialog and passes the
 * rating, truncated to an int, to OnScoreListener. The left button only dismisses.
 */
package com.dalsazo.kxproprietor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;

public class ScoreDialog extends BaseDialog {
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.tv_star_hint)
    TextView tvStarHint;
    private OnScoreListener listener;

    public ScoreDialog(Context context, OnScoreListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_score;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRatingBar();
    }

    private void initRatingBar() {
        rbScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating < 1) {//底线是1不许为0
                    // setRating runs this listener again with 1.0, and that inner call sets the
                    // hint. The outer call still tests its original rating and matches none of the
                    // values. For example, dragging to 0 ends on one star with the first hint
                    // showing.
                    ratingBar.setRating(1);
                }
                // Only exact whole values change the hint. A half step such as 2.5 leaves the
                // previous text in place.
                if (rating == 1.0f) tvStarHint.setText("很差");
                if (rating == 2.0f) tvStarHint.setText("一般");
                if (rating == 3.0f) tvStarHint.setText("满意");
                if (rating == 4.0f) tvStarHint.setText("非常满意");
                if (rating == 5.0f) tvStarHint.setText("无可挑剔");
            }
        });
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                dismiss();
                // The cast truncates, so 3.5 stars is reported as 3. The rating is read after
                // dismiss, because the view object is still held. No null check is made, so the
                // constructor needs a non-null listener.
                listener.onScoreSelected((int) rbScore.getRating());
                break;
        }
    }

    /**
     * Implemented by the caller to receive the rating when the user confirms.
     */
    public interface OnScoreListener {

        void onScoreSelected(int score);

    }

}
