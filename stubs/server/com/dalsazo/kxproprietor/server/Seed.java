/*
 * Fills the in-memory data with a fixed set of rows. These include generated single-colour PNG
 * files and a small package file, and three communities, the third with repair, publicity and
 * payment turned off. They also include houses, accounts, residents, gates, repair types and
 * repairs, notices, staff, department work logs with a comment and a like, and neighbour topics.
 * Bills, payments and expenses cover fourteen months and meter readings six, all counted back from
 * the current time in the server's zone. A house number adds the base to the area, building, unit
 * and room digits. For example, base 0 with area 1, building 1, unit 1 and room 101 gives 1110101,
 * and base 90000000 gives 91110101.
 */
package com.dalsazo.kxproprietor.server;

import static com.dalsazo.kxproprietor.server.TestServer.HOST;
import static com.dalsazo.kxproprietor.server.TestServer.TIME;
import static com.dalsazo.kxproprietor.server.TestServer.ZONE;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Seed data, relative to today's date so that "this month" and "today" have rows. */
final class Seed {
    static final String COMPANY_ID = "1001";
    static final String PHONE = "13800000001";
    static final String PASSWORD = "123456";
    static final String AVATAR = HOST + "/files/avatar.png";

    private Seed() {
    }

    static void fill(Data d) {
        image(d, "avatar.png", 0x4a90d9);
        image(d, "cover.png", 0x7cb342);
        image(d, "banner1.png", 0xf4511e);
        image(d, "banner2.png", 0xfdd835);
        image(d, "banner3.png", 0x8e24aa);
        image(d, "staff.png", 0x00897b);
        image(d, "topic1.png", 0x3949ab);
        image(d, "topic2.png", 0xc0ca33);
        image(d, "idfront.png", 0x90a4ae);
        image(d, "idback.png", 0x78909c);
        image(d, "repair.png", 0x6d4c41);
        byte[] apk = new byte[4096];
        apk[0] = 'P';
        apk[1] = 'K';
        apk[2] = 3;
        apk[3] = 4;
        d.files.put("apk/update.apk", new Data.Upload("application/vnd.android.package-archive", apk));

        Data.Community c1 = community(d, 10001, "幸福花园", "幸福路88号");
        c1.communityTel = "[{\"name\":\"物业服务中心\",\"phone\":\"0571-88880000\"},{\"name\":\"保安值班室\",\"phone\":\"0571-88880001\"}]";
        Data.Community c2 = community(d, 10002, "阳光小区", "阳光大道12号");
        // A community whose property offers no phone, payment, repair or publicity.
        Data.Community c3 = community(d, 10003, "青松苑", "青松路3号");
        c3.isOpenRepair = c3.isAllowPublicityAccounts = c3.isPropertyPayment = 0;
        c3.communityPhone = "";
        c3.communityTel = "[]";

        String[] areas = {"A区", "B区"};
        for (int a = 1; a <= 2; a++)
            for (int b = 1; b <= 2; b++)
                for (int u = 1; u <= 2; u++)
                    for (int f = 1; f <= 4; f++)
                        for (int r = 1; r <= 2; r++)
                            house(d, "10001", a, areas[a - 1], b, u, f * 100 + r, 0);
        for (int f = 1; f <= 2; f++)
            for (int r = 1; r <= 2; r++) house(d, "10002", 1, "南区", 1, 1, f * 100 + r, 90000000);
        house(d, "10003", 1, "东区", 1, 1, 101, 80000000);

        account(d, "10001", PHONE, PASSWORD, "20001");
        account(d, "10001", "13800000002", PASSWORD, "20005");
        account(d, "10001", "13800000003", PASSWORD, "20006");
        account(d, "10002", PHONE, "654321", "20007");
        account(d, "10003", "13800000009", PASSWORD, "20008");
        person(d, "20001", PHONE, "李明", "1110101", 1, 3, "330102198801011238", 1);
        person(d, "20002", PHONE, "李明", "2210302", 3, 3, "330102198801011238", 1);
        person(d, "20003", PHONE, "李明", "1110102", 2, 1, "330102198801011238", 1);
        person(d, "20004", PHONE, "李明", "1210201", 3, 2, "330102198801011238", 1);
        person(d, "20005", "13800000002", "王芳", "1110101", 2, 3, "330102199002022349", 2);
        person(d, "20006", "13800000003", "张伟", "1120201", 1, 3, "330102198503033455", 1);
        person(d, "20007", PHONE, "李明", "91110101", 1, 3, "330102198801011238", 1);
        person(d, "20008", "13800000009", "赵磊", "81110101", 1, 3, "330102198704041232", 1);
        d.person("20008").neteaseToken = "";

        guard(d, "10001", "G001", "东门", null);
        guard(d, "10001", "G002", "西门", null);
        guard(d, "10001", "G003", "地下车库", null);
        guard(d, "10001", "G004", "1栋1单元门", "1/1/1");
        guard(d, "10002", "G101", "南门", null);

        String[][] services = {{"水电维修", "水管、电路故障"}, {"门窗维修", "门窗损坏"}, {"管道疏通", "下水道堵塞"},
                {"公共设施", "公共区域设施损坏"}, {"其他", "其他问题"}};
        for (String cn : new String[]{"10001", "10002"})
            for (int i = 0; i < services.length; i++) {
                Data.Service s = new Data.Service();
                s.serviceNumber = cn + "0" + (i + 1);
                s.title = services[i][0];
                s.description = services[i][1];
                s.communityNumber = cn;
                d.services.add(s);
            }
        LocalDateTime now = LocalDateTime.now(ZONE).withNano(0);
        repair(d, "R202401001", "1000101", "厨房水龙头漏水", 0, null, now.minusDays(1));
        repair(d, "R202401002", "1000102", "卧室窗户关不上", 1, "维修师傅 老周", now.minusDays(3));
        repair(d, "R202401003", "1000103", "卫生间下水道堵塞", 2, "维修师傅 老周", now.minusDays(10));

        String[] notices = {"关于小区停水的通知", "物业费缴纳提醒", "端午节活动通知"};
        for (int i = 0; i < 3; i++) {
            Data.Property p = property(d, "10001", notices[i], now.minusDays(i * 2 + 1), "banner" + (i + 1) + ".png");
            p.noticeNumber = i + 1;
            p.isTop = i == 1 ? 1 : 0;
        }
        Data.Property p2 = property(d, "10002", "阳光小区电梯检修通知", now.minusDays(2), "banner1.png");
        p2.noticeNumber = 4;
        String[] cms = {"小区绿化焕新", "物业团队风采", "消防演练回顾"};
        for (int i = 0; i < 3; i++) property(d, "10001", cms[i], now.minusDays(i * 3 + 2), "banner" + (i + 1) + ".png").cmsNumber = i + 1;

        String[][] staff = {{"陈经理", "物业经理"}, {"刘芳", "客服主管"}, {"老周", "维修师傅"}, {"赵强", "保安队长"},
                {"孙丽", "保洁主管"}, {"吴磊", "绿化专员"}};
        for (int i = 0; i < staff.length; i++) {
            Data.Staff s = new Data.Staff();
            s.name = staff[i][0];
            s.position = staff[i][1];
            s.faceImage = HOST + "/files/staff.png";
            s.communityNumber = "10001";
            Map<String, Object> face = new LinkedHashMap<>();
            face.put("communityNumber", "10001");
            face.put("id", i + 1);
            face.put("faceImage", HOST + "/files/staff.png");
            face.put("faceData", "f" + (i + 1));
            face.put("faceType", 1);
            face.put("score", "0.98");
            s.faceList.add(face);
            d.staff.add(s);
        }
        Data.Butler b = new Data.Butler();
        b.dataNumber = 1;
        b.workTime = "09:00-18:00";
        b.pic = HOST + "/files/staff.png";
        b.faceImage = HOST + "/files/staff.png";
        b.topic = "有事请随时联系我";
        b.autoResp = "您好，我是您的管家刘芳";
        b.classifyName = "A区管家";
        b.workerName = "刘芳";
        b.phoneNumber = "13900000001";
        b.departmentName = "客服部";
        b.likeNumber = 12;
        b.neteaseToken = "nimbutler1";
        b.communityNumber = "10001";
        b.buildingAreaNumber = "1";
        d.butlers.add(b);

        String[] deps = {"客服部", "工程部", "保洁部", "秩序部"};
        for (int i = 0; i < deps.length; i++) {
            Data.Dept dep = new Data.Dept();
            dep.communityNumber = "10001";
            dep.departmentNumber = "00" + (i + 2);
            dep.name = deps[i];
            dep.parentDep = "001";
            dep.parentName = "幸福物业";
            dep.createTime = "2020-01-01 09:00:00";
            dep.allPerson = 3 + i;
            d.depts.add(dep);
        }
        int wl = 1;
        for (Data.Dept dep : d.depts)
            for (int day = 0; day < 4; day++)
                for (int k = 0; k < 2; k++) {
                    Data.Worklog w = new Data.Worklog();
                    w.worklogNumber = wl++;
                    w.workerName = staff[(w.worklogNumber + k) % staff.length][0];
                    w.workerNumber = "W" + ((w.worklogNumber + k) % staff.length + 1);
                    w.faceImage = HOST + "/files/staff.png";
                    w.working = dep.name + "日常巡查";
                    w.finishedWork = "完成" + dep.name + "工作" + (k + 1);
                    w.unfinishedWork = "无";
                    w.picPath = "[{\"img\":\"" + HOST + "/files/topic1.png\",\"index\":1}]";
                    w.logDate = LocalDate.now(ZONE).minusDays(day).toString();
                    w.createTime = (day == 0 ? now.minusHours(1) : now.minusDays(day).withHour(17).withMinute(30)).format(TIME);
                    w.departmentName = dep.name;
                    w.departmentNumber = dep.departmentNumber;
                    w.communityNumber = 10001;
                    d.worklogs.add(w);
                }
        Data.Worklog w1 = d.worklogs.get(0);
        Data.Person wang = d.person("20005");
        w1.comments.add(comment(d, wang, "辛苦了", now.minusHours(2)));
        Data.Comment like = comment(d, wang, null, now.minusHours(2));
        like.isLike = 1;
        w1.likes.put(wang.personNumber, like);
        w1.likeCount = 1L;
        w1.commentCount = 1L;

        String[] titles = {"周末一起去爬山", "谁家的猫走丢了", "小区健身角建议", "二手婴儿车转让"};
        Data.Person zhang = d.person("20006");
        for (int i = 0; i < titles.length; i++) {
            Data.Person by = i % 2 == 0 ? zhang : wang;
            Data.Topic t = new Data.Topic();
            t.topicNumber = i + 1;
            t.watchmaker = by.name;
            t.watchmakerNumber = by.personNumber;
            t.watchmakerPhoneNumber = by.phoneNumber;
            t.watchmakerInfo = Data.address(by);
            t.topicTitle = titles[i];
            t.topicContent = "<p>" + titles[i] + "，欢迎邻居们参与讨论。</p>";
            t.createTime = now.minusDays(i + 1).format(TIME);
            t.faceImage = Data.avatar(by);
            t.picPath = "[{\"img\":\"" + HOST + "/files/topic" + (i % 2 + 1) + ".png\",\"index\":1}]";
            t.communityNumber = "10001";
            t.isTop = i == 3 ? 1 : 0;
            Data.Person other = by == zhang ? wang : zhang;
            if (i < 3) {
                Data.Comment cm = comment(d, other, "支持！", now.minusDays(i + 1).plusHours(1));
                cm.topicNumber = t.topicNumber;
                t.comments.add(cm);
                t.likers.add(other.personNumber);
            }
            t.likeCount = t.likers.size();
            t.commentCount = t.comments.size();
            d.topics.add(t);
        }

        String[][] items = {{"物业费", "物业服务费"}, {"公摊水电", "公共能耗"}, {"停车费", "车位费"}, {"垃圾处理费", "环卫费"}};
        for (int i = 0; i < items.length; i++) {
            Data.ChargeItem ci = new Data.ChargeItem();
            ci.chargeNumber = i + 1;
            ci.chargeName = items[i][0];
            ci.chargeTypeName = items[i][1];
            ci.prestore = i == 0 || i == 2;
            d.chargeItems.add(ci);
        }
        YearMonth thisMonth = YearMonth.now(ZONE);
        String[] occupied = {"1110101", "2210302", "1120201", "91110101"};
        double[] fees = {250, 30.5, 150, 10};
        int way = 1;
        for (String hn : occupied) {
            Data.House h = d.house(hn);
            for (int m = 13; m >= 0; m--) {
                YearMonth ym = thisMonth.minusMonths(m);
                Data.Order o = null;
                if (m >= 2) {
                    o = new Data.Order();
                    o.paynumber = "PAY" + hn + ym.toString().replace("-", "");
                    o.houseNumber = hn;
                    o.communityNumber = h.communityNumber;
                    o.personNumber = d.owner(hn) != null ? d.owner(hn).personNumber : null;
                    o.payType = 1;
                    o.payway = way = way == 1 ? 2 : 1;
                    o.state = 1;
                    o.payTime = (m == 2 ? now.minusHours(2) : ym.plusMonths(1).atDay(5).atTime(10, 0)).format(TIME);
                    o.createTime = o.payTime;
                    d.orders.add(o);
                }
                for (int i = 0; i < fees.length; i++) {
                    if (i == 2 && !hn.equals("1110101")) continue;
                    Data.SubBill s = new Data.SubBill();
                    s.subBillNumber = "SB" + hn + ym.toString().replace("-", "") + (i + 1);
                    s.houseNumber = hn;
                    s.communityNumber = h.communityNumber;
                    s.chargeNumber = i + 1;
                    s.year = ym.getYear();
                    s.month = ym.getMonthValue();
                    s.accountPayable = fees[i];
                    if (o != null) {
                        s.accountPaid = fees[i];
                        s.billState = 5;
                        s.payNumber = o.paynumber;
                        o.subBills.put(s.subBillNumber, fees[i]);
                        o.amount += fees[i];
                    }
                    d.subBills.add(s);
                }
            }
        }
        Data.Order pre = new Data.Order();
        pre.paynumber = "PRE11101010001";
        pre.houseNumber = "1110101";
        pre.communityNumber = "10001";
        pre.personNumber = "20001";
        pre.payType = 2;
        pre.payway = 1;
        pre.chargeNumber = "0";
        pre.amount = 500;
        pre.state = 1;
        pre.payTime = now.minusHours(3).format(TIME);
        pre.createTime = pre.payTime;
        d.orders.add(pre);
        Map<Integer, Double> bal = new HashMap<>();
        bal.put(0, 500.0);
        bal.put(1, 0.0);
        bal.put(3, 0.0);
        d.prestore.put("1110101", bal);

        for (Data.House h : d.houses)
            for (int type = 7; type <= 8; type++) {
                Data.Meter m = new Data.Meter();
                m.meterNo = (type == 7 ? "E" : "W") + h.houseNumber;
                m.houseNumber = Integer.parseInt(h.houseNumber);
                m.houseName = h.houseName;
                m.buildingName = h.buildingName;
                m.buildUnitName = h.buildUnitName;
                m.buildingAreaName = h.buildingAreaName;
                Data.Person o = d.owner(h.houseNumber);
                m.personNumber = o == null ? "" : o.personNumber;
                m.personName = o == null ? "" : o.name;
                m.type = type;
                double use = type == 7 ? 60 : 25;
                m.accountBalance = 100;
                m.endPoint = 1000 + 6 * (type == 7 ? 120 : 8);
                d.meters.add(m);
                for (int mo = 5; mo >= 0; mo--) {
                    YearMonth ym = thisMonth.minusMonths(mo);
                    meterRow(d, m, 2, use, ym.atDay(1).toString() + " 00:00:00");
                    if (mo % 2 == 1) meterRow(d, m, 1, use * 2, ym.atDay(3).toString() + " 12:00:00");
                }
            }

        String[] classes = {"人员工资", "维修费用", "绿化保洁", "公共能耗"};
        double[] costs = {12000, 1500, 3000, 2200};
        for (int m = 13; m >= 0; m--) {
            YearMonth ym = thisMonth.minusMonths(m);
            for (int i = 0; i < classes.length; i++) {
                Data.Expense e = new Data.Expense();
                e.communityNumber = "10001";
                e.classifyNumber = i + 1;
                e.classifyName = classes[i];
                e.year = String.valueOf(ym.getYear());
                e.month = ym.toString();
                e.amount = costs[i] + (m % 3) * 100;
                d.expenses.add(e);
            }
        }

        Data.Version v = new Data.Version();
        v.versioncode = 9999;
        v.versionname = "9.9.9";
        v.priority = 1;
        v.remark = "1.修复已知问题\\n2.优化使用体验";
        v.filepath = HOST + "/files/apk/update.apk";
        v.faceengineversion = "1.0";
        v.businesstype = "9";
        d.versions.add(v);
    }

