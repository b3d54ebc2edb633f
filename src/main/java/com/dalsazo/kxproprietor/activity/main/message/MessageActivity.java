/*
 * Runs the message screen: a recent-conversation list fragment, plus a search box whose results
 * appear in a list over it. initRecentFragment must run before initView, because the text watcher
 * reads recentFragment.getItems() on every keystroke. Each text change copies the recent items
 * into contactProvider and re-runs the adapter query, so the search always covers the current
 * conversations. Clicking a result opens a one-to-one chat, opens a single matched message, or
 * shows SearchDetailsFragment when a record holds several hits. Back first clears a non-blank
 * query and only leaves the screen on the next press.
 */
package com.dalsazo.kxproprietor.activity.main.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.base.BaseMvpActivity;
import com.dalsazo.kxproprietor.activity.main.message.details.ManagerInfoActivity;
import com.dalsazo.kxproprietor.utils.AndroidUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.nim.session.extension.StickerAttachment;
import com.dalsazo.nim.session.search.DisplayMessageActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.MsgHolder;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.edittext)
    EditText editText;

    @BindView(R.id.search_result_list)
    ListView lvContacts;

    private RecentContactsFragment recentFragment;


    /**
     * Renders the search results into lvContacts; it is built in initView together with
     * contactProvider, which feeds it.
     */
    private ContactDataAdapter contactAdapter; // 搜索结果的adapter
    private ContactDataProvider contactProvider;

    /**
     * One instance is kept and reused for every multi-hit message record; setSearchRecord refills
     * it before each display.
     */
    private SearchDetailsFragment searchFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @OnClick({R.id.layout_manager, R.id.ll_back})
    public void onViewClicked(View view) {
        // Both ids are bound to this method, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.layout_manager:
                startActivity(new Intent(this, ManagerInfoActivity.class));
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With text "ab", back clears the box (which fires the text watcher and re-queries) and
        // stays on the screen; a second back then takes the super path.
        if (StringUtils.isAllNotBlank(editText.getText().toString())) {
            editText.setText("");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the recent fragment must exist before initView installs a watcher that
        // calls recentFragment.getItems().
        initRecentFragment();
        initView();
    }

    /**
     * 填充最近会话列表
     */
    private void initRecentFragment() {
        // The callback turns conversation taps into a one-to-one session and supplies digest text
        // for stickers and tip messages.
        recentFragment = new RecentContactsFragment();
        recentFragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }


            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(RecentContact recent) {
                // 跳转至单聊
                NimUIKit.startP2PSession(MessageActivity.this, recent.getContactId());
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                if (attachment instanceof StickerAttachment) {
                    // Sticker attachments get a fixed digest label; every other attachment type
                    // gets null from this callback.
                    return "[贴图]";
                }

                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the conversation's latest message by its uuid with a blocking query,
                // using a one-element list because the call takes a list.
                String recentMessageId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(recentMessageId);
                List<IMMessage> msgList = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgList != null && !msgList.isEmpty()) {
                    IMMessage msg = msgList.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    // The digest comes from the remote extension's "content" entry; a missing
                    // message or an empty or absent extension yields null.
                    if (null != content && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }
        });
        // Puts the fragment into the recent_contacts_fragment container and commits the
        // transaction right away during onCreate.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.recent_contacts_fragment, recentFragment);
        fragmentTransaction.show(recentFragment);
        fragmentTransaction.commit();
    }


    private void initView() {
        tv_title.setText("消息");
        searchFragment = new SearchDetailsFragment();

        // Routes the IME action to the private onEditorAction below, which only hides the keyboard
        // on the search action.
        this.editText.setOnEditorActionListener((v, actionId, event) -> this.onEditorAction(v, actionId, event));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank query hides the result list so the recent conversations show through,
                // while any other text makes it visible.
                if (StringUtils.isAnyBlank(editText.getText().toString())) {
                    lvContacts.setVisibility(View.GONE);
                } else {
                    lvContacts.setVisibility(View.VISIBLE);
                }
                // Recent items are copied in again before each query, so results reflect
                // conversations that changed since the last keystroke.
                contactProvider.setRecentData(recentFragment.getItems());
                contactAdapter.query(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The strategy sorts results into labelled sections, with contacts under CONTACTS and
        // message records under MSG.
        MessageGroupStrategy groupStrategy = new MessageGroupStrategy();
        // item types: 5 contact, 4 message record, -1 label
        contactProvider = new ContactDataProvider(
                5,
                4);

        // The view types registered here must match the types the provider yields, or a row has no
        // holder to draw it.
        contactAdapter = new ContactDataAdapter(this, groupStrategy, contactProvider);
        contactAdapter.addViewHolder(-1, LabelHolder.class);
        contactAdapter.addViewHolder(5, ContactHolder.class);
        contactAdapter.addViewHolder(4, MsgHolder.class);

        lvContacts.setAdapter(contactAdapter);
        lvContacts.setOnItemClickListener(this);


    }


    // 点击联系人列表Item响应
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views are subtracted so the list position maps to the adapter index; a null item
        // falls to default and does nothing.
        AbsContactItem item = (AbsContactItem) contactAdapter.getItem(position - lvContacts.getHeaderViewsCount());
        switch (item != null ? item.getItemType() : -1) {
            // A contact row opens a chat with that contact's account.
            case 5:
                startContactDetail(this,
                        (ContactItem) item);
                break;
            case 4:
                MsgIndexRecord record = ((MsgItem) item).getRecord();
                // A record with a count of 3 opens the detail fragment listing all three hits,
                // while a count of 1 opens that single message directly.
                if (record.getCount() > 1) {
                    // The record is set before the fragment is added, because the fragment reads
                    // sessionId, keyword and totalCount when its view is created.
                    searchFragment.setSearchRecord(record);
                    addFragment(searchFragment, R.id.search_fragment, "searchDetails", false);
                } else {
                    DisplayMessageActivity.start(this, record.getMessage());
                }
                break;

            default:
                break;
        }

    }

    /**
     * Takes the account id from the wrapped contact and starts a one-to-one session with it.
     */
    private void startContactDetail(Context context, ContactItem contact) {
        String account = contact.getContact().getContactId();
        NimUIKitImpl.startP2PSession(context, account);
    }


    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the search action hides the keyboard; the query itself already runs from the
            // text watcher.
            AndroidUtils.hideKeyboardFromView(this.editText);
        }
        // Returning false reports the action as not consumed, so the editor's default handling
        // still runs.
        return false;
    }
}
