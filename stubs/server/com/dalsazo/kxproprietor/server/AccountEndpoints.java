package com.dalsazo.kxproprietor.server;

import static com.dalsazo.kxproprietor.server.TestServer.GSON;
import static com.dalsazo.kxproprietor.server.TestServer.fail;
import static com.dalsazo.kxproprietor.server.TestServer.ok;
import static com.dalsazo.kxproprietor.server.TestServer.page;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Account, registration, my houses and household members, linked communities. */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(TestServer s) {
        Data d = s.data;

        s.route("base/login", r -> {
            String phone = r.need("userName");
            String cn = String.valueOf(r.i("communityNumber", -1));
            Data.Person chosen = r.s("personNumber") == null ? null : d.person(r.s("personNumber"));
            Data.Account a = chosen != null && phone.equals(chosen.phoneNumber) ? d.accountOf(chosen) : d.account(cn, phone);
            if (a == null && cn.equals("-1"))
                for (Data.Account x : d.accounts) if (x.phone.equals(phone) && a == null) a = x;
            if (a == null) throw fail("账号不存在");
            if (!a.password.equals(r.p.get("password"))) throw fail("密码错误");
            List<Data.Person> mine = d.personsOf(a);
            Data.Person p = null;
            if (r.s("personNumber") != null) {
                if (chosen == null || !mine.contains(chosen)) throw fail("人员不属于该账号");
                if (chosen.status != 3) throw fail("该房屋尚未审核通过");
                p = chosen;
            } else {
                Data.Person last = d.person(a.lastPerson == null ? "" : a.lastPerson);
                if (last != null && mine.contains(last) && last.status == 3) p = last;
                else for (Data.Person x : mine) if (x.status == 3 && p == null) p = x;
            }
            if (p == null) throw fail("账号审核中");
            a.lastPerson = p.personNumber;
            if (r.s("getuiCID") != null) p.getuiCID = r.s("getuiCID");
            return ok(userBean(d, p, s.issueToken(p)));
        });

        s.route("base/refreshToken", r -> {
            String old = r.s("token") != null ? r.s("token") : r.header("token");
            Data.Person p = s.tokenPerson(old);
            if (p == null) {
                Data.Account a = d.account(String.valueOf(r.i("communityNumber", -1)), r.p.getOrDefault("userName", ""));
                if (a == null || !a.password.equals(r.p.get("password"))) throw new TestServer.Fail("100029", "登录信息无效，请重新登录");
                Data.Person want = d.person(r.s("personNumber") != null ? r.s("personNumber") : String.valueOf(a.lastPerson));
                if (want != null && d.personsOf(a).contains(want) && want.status == 3) p = want;
                if (p == null) throw new TestServer.Fail("100029", "登录信息无效，请重新登录");
            }
            String token = s.issueToken(p);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            o.addProperty("expireTime", TestServer.expireTime(token));
            return ok(o);
        });

        s.route("person/queryHouse", r -> {
            List<Data.Person> all = d.personsOf(d.accountOf(r.me));
            TestServer.Env e = page(r, all);
            e.extended = all.size();
            return e;
        });

        s.route("base/validatePhone", r -> {
            if (d.account(r.need("communityNumber"), r.need("phoneNumber")) != null) throw fail("该手机号已注册");
            return ok(null);
        });

        s.route("base/forgetPassword", r -> {
            Data.Account a = d.account(r.need("communityNumber"), r.need("phoneNumber"));
            boolean match = false;
            if (a != null)
                for (Data.Person p : d.personsOf(a))
                    match |= p.name != null && p.name.equals(r.s("name")) && p.idCard != null && p.idCard.equalsIgnoreCase(r.s("idCard"));
            if (!match) throw fail("身份信息不匹配");
            if (r.s("password") != null) a.password = r.s("password");
            return ok(null);
        });

        s.route("base/uploadFaceUrl", r -> {
            TestServer.Upload f = r.files.get("imageFile");
            if (f == null || f.bytes.length == 0) throw fail("未检测到人脸");
            String url = TestServer.store(d, f);
            JsonObject o = new JsonObject();
            o.addProperty("faceimage", url);
            o.addProperty("headfaceimage", url);
            o.addProperty("facedata", digest(f.bytes));
            return ok(o);
        });

        s.route("base/registerPerson", r -> {
            String cn = r.need("communityNumber");
            Data.House h = houseIn(d, cn, r.need("houseNumber"));
            int type = r.i("type", 2);
            if (type == 1 && d.owner(h.houseNumber) != null) throw fail("该房屋已有业主");
            String phone = r.need("phoneNumber");
            Data.Account a = d.account(cn, phone);
            if (a == null) {
                a = new Data.Account();
                a.communityNumber = cn;
                a.phone = phone;
                a.password = r.s("password") != null ? r.s("password") : phone.substring(Math.max(0, phone.length() - 6));
                d.accounts.add(a);
            }
            for (Data.Person x : d.personsOf(a)) if (x.houseNumber.equals(h.houseNumber)) throw fail("该房屋已登记");
            Data.Person p = Seed.newPerson(d, String.valueOf(d.next() + 30000), h);
            p.phoneNumber = phone;
            p.type = type;
            p.status = 1;
            profile(d, p, r);
            return ok(p);
        });

        s.route("person/updatePassword", r -> {
            Data.Account a = d.accountOf(r.me);
            if (!a.password.equals(r.p.get("oldPassword"))) throw fail("原密码错误");
            a.password = r.need("newPassword");
            return ok(null);
        });

        s.route("person/updatePhoneNumber", r -> {
            Data.Account a = d.accountOf(r.me);
            if (!a.phone.equals(r.s("phoneNumber")) || r.me.idCard == null || !r.me.idCard.equalsIgnoreCase(r.s("idCard")))
                throw fail("身份信息不匹配");
            String np = r.need("newPhoneNumber");
            if (d.account(a.communityNumber, np) != null) throw fail("该手机号已注册");
            for (Data.Person p : d.personsOf(a)) p.phoneNumber = np;
            for (Data.Link l : d.links) if (l.ownerCommunity.equals(a.communityNumber) && l.ownerPhone.equals(a.phone)) l.ownerPhone = np;
            a.phone = np;
            return ok(null);
        });

        s.route("person/addMansion", r -> {
            Data.House h = houseIn(d, r.me.communityNumber, r.need("houseNumber"));
            int type = r.i("type", 2);
            Data.Account a = d.accountOf(r.me);
            for (Data.Person x : d.personsOf(a)) if (x.houseNumber.equals(h.houseNumber)) throw fail("该房屋已登记");
            if (type == 1 && d.owner(h.houseNumber) != null) throw fail("该房屋已有业主");
            Data.Person p = Seed.newPerson(d, String.valueOf(d.next() + 30000), h);
            copyProfile(r.me, p);
            p.type = type;
            p.status = 1;
            return ok(p);
        });

        s.route("person/updateApply", r -> {
            Data.Person p = d.person(r.need("personNumber"));
            if (p == null || !d.personsOf(d.accountOf(r.me)).contains(p)) throw fail("记录不存在");
            if (p.status != 2) throw fail("该记录无需重新申请");
            p.status = 1;
            return ok(null);
        });

        s.route("person/query", r -> {
            List<Data.Person> all = new ArrayList<>();
            for (Data.Person p : d.persons) if (p.houseNumber.equals(r.me.houseNumber) && p.status == 3) all.add(p);
            TestServer.Env e = page(r, all);
            JsonObject o = new JsonObject();
            o.addProperty("isAdd", all.size() < d.community(r.me.communityNumber).memberLimit ? 1 : 0);
            o.add("list", GSON.toJsonTree(e.data));
            e.data = o;
            return e;
        });

        s.route("person/add", r -> {
            Data.Community c = d.community(r.me.communityNumber);
            if (r.me.type != 1) throw fail("只有业主可以添加成员");
            if (c.isAllowAPPAdd != 1) throw fail("小区不允许APP添加成员");
            int n = 0;
            for (Data.Person p : d.persons) if (p.houseNumber.equals(r.me.houseNumber) && p.status == 3) n++;
            if (n >= c.memberLimit) throw fail("成员数量已达上限");
            if (r.i("type", 2) == 1) throw fail("该房屋已有业主");
            String phone = r.need("phoneNumber");
            Data.Account a = d.account(c.communityNumber + "", phone);
            if (a == null) {
                a = new Data.Account();
                a.communityNumber = r.me.communityNumber;
                a.phone = phone;
                a.password = r.s("password") != null ? r.s("password") : phone.substring(Math.max(0, phone.length() - 6));
                d.accounts.add(a);
            }
            for (Data.Person x : d.personsOf(a)) if (x.houseNumber.equals(r.me.houseNumber)) throw fail("该成员已存在");
            Data.Person p = Seed.newPerson(d, String.valueOf(d.next() + 30000), d.house(r.me.houseNumber));
            p.phoneNumber = phone;
            p.type = r.i("type", 2);
            p.status = 3;
            profile(d, p, r);
            return ok(p);
        });

        s.route("person/update", r -> {
            Data.Person p = r.s("personNumber") == null ? r.me : d.person(r.s("personNumber"));
            if (p == null) throw fail("人员不存在");
            boolean self = d.personsOf(d.accountOf(r.me)).contains(p);
            if (!self && !(r.me.type == 1 && p.houseNumber.equals(r.me.houseNumber))) throw fail("无权修改该人员");
            r.p.remove("password");
            r.p.remove("phoneNumber");
            r.p.remove("type");
            List<Data.Person> same = self ? d.personsOf(d.accountOf(p)) : List.of(p);
            for (Data.Person x : same) profile(d, x, r);
            return ok(null);
        });

        s.route("person/delete", r -> {
            Data.Person p = d.person(r.need("personNumber"));
            if (p == null || !p.houseNumber.equals(r.me.houseNumber) || r.me.type != 1) throw fail("无权删除该人员");
            if (p.type == 1) throw fail("不能删除业主");
            d.persons.remove(p);
            return ok(null);
        });

        s.route("person/queryPersonBlind", r -> {
            List<Data.Link> out = new ArrayList<>();
            Data.Account a = d.accountOf(r.me);
            for (Data.Link l : d.links) if (l.ownerCommunity.equals(a.communityNumber) && l.ownerPhone.equals(a.phone)) out.add(l);
            return ok(out);
        });

        s.route("person/addPersonBlind", r -> {
            Data.Account a = d.accountOf(r.me);
            if (!a.password.equals(aes(r.need("currentPassword")))) throw fail("当前密码错误");
            String cn = r.need("communityNumber");
            Data.Account target = d.account(cn, a.phone);
            if (target == null) throw fail("该小区没有您的账号");
            if (!target.password.equals(aes(r.need("password")))) throw fail("密码错误");
            for (Data.Link l : d.links)
                if (l.ownerCommunity.equals(a.communityNumber) && l.ownerPhone.equals(a.phone) && String.valueOf(l.communityNumber).equals(cn))
                    throw fail("该小区已关联");
            if (cn.equals(a.communityNumber)) throw fail("不能关联当前小区");
            Data.Link l = new Data.Link();
            l.dataNumber = d.next();
            l.accountNumber = a.phone;
            l.ownerCommunity = a.communityNumber;
            l.ownerPhone = a.phone;
            l.personNumber = target.lastPerson;
            l.communityNumber = Integer.parseInt(cn);
            l.communityName = d.community(cn).name;
            l.companyNumber = Integer.parseInt(d.community(cn).companynumber);
            l.password = r.need("password");
            l.createTime = TestServer.now();
            l.remark = "";
            d.links.add(l);
            return ok(l);
        });

        s.route("person/delPersonBlind", r -> {
            Data.Account a = d.accountOf(r.me);
            int n = r.i("dataNumber", -1);
            boolean removed = d.links.removeIf(l -> l.dataNumber == n && l.ownerPhone.equals(a.phone) && l.ownerCommunity.equals(a.communityNumber));
            if (!removed) throw fail("记录不存在");
            return ok(null);
        });
    }

    /** UserBean: the person record plus community, company and token fields. */
    static JsonObject userBean(Data d, Data.Person p, String token) {
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        Data.Community c = d.community(p.communityNumber);
        o.addProperty("companyId", c.companynumber);
        o.addProperty("companyName", c.companyName);
        o.addProperty("communityPhone", c.communityPhone);
        o.addProperty("token", token);
        o.addProperty("expireTime", TestServer.expireTime(token));
        o.addProperty("faceImage", Data.avatar(p));
        o.addProperty("communityTel", c.communityTel);
        o.addProperty("ownerAppCover", c.ownerAppCover);
        o.addProperty("isAllowCertificateAdd", c.isAllowCertificateAdd);
        o.addProperty("isAllowOtherCertificateAdd", c.isAllowOtherCertificateAdd);
        o.addProperty("isOpenRepair", c.isOpenRepair);
        o.addProperty("isAllowAPPAdd", c.isAllowAPPAdd);
        o.addProperty("isAllowPublicityAccounts", c.isAllowPublicityAccounts);
        o.addProperty("isPropertyPayment", c.isPropertyPayment);
        return o;
    }

    static Data.House houseIn(Data d, String communityNumber, String houseNumber) {
        Data.House h = d.house(houseNumber);
        if (h == null || !h.communityNumber.equals(communityNumber)) throw fail("房屋不存在");
        return h;
    }

    private static void copyProfile(Data.Person from, Data.Person to) {
        to.phoneNumber = from.phoneNumber;
        to.name = from.name;
        to.idCard = from.idCard;
        to.idType = from.idType;
        to.sex = from.sex;
        to.birthTime = from.birthTime;
        to.country = from.country;
        to.workunit = from.workunit;
        to.email = from.email;
        to.isHaveTel = from.isHaveTel;
        to.facelist = new ArrayList<>(from.facelist);
        to.idPhotoFront = from.idPhotoFront;
        to.idPhotoBack = from.idPhotoBack;
    }

    /** Applies the profile parts of registerPerson / person/add / person/update. */
    private static void profile(Data d, Data.Person p, TestServer.Req r) {
        Map<String, String> v = r.p;
        if (r.s("name") != null) p.name = r.s("name");
        if (r.s("idCard") != null) p.idCard = r.s("idCard").toUpperCase();
        if (r.s("idType") != null) p.idType = r.i("idType", 1);
        if (r.s("isHaveTel") != null) p.isHaveTel = r.i("isHaveTel", 1);
        if (r.s("sex") != null) p.sex = r.i("sex", 0);
        if (v.containsKey("birthTime")) p.birthTime = r.s("birthTime");
        if (v.containsKey("country")) p.country = r.s("country");
        if (v.containsKey("email")) p.email = r.s("email");
        if (v.containsKey("workunit")) p.workunit = r.s("workunit");
        List<Data.Face> faces = new ArrayList<>();
        for (int i = 0; r.s("faceList[" + i + "].faceImage") != null; i++) {
            Data.Face f = new Data.Face();
            f.faceimage = r.s("faceList[" + i + "].faceImage");
            f.headfaceimage = f.faceimage;
            f.facedata = r.s("faceList[" + i + "].faceData");
            faces.add(f);
        }
        if (!faces.isEmpty()) p.facelist = faces;
        if (r.files.containsKey("idPhotoFrontFile")) p.idPhotoFront = TestServer.store(d, r.files.get("idPhotoFrontFile"));
        if (r.files.containsKey("idPhotoBackFile")) p.idPhotoBack = TestServer.store(d, r.files.get("idPhotoBackFile"));
    }

    private static String digest(byte[] b) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(b));
    }

    /** Decrypts the app's AesUtil text (AES/ECB/PKCS5Padding, key from env AES_KEY or the app's default). */
    static String aes(String text) {
        try {
            String key = System.getenv("AES_KEY") != null ? System.getenv("AES_KEY") : "YOUR_AES_KEY_16B";
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw fail("密码格式错误");
        }
    }
}