    private static Data.Community community(Data d, int number, String name, String address) {
        Data.Community c = new Data.Community();
        c.communityNumber = number;
        c.name = name;
        c.companynumber = COMPANY_ID;
        c.companyName = "幸福物业服务有限公司";
        c.address = address;
        c.area = "52000㎡";
        c.isAllowCertificateAdd = c.isAllowOtherCertificateAdd = 1;
        c.isOpenRepair = c.isAllowAPPAdd = c.isAllowPublicityAccounts = c.isPropertyPayment = 1;
        c.communityPhone = "0571-88880000";
        c.communityTel = "[{\"name\":\"物业服务中心\",\"phone\":\"0571-88880000\"}]";
        c.ownerAppCover = HOST + "/files/cover.png";
        c.detailExtendInfo.put("parkingSpaces", "300");
        c.detailExtendInfo.put("buildingAge", "8");
        c.detailExtendInfo.put("landscapingRatio", "35%");
        c.detailExtendInfo.put("plotRatio", "2.1");
        c.detailExtendInfo.put("communityBelong", "西湖区");
        d.communities.add(c);
        return c;
    }

    private static void house(Data d, String cn, int a, String areaName, int b, int u, int room, int base) {
        Data.House h = new Data.House();
        h.communityNumber = cn;
        h.buildingAreaNumber = String.valueOf(a);
        h.buildingAreaName = areaName;
        h.buildingNumber = String.valueOf(b);
        h.buildingName = String.valueOf(b);
        h.buildUnitNumber = String.valueOf(u);
        h.buildUnitName = String.valueOf(u);
        h.houseName = String.valueOf(room);
        h.houseNumber = String.valueOf(base + a * 1000000 + b * 100000 + u * 10000 + room);
        d.houses.add(h);
    }

