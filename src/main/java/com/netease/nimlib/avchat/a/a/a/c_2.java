/*
 * Handles a pushed batch of call records. For each entry it rebuilds a record and stores it. For a
 * missed call it also passes the session found under String.valueOf(record.d()) to b_2.b and runs
 * e.a on the record. It then replies with one message listing the ids of the entries it handled,
 * and it does nothing at all when packet.n() is false.
 */
package com.netease.nimlib.avchat.a.a.a;

import com.netease.nimlib.avchat.a.c.a.n;
import com.netease.nimlib.avchat.e;
import com.netease.nimlib.avchat.i;
import com.netease.nimlib.c.b.i_2;
import com.netease.nimlib.c.d.e.j;
import com.netease.nimlib.c.f_2;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.session.k;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends i_2 {

    @Override
    public void a(com.netease.nimlib.c.d.a_2 packet) {
        if (!packet.n()) {
            return;
        }

        j crp = (n) packet;
        List<Long> notReadRecordIds = new ArrayList<>(crp.a().size());
        for (com.netease.nimlib.push.packet.b.c_2 item : crp.a()) {
            // An entry whose field 10 yields no record is skipped, and its field-12 id is not sent
            // back.
            i record = i.b(item.c(10));
            if (record == null) {
                continue;
            }
            e.a(record, record.getState() != AVChatRecordState.Missed);
            if (record.getState() == AVChatRecordState.Missed) {
                // The session is looked up by the text of record.d(); if none exists, only the
                // record-level e.a call below runs.
                com.netease.nimlib.session.c_2 sessionInfo = (com.netease.nimlib.session.c_2)k.b(String.valueOf(record.d()));
                if(sessionInfo!=null) {
                    ArrayList<com.netease.nimlib.session.c_2> sessionInfoList = new ArrayList<>();
                    sessionInfoList.add(sessionInfo);
                    com.netease.nimlib.i.b_2.b(sessionInfoList);
                }
                e.a(record);
            }
            notReadRecordIds.add(item.e(12));
        }

        // send back the ids of the processed records
        if (!notReadRecordIds.isEmpty()) {
            com.netease.nimlib.c.c.d.a_2 recordMsg = new com.netease.nimlib.c.c.d.a_2();
            recordMsg.a((byte) 9);
            recordMsg.b((byte) 11);
            recordMsg.a(notReadRecordIds);
            f_2.a().a(recordMsg, com.netease.nimlib.c.f.b_2.d);
        }
    }
}
