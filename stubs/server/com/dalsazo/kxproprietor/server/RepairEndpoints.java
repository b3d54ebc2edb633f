/*
 * Registers the repair routes on the test server against its in-memory data. A caller can list
 * their community's repair types, file a repair, and edit or withdraw one while its state is 0.
 * They can also list their own repairs of one state, newest first and filtered by an optional
 * keyword, view one, and rate one that is in state 1 from 1 to 5, which moves it to state 2.
 */
package com.dalsazo.kxproprietor.server;

import static com.dalsazo.kxproprietor.server.TestServer.fail;
import static com.dalsazo.kxproprietor.server.TestServer.ok;
import static com.dalsazo.kxproprietor.server.TestServer.page;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Repairs. */
final class RepairEndpoints {
    private RepairEndpoints() {
    }

    static void register(TestServer s) {
        Data d = s.data;

        s.route("community/queryRepairSer", r -> {
            List<Data.Service> out = new ArrayList<>();
            for (Data.Service x : d.services) if (x.communityNumber.equals(r.me.communityNumber)) out.add(x);
            return ok(out);
        });

        s.route("community/addRepair", r -> {
            if (d.community(r.me.communityNumber).isOpenRepair != 1) throw fail("小区未开通报修");
            Data.Repair x = new Data.Repair();
            x.dataNumber = "R" + TestServer.now().substring(0, 7).replace("-", "") + d.next();
            x.personNumber = r.me.personNumber;
            x.communityNumber = r.me.communityNumber;
            x.reporterName = r.me.name;
            x.phoneNumber = r.me.phoneNumber;
            x.createTime = TestServer.now();
            x.dealState = 0;
            fill(d, r, x);
            d.repairs.add(x);
            return ok(null);
        });

        s.route("community/updateRepair", r -> {
            Data.Repair x = mine(d, r);
            if (x.dealState != 0) throw fail("报修已受理，不能修改");
            fill(d, r, x);
            return ok(null);
        });

        s.route("community/deleteRepair", r -> {
            Data.Repair x = mine(d, r);
            if (x.dealState != 0) throw fail("报修已受理，不能撤回");
            d.repairs.remove(x);
            return ok(null);
        });

        s.route("community/queryRepairList", r -> {
            int state = r.i("dealState", 0);
            String key = r.s("dataNumber");
            List<Data.Repair> all = new ArrayList<>();
            for (Data.Repair x : d.repairs) {
                if (!x.personNumber.equals(r.me.personNumber) || x.dealState != state) continue;
                if (key != null && !x.dataNumber.contains(key) && !x.description.contains(key)
                        && (x.serviceName == null || !x.serviceName.contains(key))) continue;
                all.add(x);
            }
            all.sort(Comparator.comparing((Data.Repair x) -> x.createTime).reversed());
            return page(r, all);
        });

        s.route("community/queryRepairDetils", r -> ok(mine(d, r)));

        s.route("community/updateConfirmSolution", r -> {
            Data.Repair x = mine(d, r);
            if (x.dealState != 1) throw fail("该报修不在处理中");
            int score = r.i("score", 0);
            if (score < 1 || score > 5) throw fail("评分须在1到5之间");
            x.dealState = 2;
            x.score = (float) score;
            return ok(null);
        });
    }

    private static Data.Repair mine(Data d, TestServer.Req r) {
        String n = r.need("dataNumber");
        for (Data.Repair x : d.repairs)
            if (x.dataNumber.equals(n) && x.personNumber.equals(r.me.personNumber)) return x;
        throw fail("报修记录不存在");
    }

    private static void fill(Data d, TestServer.Req r, Data.Repair x) {
        String service = r.need("serviceNumber");
        x.serviceName = null;
        for (Data.Service sv : d.services)
            if (sv.serviceNumber.equals(service) && sv.communityNumber.equals(r.me.communityNumber)) x.serviceName = sv.title;
        if (x.serviceName == null) throw fail("报修类型不存在");
        x.serviceNumber = service;
        x.description = r.need("description");
        String t = r.need("bookingDealTime").trim();
        if (t.matches("\\d{4}-\\d{2}-\\d{2}")) t += " 00:00:00";
        else if (t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) t += ":00";
        if (!t.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) throw fail("预约时间格式错误");
        x.bookingDealTime = t;
        if (r.files.get("imageFile") != null && r.files.get("imageFile").bytes.length > 0)
            x.image = TestServer.store(d, r.files.get("imageFile"));
    }
}