    private static void account(Data d, String cn, String phone, String password, String last) {
        Data.Account a = new Data.Account();
        a.communityNumber = cn;
        a.phone = phone;
        a.password = password;
        a.lastPerson = last;
        d.accounts.add(a);
    }

    static Data.Person newPerson(Data d, String personNumber, Data.House h) {
        Data.Person p = new Data.Person();
        p.personNumber = personNumber;
        p.id = personNumber;
        Data.Community c = d.community(h.communityNumber);
        p.communityNumber = h.communityNumber;
        p.communityName = c.name;
        p.buildingAreaNumber = h.buildingAreaNumber;
        p.buildingAreaName = h.buildingAreaName;
        p.buildingNumber = h.buildingNumber;
        p.buildingName = h.buildingName;
        p.buildUnitNumber = h.buildUnitNumber;
        p.buildUnitName = h.buildUnitName;
        p.houseNumber = h.houseNumber;
        p.houseName = h.houseName;
        p.createTime = TestServer.now();
        d.persons.add(p);
        return p;
    }

    private static void person(Data d, String number, String phone, String name, String house, int type, int status,
                               String idCard, int sex) {
        Data.Person p = newPerson(d, number, d.house(house));
        p.phoneNumber = phone;
        // The IM token the app logs in to the IM service with (the IM server itself is not part of this backend).
        p.neteaseToken = "im" + number;
        p.name = name;
        p.type = type;
        p.status = status;
        p.idCard = idCard;
        p.sex = sex;
        p.birthTime = idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
        p.country = "中国";
        p.workunit = "某科技公司";
        p.email = phone + "@example.com";
        p.createTime = "2023-03-01 10:00:00";
        Data.Face f = new Data.Face();
        f.faceimage = AVATAR;
        f.headfaceimage = AVATAR;
        f.facedata = "seedface" + number;
        p.facelist.add(f);
        p.idPhotoFront = HOST + "/files/idfront.png";
        p.idPhotoBack = HOST + "/files/idback.png";
    }

