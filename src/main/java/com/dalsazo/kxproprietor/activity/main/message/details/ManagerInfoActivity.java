/*
 * Shows the details of one butler. On creation it asks the presenter for the butler list, keeps
 * the first entry, registers it with the chat UI kit and fills in the cover, avatar, labels, like
 * count and chat button. The butler field stays null until a load succeeds, so like and score
 * clicks do nothing before then. A like click passes the butler's data number to the presenter,
 * and each confirmed like raises the local count by one rather than reloading. The service entry
 * opens ManagerActivity, the score entry opens ManagerScoreActivity with the butler number, and
 * back finishes the screen.
 */
package com.dalsazo.kxproprietor.activity.main.message.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.message.manager.ManagerActivity;
import com.dalsazo.kxproprietor.activity.main.message.manager.ManagerScoreActivity;
import com.dalsazo.kxproprietor.entity.ButlerBean;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.weight.ImageLoadListener;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.util.List;

public class ManagerInfoActivity extends BaseMvpActivity<ManagerInfoPresenter> implements ManagerInfoView {
    /**
     * Holds -1 until a butler is bound, then takes the server's like number in bindButlerInfo and
     * grows by one per confirmed like.
     */
    private int likeCount = -1;
    private ButlerBean butler;

    @BindView(R.id.iamge_cover)
    ImageView image_cover;
    @BindView(R.id.classifyName)
    TextView tv_classify;
    @BindView(R.id.personName)
    TextView personName;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.iv_parise)
    ImageView iv_parise;
    @BindView(R.id.btn_session)
    Button btn;

    @BindView(R.id.title_tip)
    TextView mtitleTip;
    @BindView(R.id.img_head)
    ImageView mImageHead;
    @BindView(R.id.layout_no)
    ViewGroup mLayoutNo;
    @BindView(R.id.layout_nodata)
    ViewGroup mLayoutNodata;

    private void initData() {
        // Queries with no serial; the result comes back through onButlerLoaded or showError.
        getPresenter().loadButler(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_managerinfo;
    }

    @Override
    public void onLikeSuccess() {
        // The count only changes after the server confirms, e.g. a like number of 3 becomes 4 and
        // "4" is shown.
        ++likeCount;
        showLikeCount(likeCount);
    }
    /**
     * 发起会话
     */
    private void startSession() {
        // The peer account id is community number + phone number + "wy" and must match the key
        // built in onButlerLoaded for setManangerInfo.
        NimUIKitImpl.startP2PSession(this, UserSession.getCommunityNumber() + butler.getPhoneNumber() + "wy");
    }

    private void showLikeCount(int count) {
        // Zero or less hides the number and shows the zero icon, e.g. 0 hides it while 2 shows
        // "2".
        if (count > 0) {
            tv_count.setVisibility(View.VISIBLE);
            iv_parise.setImageResource(R.drawable.icon_parise);
            tv_count.setText(count + "");
        } else {
            tv_count.setVisibility(View.GONE);
            iv_parise.setImageResource(R.drawable.icon_parise_zero);
        }
    }

    private void bindButlerInfo() {
        if (butler != null) {
            // The cover is loaded only for a non-blank picture; otherwise the view keeps what it
            // already shows.
            if (StringUtils.isAllNotBlank(butler.getPic())) {
                String pic = butler.getPic();
                com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .load(pic)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ImageLoadListener(this, 0))
                        .into(image_cover);
            }
            // The avatar is always requested, center-cropped first and then passed through
            // ImageLoadListener.
            com.bumptech.glide.Glide.with(this)
                    .asBitmap()
                    .load(butler.getFaceImage())
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new ImageLoadListener(this, 50))
                    .into(mImageHead);
            tv_classify.setText(butler.getClassifyName() + "：");
            personName.setText(butler.getWorkerName());
            // Resetting from the server value means later likes count up from it.
            likeCount = butler.getLikeNumber();
            mtitleTip.setText(butler.getTopic());
            showLikeCount(likeCount);
            // The chat button appears only when the butler has a Netease token.
            if (StringUtil.isEmpty(butler.getNeteaseToken())) {
                btn.setVisibility(View.GONE);
            } else {
                btn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ManagerInfoPresenter createPresenter() {
        return new ManagerInfoPresenter(this);
    }

    @Override
    public void showError(String errorMessage) {
        ToastHelper.showToast(this, errorMessage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @OnClick({R.id.iv_parise, R.id.btn_session, R.id.layout_service, R.id.layout_score, R.id.ll_back})
    public void onViewClicked(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_session:
                startSession();
                // Runs any queued fragment transactions of this activity at once, right after the
                // session is started.
                getSupportFragmentManager().executePendingTransactions();
                break;
            case R.id.iv_parise:
                if (butler == null) break;
                // The presenter reads this value when it builds the like request, so it has to be
                // set before likeButler.
                getPresenter().setDataNumber(String.valueOf(butler.getDataNumber()));
                getPresenter().likeButler();
                break;
            case R.id.layout_service: //服务
                intent = new Intent(this, ManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_score: //评价
                if (butler == null) break;
                intent = new Intent(this, ManagerScoreActivity.class);
                intent.putExtra("butlerNumber", butler.getDataNumber());
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onButlerLoaded(List<ButlerBean> beans) {
        // A null or empty list shows both no-data layouts and leaves the butler field unchanged.
        if (beans == null || (beans != null && beans.size() == 0)) {
            mLayoutNo.setVisibility(View.VISIBLE);
            mLayoutNodata.setVisibility(View.VISIBLE);
            return;
        }
        // Only the first butler is used; any further entries are ignored.
        butler = beans.get(0);
        mLayoutNo.setVisibility(View.GONE);
        mLayoutNodata.setVisibility(View.GONE);

        // Stores the butler as JSON under the same chat account id that startSession opens, before
        // the views are filled.
        NimUIKitImpl.setManangerInfo(UserSession.getCommunityNumber() + butler.getPhoneNumber() + "wy", GsonUtil.toJson(butler));
        bindButlerInfo();
    }
}
