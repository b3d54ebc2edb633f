// Stand-in for the NetEase NIM UI kit's MsgHolder: a chat-history row showing the session and the hit (or the number of hits).
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.MsgItem;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;

public class MsgHolder extends AbsContactViewHolder<MsgItem> {

    private TextView text;

    @Override
    public View create(Context context) {
        text = new TextView(context);
        text.setPadding(24, 24, 24, 24);
        return text;
    }

    @Override
    public void refresh(MsgItem item) {
        MsgIndexRecord record = item.getRecord();
        String hit = record.getCount() > 1 ? record.getCount() + "条相关聊天记录" : record.getMessage().getContent();
        text.setText(UserInfoHelper.getUserTitleName(record.getSessionId(), record.getSessionType()) + "\n" + hit);
    }
}