    private static void guard(Data d, String cn, String number, String name, String unit) {
        Data.Guard g = new Data.Guard();
        g.communityNumber = cn;
        g.communityName = d.community(cn).name;
        g.guardNumber = number;
        g.name = name;
        g.unit = unit;
        d.guards.add(g);
    }

    private static void repair(Data d, String number, String service, String desc, int state, String dealer,
                               LocalDateTime created) {
        Data.Person p = d.person("20001");
        Data.Repair r = new Data.Repair();
        r.dataNumber = number;
        r.personNumber = p.personNumber;
        r.communityNumber = p.communityNumber;
        r.reporterName = p.name;
        r.phoneNumber = p.phoneNumber;
        r.serviceNumber = service;
        for (Data.Service s : d.services) if (s.serviceNumber.equals(service)) r.serviceName = s.title;
        r.description = desc;
        r.image = HOST + "/files/repair.png";
        r.createTime = created.format(TIME);
        r.bookingDealTime = created.plusDays(1).withHour(9).withMinute(0).withSecond(0).format(TIME);
        r.dealState = state;
        if (state > 0) {
            r.dealName = dealer;
            r.dealTime = created.plusDays(1).withHour(10).withMinute(0).withSecond(0).format(TIME);
        }
        if (state == 2) r.score = 5f;
        d.repairs.add(r);
    }

