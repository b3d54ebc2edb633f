/*
 * Tests the message tab: the recent-chat list, with its digests for text, sticker and
 * extension-only messages, and the search box that matches contacts and chat history and drills
 * into the matching records. Messages are delivered through MsgService before openMessages logs in
 * and opens the tab, so the recent list is already filled when the screen is created. Taps on list
 * rows use performItemClick with only a position, and follow checks which screen each tap started.
 */
package com.dalsazo.kxproprietor.message;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.activity.main.MainActivity;
import com.dalsazo.kxproprietor.activity.main.message.MessageActivity;
import com.dalsazo.nim.session.extension.StickerAttachment;
import com.dalsazo.nim.session.search.DisplayMessageActivity;
import com.netease.nim.uikit.business.session.SessionActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.dalsazo.kxproprietor.AppHarness.*;
import static com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 80–81: recent chats from the main screen's message tab, and the search over them. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public final TestRule quiet = quietAfterEach();

    /** What the IM server delivers to this user: a message from the account. */
    private static IMMessage receive(String from, String text) {
        // The sender account also serves as the session id of the one-to-one (P2P) chat.
        IMMessage message = new IMMessage(from, P2P, from, text);
        NIMClient.getService(MsgService.class).receiveMessage(message);
        return message;
    }

    /** Logs in and taps the main screen's message tab. */
    private static MessageActivity openMessages() {
        MainActivity main = logIn();
        click(main, R.id.tv_tab_message);
        return follow(main, MessageActivity.class);
    }

    @Test
    public void recentChatsShowDigestsAndOpenTheChat() {
        receive("butler", "您好，我是管家");
        // A sticker carries no text, so its digest must come from the StickerAttachment.
        IMMessage sticker = new IMMessage("neighbour", P2P, "neighbour", null);
        sticker.setAttachment(new StickerAttachment("art", "a1"));
        NIMClient.getService(MsgService.class).receiveMessage(sticker);
        // With empty text, the digest is taken from the remote extension's content entry.
        IMMessage tip = new IMMessage("service", P2P, "service", "");
        tip.setRemoteExtension(Collections.singletonMap("content", "报修已受理"));
        NIMClient.getService(MsgService.class).receiveMessage(tip);

        MessageActivity screen = openMessages();
        assertEquals("消息", text(screen, R.id.tv_title_name));
        ListView recents = (ListView) screen.getSupportFragmentManager().findFragmentById(R.id.recent_contacts_fragment).getView();
        // Rows run newest first, so the last message received is row 0 and the first is row 2.
        // Each row is the account and the digest joined by a newline.
        assertEquals("service\n报修已受理", recents.getAdapter().getItem(0));
        assertEquals("neighbour\n[贴图]", recents.getAdapter().getItem(1));
        assertEquals("butler\n您好，我是管家", recents.getAdapter().getItem(2));

        // A null view is enough here; the list acts on the position alone.
        recents.performItemClick(null, 2, 0);
        SessionActivity chat = follow(screen, SessionActivity.class);
        assertEquals("butler", chat.getIntent().getStringExtra("account"));
    }

    @Test
    public void searchFindsContactsAndChatHistory() {
        receive("butler", "明天停水吗");
        receive("butler", "停水到几点");
        receive("neighbour", "听说要停水");
        MessageActivity screen = openMessages();
        ListView results = screen.findViewById(R.id.search_result_list);

        // Only the neighbour account matches, yet the list has two rows; row 1 is the contact, and
        // it opens that chat.
        type(screen, R.id.edittext, "neigh");
        assertEquals(2, results.getCount());
        results.performItemClick(null, 1, 0);
        assertEquals("neighbour", follow(screen, SessionActivity.class).getIntent().getStringExtra("account"));

        // The word appears in messages from both accounts, which gives three rows. Row 1 opens a
        // single message, and row 2 opens the details for the account with two hits.
        type(screen, R.id.edittext, "停水");
        assertEquals(3, results.getCount());
        results.performItemClick(null, 1, 0);
        follow(screen, DisplayMessageActivity.class);
        results.performItemClick(null, 2, 0);
        // The details fragment is added through the main looper, so the looper is idled before its
        // tip and list are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共2条与\"停水\"相关的聊天记录", text(screen, R.id.search_result_tip));
        ListView hits = (ListView) screen.getSupportFragmentManager().findFragmentByTag("searchDetails").getView()
                .findViewById(R.id.search_result_list);
        assertEquals(2, hits.getCount());
        hits.performItemClick(null, 1, 0);
        follow(screen, DisplayMessageActivity.class);

        // Back first empties the search box; only then does the screen close.
        screen.onBackPressed();
        assertEquals("", text(screen, R.id.edittext));
        assertEquals(View.GONE, results.getVisibility());
    }
}
