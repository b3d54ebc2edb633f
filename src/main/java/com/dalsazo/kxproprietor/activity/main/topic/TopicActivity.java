/*
 * Lists community topics with live search. onCreate registers with EventBus, wires the search box
 * and adapter, and asks TopicPresenter to load topics, whose result arrives in showTopics. Typing
 * filters the adapter's source list; tapping a row opens TopicDetailsActivity with that TopicBean,
 * and the release button opens ReleaseActivity. A "message_update_topic" event, which
 * TopicDetailsActivity posts after a like change, triggers a reload, and the activity unregisters
 * from EventBus in onDestroy.
 */
package com.dalsazo.kxproprietor.activity.main.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.event.MessageEvent;
import com.dalsazo.f.ui.ItemActionListener;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.topic.details.TopicDetailsActivity;
import com.dalsazo.kxproprietor.activity.main.topic.release.ReleaseActivity;
import com.dalsazo.kxproprietor.adapter.TopicAdapter;
import com.dalsazo.kxproprietor.entity.TopicBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题
 */
public class TopicActivity extends BaseMvpActivity<TopicPresenter> implements TopicView, ItemActionListener {

    /**
     * Created in initAdapter. The search watcher reads it only when text changes, so initView can
     * run before initAdapter.
     */
    private TopicAdapter adapter;

    @BindView(R.id.rv_topic)
    RecyclerView mRecyclerTopic;
    @BindView(R.id.edittext)
    EditText mEditText;  //搜索编辑框

    public static void startReleaseActivity(Context context) {
        context.startActivity(new Intent(context, ReleaseActivity.class));
    }

    public static void startDetailsActivity(Context context, TopicBean topicBean) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        // The details screen reads this extra back with getSerializableExtra under the same
        // "TopicBean" key, so the key must match there.
        intent.putExtra("TopicBean", topicBean);
        context.startActivity(intent);
    }

    private void initAdapter() {
        adapter = new TopicAdapter(this, this);
        mRecyclerTopic.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerTopic.setAdapter(adapter);
    }

    private void initView() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters against the list that showTopics gave to setFilterSource.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Delivered on the main thread, where loadTopics can show its loading dialog; messages other
     * than "message_update_topic" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if ("message_update_topic".equals(messageEvent.getMessage())) {
            getPresenter().loadTopics();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public TopicPresenter createPresenter() {
        return new TopicPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initAdapter();
        getPresenter().loadTopics();
    }

    /**
     * 显示话题列表
     */
    @Override
    public void showTopics(List<TopicBean> topicBeans) {
        // A null or empty result leaves the previously shown topics and the filter source
        // unchanged.
        if (null != topicBeans && topicBeans.size() > 0) {
            adapter.setData(topicBeans);
            adapter.setFilterSource(topicBeans);
            // The first three topics, or fewer, become the top three, and missing slots are null:
            // two topics give (t0, t1, null), and five give (t0, t1, t2).
            if (topicBeans.size() == 1) {
                adapter.setTopThree(topicBeans.get(0), null, null);
            } else if (topicBeans.size() == 2) {
                adapter.setTopThree(topicBeans.get(0), topicBeans.get(1), null);
            } else {
                adapter.setTopThree(topicBeans.get(0), topicBeans.get(1), topicBeans.get(2));
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_release:
                startReleaseActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemAction(int position, Object itemData, int tag) {
        // itemData is cast to TopicBean, so the adapter must report topic items here; position and
        // tag are not used.
        startDetailsActivity(this, (TopicBean) itemData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids unregistering an instance that EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
