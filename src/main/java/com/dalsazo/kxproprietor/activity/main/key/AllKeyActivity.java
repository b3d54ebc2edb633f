/*
 * Shows the user's entrance-guard keys in a horizontal gallery and opens a door when a key is
 * tapped. The last gallery entry leads to the visitor screen instead. A tap calls
 * KeyPresenter.openDoor, and the result comes back through onOpenDoorResult. Both update the
 * shared doorState field, which drives the hint image and text. The success hint is cleared by
 * autoResetTask after a 5000 ms timer, or earlier when the gallery selects an item. onCreate runs
 * initData before initAdapter, so the list already holds every entry when it is handed to the
 * adapter.
 */
package com.dalsazo.kxproprietor.activity.main.key;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.visitor.VisitorActivity;
import com.dalsazo.kxproprietor.adapter.GalleryLayoutManager;
import com.dalsazo.kxproprietor.adapter.KeyAdapter;
import com.dalsazo.kxproprietor.adapter.OnGalleryScrollListener;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.dialog.NotServiceDialog;
import com.dalsazo.kxproprietor.entity.KeyBean;
import com.dalsazo.kxproprietor.utils.DoubleClickUtil;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.TimerUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AllKeyActivity extends BaseMvpActivity<KeyPresenter> implements KeyView,
        GalleryLayoutManager.OnItemSelectedListener,
        KeyAdapter.OnKeyClickListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_hint)
    ImageView    ivHint;
    @BindView(R.id.tv_hint)
    TextView     tvHint;

    private KeyAdapter adapter;

    /**
     * Holds the session's entrance-guard keys followed by exactly one extra entry appended by
     * initData. onKeyClick treats the last index as that entry.
     */
    private List<KeyBean> keyBeans = new ArrayList<>();

    /**
     * 0:默认状态
     * 1:开门中...
     * 2:开门成功
     */
    private int doorState = 0;

    /**
     * The image shows the open state only for 2. The text is visible for 1 and 2, showing the
     * in-progress text for 1 and the success text otherwise. Entering state 2 schedules
     * autoResetTask for 5000 ms.
     */
    private void refreshHintView() {
        ivHint.setImageResource(doorState == 2 ? R.mipmap.ic_main_door_open : R.mipmap.ic_main_door_default);
        tvHint.setVisibility(doorState > 0 ? View.VISIBLE : View.GONE);
        tvHint.setText(doorState == 1 ? "开门中..." : "开门成功");
        if (doorState == 2) {
            TimerUtils.schedule(autoResetTask, 5000L);
        }
    }

    /**
     * Posts to the main handler so that resetState's view changes run on the main thread, whatever
     * thread the timer fires on.
     */
    private Runnable autoResetTask = () -> resetOnMainThread();

    private void resetOnMainThread() {
        ThreadUtils.getMainHandler().post(() -> resetState());
    }

    private void resetState() {
        doorState = 0;
        refreshHintView();
    }

    private void initAdapter() {
        adapter = new KeyAdapter(this, this);
        adapter.setData(keyBeans);

        GalleryLayoutManager layoutManager = new GalleryLayoutManager(RecyclerView.HORIZONTAL);
        layoutManager.attachToRecyclerView(rvContent, 1);
        rvContent.setAdapter(adapter);
        layoutManager.setOnGalleryScrollListener(new OnGalleryScrollListener());
        layoutManager.setOnItemSelectedListener(this);
    }

    /**
     * The appended entry has canOpenDoor false and takes its name from menu_visor_label.
     */
    private void initData() {
        keyBeans.addAll(UserSession.getEntranceGuardList());
        KeyBean keyBean = new KeyBean();
        keyBean.setName(getString(R.string.menu_visor_label));
        keyBean.setCanOpenDoor(false);
        keyBeans.add(keyBean);
    }

    /**
     * Drops any pending reset first, so the timer cannot fire again after the hint has been
     * cleared here.
     */
    private void cancelAutoReset() {
        TimerUtils.cancelTask(autoResetTask);
        doorState = 0;
        refreshHintView();
    }

    /**
     * Left empty because this screen takes its keys from UserSession rather than from a presenter
     * query.
     */
    @Override
    public void onKeyListLoaded(List<KeyBean> keyBeans) {
    }

    @Override
    public void onOpenDoorResult(boolean success) {
        // Posted to the main handler so the dialog and view updates run on the main thread.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismissLoading();
                // Cancels an older timer so it cannot clear the new hint early.
                TimerUtils.cancelTask(autoResetTask);
                if (!success) {
                    ToastUtils.showFailure(AllKeyActivity.this, "开门失败");
                    resetState();
                    return;
                }
                doorState = 2;
                refreshHintView();
                // doorState returns to 0 right after the redraw. The success image stays until the
                // timer fires, but onKeyClick, which blocks only when doorState > 0, accepts a new
                // tap at once.
                doorState = 0;
            }
        });
    }

    @Override
    public void onItemSelected(RecyclerView parent, View item, int position) {
        Log.d("onItemSelected", "滚动中间：" + position);
        // While a request is in flight, selecting another item leaves the in-progress hint in
        // place.
        if (doorState == 1) {
            return;
        }
        cancelAutoReset();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_key;
    }

    @Override
    public void onKeyClick(View view, int pos, KeyBean bean) {
        // Example: with 3 keys the list has size 4, so pos 3 is the visitor entry. It opens
        // VisitorActivity only when the session has entrance-guard data.
        if (pos == keyBeans.size() - 1) {
            if (!UserSession.hasEntranceGuard()) {
                new NotServiceDialog(this, "暂无门禁数据，请重试或者联系管理员").show();
                return;
            }
            startActivity(new Intent(AllKeyActivity.this, VisitorActivity.class));
            return;
        }
        // Ignores taps while a door request is in progress.
        if (doorState > 0) {
            return;
        }
        TimerUtils.cancelTask(autoResetTask);
        rvContent.smoothScrollToPosition(pos);
        getPresenter().openDoor(bean);
        doorState = 1;
        refreshHintView();
    }

    @Override
    public void showError(String error) {
        LoadingDialog.dismissLoading();
        ToastUtils.showError(this, error);
    }

    @Override
    public KeyPresenter createPresenter() {
        return new KeyPresenter(AllKeyActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests portrait on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        }
        initData();
        initAdapter();
    }

    @OnClick({R.id.iv_close_hint})
    public void onViewClicked(View view) {
        if (DoubleClickUtil.isFastDoubleClick(view.getId(), 1000L)) {
            return;
        }
        finish();
    }
}