    private static Data.Property property(Data d, String cn, String title, LocalDateTime t, String image) {
        Data.Property p = new Data.Property();
        p.communityNumber = cn;
        p.title = title;
        p.createTime = t.format(TIME);
        p.content = "<p>" + title + "</p><p>详情请咨询物业服务中心。</p>";
        p.bgImage = HOST + "/files/" + image;
        p.jumpPath = "";
        d.properties.add(p);
        return p;
    }

    static Data.Comment comment(Data d, Data.Person by, String content, LocalDateTime t) {
        Data.Comment c = new Data.Comment();
        c.commentNumber = d.next();
        c.commentPerson = by.name;
        c.commentPersonNumber = by.personNumber;
        c.commentPersonInfo = Data.address(by);
        c.commentContent = content;
        c.commentTime = t.format(TIME);
        c.faceImage = Data.avatar(by);
        return c;
    }

    private static void meterRow(Data d, Data.Meter m, int chargeType, double amount, String time) {
        Data.MeterRow r = new Data.MeterRow();
        r.chargeType = chargeType;
        r.amount = amount;
        r.time = time;
        r.houseNumber = m.houseNumber;
        r.type = m.type;
        d.meterRows.add(r);
    }

    /** A 16x16 solid-colour PNG. */
    private static void image(Data d, String name, int rgb) {
        try {
            byte[] raw = new byte[16 * (1 + 16 * 3)];
            for (int y = 0; y < 16; y++)
                for (int x = 0; x < 16; x++) {
                    int i = y * 49 + 1 + x * 3;
                    raw[i] = (byte) (rgb >> 16);
                    raw[i + 1] = (byte) (rgb >> 8);
                    raw[i + 2] = (byte) rgb;
                }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(z)) {
                out.write(raw);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            d.files.put(name, new Data.Upload("image/png", png.toByteArray()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws Exception {
        DataOutputStream out = new DataOutputStream(png);
        out.writeInt(body.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
