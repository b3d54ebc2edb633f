/*
 * Routes incoming call-signalling packets by their q() code to one handler per packet type. Each
 * handler turns its packet into SDK events posted through avchat.b.a_2 and into call records
 * stored through e. The ack and hang-up handlers look up an existing record through avchat.d.b and
 * change it, skipping the record work when that lookup returns null. Several packet types end in
 * the inherited two-argument a, which receives optional partner data built here or null.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.a.c.a.f;
import com.netease.nimlib.avchat.a.c.a.g;
import com.netease.nimlib.avchat.a.c.a.h;
import com.netease.nimlib.avchat.a.c.a.l;
import com.netease.nimlib.avchat.a.c.a.o;
import com.netease.nimlib.avchat.e;
import com.netease.nimlib.avchat.i;
import com.netease.nimlib.c.b.i_2;
import com.netease.nimlib.c.f_2;
import com.netease.nimlib.p.u;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;

import java.util.ArrayList;
import java.util.List;

public class d extends i_2 {

    @Override
    public void a(com.netease.nimlib.c.d.a_2 s) {
        // Codes not listed here, such as 0, 11 or anything above 15, are ignored; 4, 6, 8 and 10
        // share one handler.
        switch (s.q()) {
            case 2:
                a((com.netease.nimlib.avchat.a.c.a.b_2) s);
                break;
            case 5:
                a((com.netease.nimlib.avchat.a.c.a.c_2) s);
                break;
            case 4:
            case 6:
            case 8:
            case 10:
                a((com.netease.nimlib.avchat.a.c.a.d) s);
                break;
            case 9:
                a((com.netease.nimlib.avchat.a.c.a.e) s);
                break;
            case 7:
                a((g) s);
                break;
            case 3:
                a((com.netease.nimlib.avchat.a.c.a.i) s);
                break;
            case 12:
                a((l) s);
                break;
            case 13:
                a((f) s);
                break;
            case 1:
                a((o) s);
                break;
            case 14:
                a((h) s);
                break;
            case 15:
                a((com.netease.nimlib.avchat.a.c.a.a_2) s);
                break;
        }
    }

    private void a(com.netease.nimlib.avchat.a.c.a.a_2 eventPacket) {
        com.netease.nimlib.avchat.b.a_2.a(eventPacket.a());
    }

    /**
     * Builds the call data for an incoming call. Only when p.o() is false is it handed on through
     * a(c_2), while the missed record below is written in both cases.
     */
    private void a(com.netease.nimlib.avchat.a.c.a.b_2 p) {
        com.netease.nimlib.avchat.c_2 data = new com.netease.nimlib.avchat.c_2();
        data.b(p.e());
        data.a(AVChatType.typeOfValue(p.c()));
        data.a(p.d());
        data.a(p.b());
        data.c(p.f());
        data.c(p.a());
        data.a(p.g());
        data.b(p.h());
        data.a(p.i());
        data.a(true);
        data.b(false);
        if (!p.o()) {
            a(data);
            com.netease.nimlib.j.b.b.a_2.c("AVChatResponseHandler", "receive an online incoming call");
        }

        // 来电通知，库自己生成一笔未接通的话单
        i record = new i();
        record.a(AVChatRecordState.Missed);
        record.a(AVChatType.typeOfValue(p.c()));
        record.c(p.d());
        record.b(p.e());
        List<String> ids = new ArrayList<>();
        ids.add(p.b());
        // The id list puts p.b() first and com.netease.nimlib.c_2.k() second; the handler for code
        // 1 uses the reverse order.
        ids.add(com.netease.nimlib.c_2.k());
        record.a(ids);
        record.a(data.getExtra());
        e.a(record, false);
    }

    /**
     * The event is posted before the record lookup, so listeners get the ack even when no record
     * is found.
     */
    private void a(com.netease.nimlib.avchat.a.c.a.c_2 p) {
        com.netease.nimlib.avchat.b.a_2.a(new AVChatCalleeAckEvent(
                p.d() ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT,
                new com.netease.nimlib.avchat.c_2(p.c(), p.a(), AVChatType.typeOfValue(p.b()))));

        i record = com.netease.nimlib.avchat.d.b(p.c());
        if (record == null) {
            return;
        }
        if (p.d()) {
            record.a(AVChatRecordState.Success);
            // Only an agreed call gets u.a() stored through d(...).
            record.d(u.a());
        } else {
            record.a(AVChatRecordState.Rejected);
        }
        e.a(record, (record.getState() == AVChatRecordState.Rejected));
    }

    private void a(com.netease.nimlib.avchat.a.c.a.d p) {
        a(p, null);
    }

    private void a(com.netease.nimlib.avchat.a.c.a.e p) {
        com.netease.nimlib.avchat.b.a_2.a(new AVChatControlEvent(
                AVChatEventType.CONTROL_NOTIFICATION,
                new com.netease.nimlib.avchat.c_2(p.c(), p.a(), AVChatType.UNKNOWN),
                p.b()
        ));
    }

    private void a(f p) {
        com.netease.nimlib.avchat.b_2 callInfo=new com.netease.nimlib.avchat.b_2();
        callInfo.a(p.a());
        a(p,callInfo);
    }

    private void a(g p) {
        // 触发通知
        com.netease.nimlib.avchat.b.a_2.a(new AVChatCommonEvent(
                AVChatEventType.PEER_HANG_UP,
                new com.netease.nimlib.avchat.c_2(p.b(), p.a(), AVChatType.UNKNOWN, p.c())
        ));

        // 更新通话记录
        i record = com.netease.nimlib.avchat.d.b(p.b());
        if (record == null) {
            return;
        }
        // The duration is filled in only while it is still 0, so a repeated hang-up for the same
        // record neither recomputes nor saves it again.
        if (record.getDuration() == 0) {
            if (!record.f() && record.e() > 0) {
                // Computes the gap between p.c() and record.e(), divided by 1000 and cut to int;
                // for example, e() = 1,000,000 and c() = 1,065,000 give 65. When f() is true or
                // e() is not positive, the duration stays 0.
                record.a((int) ((p.c() - record.e()) / 1000));
            }
            e.a(record, false);
            e.a(record);
        }
        // e.b runs for every state but Missed, even when the duration was already set.
        if (record.getState() != AVChatRecordState.Missed) {
            e.b(record);
        }
    }

    private void a(h p) {
        com.netease.nimlib.avchat.a.b.a.e state = (com.netease.nimlib.avchat.a.b.a.e) b(p);
        com.netease.nimlib.avchat.c_2 partnerData = null;
        // Partner data is built only when p.n() holds and the state's e() is false; otherwise the
        // inherited handler gets null.
        if (p.n() && !state.e()) {
            com.netease.nimlib.avchat.c_2 data = new com.netease.nimlib.avchat.c_2();
            data.b(p.a());
            // p.c() is a map: the entry stored under c_2.k() goes to the data's c field, and the
            // whole map is also stored through a(...).
            data.c(p.c().get(com.netease.nimlib.c_2.k()));
            data.a(p.b());
            data.c(p.d());
            data.a(p.c());
            data.b(p.e());
            data.c(p.d());
            data.e(p.f());
            data.a(false);
            data.b(true);
            partnerData = data;
        }

        a(p, partnerData);
    }

    private void a(com.netease.nimlib.avchat.a.c.a.i p) {
        // Result data is wrapped only when p.n() holds; otherwise null is passed on.
        a(p, p.n() ? new com.netease.nimlib.avchat.f(p.a()) : null);
    }

    private void a(l p) {
        // Follows the same flow as the callee ack, but passes null as the second c_2 argument and
        // adds p.e() to the event.
        com.netease.nimlib.avchat.b.a_2.a(new AVChatOnlineAckEvent(
                p.d() ? AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE : AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_REJECT,
                new com.netease.nimlib.avchat.c_2(p.b(), null, AVChatType.typeOfValue(p.c()), p.a()),
                p.e()));

        i record = com.netease.nimlib.avchat.d.b(p.b());
        if (record == null) {
            return;
        }
        if (p.d()) {
            record.a(AVChatRecordState.Success);
            record.d(u.a());
        } else {
            record.a(AVChatRecordState.Rejected);
        }
        e.a(record, (record.getState() == AVChatRecordState.Rejected));
    }

    private void a(o p) {
        // A Missed record is written at the end whatever p.n() is; only on the non-h() branch does
        // it take its b and c values from the packet.
        com.netease.nimlib.avchat.a.b.a.i state = (com.netease.nimlib.avchat.a.b.a.i) b(p);
        // 记录通话
        i record = new i();
        record.a(AVChatType.typeOfValue(state.e()));
        List<String> ids = new ArrayList<>();
        // Here c_2.k() comes first, followed by every id from state.d().
        ids.add(com.netease.nimlib.c_2.k());
        ids.addAll(state.d());
        record.a(ids);
        record.b(u.a());
        record.a(AVChatRecordState.Missed);
        AVChatNotifyOption notifyOption = state.f();
        if (notifyOption != null) {
            record.a(notifyOption.extendMessage);
        }

        com.netease.nimlib.avchat.c_2 partnerCancelData = null;
        if (p.n()) {
            // When state.h() holds, it sends a new a.b.a.d request built from p.b() instead of
            // partner data, and the record keeps the u.a() value set above.
            if (state.h()) {
                f_2.a().a(new com.netease.nimlib.avchat.a.b.a.d(p.b()));
            } else {
                com.netease.nimlib.avchat.c_2 partnerInviteData = new com.netease.nimlib.avchat.c_2();
                partnerInviteData.b(p.a());
                partnerInviteData.c(p.d());
                partnerInviteData.a(p.b());
                partnerInviteData.c(p.g());
                partnerInviteData.a(p.c());
                partnerInviteData.a(p.e());
                partnerInviteData.b(p.f());
                partnerInviteData.a(false);
                partnerInviteData.b(false);
                partnerCancelData = partnerInviteData;

                record.b(p.a());
                record.c(p.b());
            }
        }

        // The inherited handler runs before the record is saved.
        a(p, partnerCancelData);
        e.a(record, false);
    }

    /**
     * A null info is logged and dropped; otherwise it is passed to g.a_2.a.
     */
    private void a(com.netease.nimlib.avchat.c_2 info) {
        if (info == null) {
            com.netease.nimlib.j.b.b.a_2.e("AVChatResponseHandler", "receive a incoming call but info is null");
            return;
        }
        com.netease.nimlib.avchat.g.a_2.a.a(info);
    }
}
