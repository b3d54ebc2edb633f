/*
 * Screen for writing and publishing a topic with a title, body text and up to nine images. A text
 * watcher tracks the title length. submitTopic checks the title and body, then hands them with the
 * image list to ReleasePresenter.publish. Images come back through onActivityResult and are
 * appended to imagePaths, which ImageAdapter renders directly, with a trailing null as the add
 * cell. On success onPublishSuccess posts a topic update on EventBus and closes the screen.
 */
package com.dalsazo.kxproprietor.activity.main.topic.release;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.event.MessageEvent;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.adapter.ImageAdapter;
import com.dalsazo.kxproprietor.dialog.PhotoDialog;
import com.dalsazo.kxproprietor.utils.CameraUtil;
import com.dalsazo.kxproprietor.utils.ImageUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;
import com.dalsazo.kxproprietor.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseActivity extends BaseMvpActivity<ReleasePresenter> implements ReleaseView, ImageAdapter.AddClickListener {
    /**
     * Kept current by the title watcher; submitTopic reads this instead of the EditText.
     */
    private int titleLength;
    @BindView(R.id.edit_title)
    EditText mEditTitle;
    @BindView(R.id.edit_context)
    EditText mEditContext;
    private ImageAdapter imageAdapter;
    @BindView(R.id.recycleView)
    RecyclerView mRecyclerView;
    /**
     * Given to imageAdapter as its data, so every change here needs the matching notify call.
     */
    private List<String> imagePaths = new ArrayList<>();

    // A trailing null entry in imagePaths stands for the "add image" cell.
    private void addAddButton() {
        // The add cell is offered only while there are fewer than nine entries. After the ninth
        // image the size is 9 and no null is appended.
        if (this.imagePaths.size() < 9) {
            this.imagePaths.add(null);
            this.imageAdapter.notifyItemInserted(this.imageAdapter.getDataSize() - 1);
        }
    }

    private void submitTopic() {
        // The length counts every character, so a four-character title is rejected and five spaces
        // pass.
        if (this.titleLength == 0) {
            ToastUtils.show(this, "请输入标题", -1);
            return;
        } else if (this.titleLength < 5) {
            ToastUtils.show(this, "标题至少要5个字", -1);
            return;
        }

        String context = this.mEditContext.getText().toString();
        // A blank body stops submission with a prompt. The title is never blank-checked, only
        // length-checked.
        if (StringUtils.isAnyBlank(context)) {
            ToastUtils.show(this, "请输入正文", -1);
            return;
        }

        ((ReleasePresenter) getPresenter()).publish(this.mEditTitle.getText().toString(), context, this.imagePaths);
    }

    private void addImage(String str) {
        // Drops the add cell so the new path takes its slot, then re-adds it. With eight images
        // the list reaches nine and addAddButton adds no cell.
        this.imagePaths.remove(null);
        this.imagePaths.add(str);
        this.imageAdapter.notifyItemChanged(this.imagePaths.size() - 1);
        addAddButton();
    }

    private void initAdapter() {
        this.imageAdapter = new ImageAdapter(this, false, this);
        this.imageAdapter.setMaxCount(9);
        this.imagePaths.add(null);
        this.imageAdapter.setData(this.imagePaths);
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.mRecyclerView.setAdapter(this.imageAdapter);
    }

    private void initView() {
        this.mEditTitle.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                ReleaseActivity.this.titleLength = editable.toString().length();
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    public void onPublishSuccess() {
        ToastUtils.show(this, "发布成功", -1);
        EventBus.getDefault().post(new MessageEvent("message_update_topic"));
        finish();
    }

    @Override
    public void showError(String str) {
        ToastUtils.show(this, str, -1);
    }

    @Override
    public ReleasePresenter createPresenter() {
        return new ReleasePresenter(this);
    }

    @Override
    public void onAddClick() {
        new PhotoDialog(this).show();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only RESULT_OK (-1) results are handled; anything else leaves the list unchanged.
        if (i2 != -1) {
            return;
        }
        if (i == 10) {
            String path = UriUtils.getPath(this, intent.getData());
            // A file over 1024 KB, by integer division, goes through ImageUtils.processFaceImage
            // first. For example, 1,500,000 bytes gives 1464 and is processed, while 1,048,576
            // bytes gives exactly 1024 and is kept as is.
            addImage(new File(path).length() / 1024 > 1024 ? ImageUtils.processFaceImage(path, false) : path);
        }
        if (i == 4) {
            String processFaceImage = ImageUtils.processFaceImage(CameraUtil.getPhotoPath(), true);
            CameraUtil.clearPhotoPath();
            addImage(processFaceImage);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initView();
        initAdapter();
    }

    @OnClick({R.id.ll_back, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_release:
                submitTopic();
                return;
            case R.id.ll_back:
                finish();
                return;
            default:
                return;
        }
    }

}
