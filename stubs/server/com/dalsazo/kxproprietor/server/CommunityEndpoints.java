package com.dalsazo.kxproprietor.server;

import static com.dalsazo.kxproprietor.server.TestServer.fail;
import static com.dalsazo.kxproprietor.server.TestServer.ok;
import static com.dalsazo.kxproprietor.server.TestServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** Community directory, doors and visitors, notices/CMS/staff/butler, app update, notice web page. */
final class CommunityEndpoints {
    private CommunityEndpoints() {
    }

    static void register(TestServer s) {
        Data d = s.data;

        s.route("base/communityQuery", r -> {
            List<Data.Community> all = new ArrayList<>();
            for (Data.Community c : d.communities) {
                if (r.s("communityNumber") != null && !r.s("communityNumber").equals(String.valueOf(c.communityNumber))) continue;
                if (r.s("keyWord") != null && !c.name.contains(r.s("keyWord"))) continue;
                if (r.s("companynumber") != null && !r.s("companynumber").equals(c.companynumber)) continue;
                c.communityStatistics = statistics(d, c);
                all.add(c);
            }
            return page(r, all);
        });

        s.route("base/queryBuildingAreaTree", r -> {
            String cn = r.need("communityNumber");
            Map<String, JsonObject> areas = new LinkedHashMap<>(), buildings = new LinkedHashMap<>(), units = new LinkedHashMap<>();
            JsonArray out = new JsonArray();
            for (Data.House h : d.houses) {
                if (!h.communityNumber.equals(cn)) continue;
                String a = h.buildingAreaNumber, b = a + "/" + h.buildingNumber, u = b + "/" + h.buildUnitNumber;
                if (!areas.containsKey(a)) {
                    JsonObject o = node(h, 1, h.buildingAreaName);
                    areas.put(a, o);
                    out.add(o);
                }
                if (!buildings.containsKey(b)) {
                    JsonObject o = node(h, 2, h.buildingName);
                    buildings.put(b, o);
                    areas.get(a).getAsJsonArray("children").add(o);
                }
                if (!units.containsKey(u)) {
                    JsonObject o = node(h, 3, h.buildUnitName);
                    units.put(u, o);
                    buildings.get(b).getAsJsonArray("children").add(o);
                }
            }
            return ok(out);
        });

        s.route("base/queryHouse", r -> {
            JsonArray out = new JsonArray();
            for (Data.House h : d.houses) {
                if (!h.communityNumber.equals(r.s("communityNumber")) || !h.buildingAreaNumber.equals(r.s("buildingAreaNumber"))
                        || !h.buildingNumber.equals(r.s("buildingNumber")) || !h.buildUnitNumber.equals(r.s("buildUnitNumber")))
                    continue;
                if (r.s("keyWord") != null && !h.houseName.contains(r.s("keyWord"))) continue;
                JsonObject o = node(h, 4, h.houseName);
                o.addProperty("houseNumber", h.houseNumber);
                out.add(o);
            }
            return ok(out);
        });

        s.route("base/validateHouseOwner", r -> {
            AccountEndpoints.houseIn(d, r.need("communityNumber"), r.need("houseNumber"));
            if (d.owner(r.need("houseNumber")) != null) throw fail("该房屋已有业主");
            return ok(new ArrayList<>());
        });

        s.route("community/queryEntranceGuard", r -> {
            List<Data.Guard> all = new ArrayList<>();
            for (Data.Guard g : guards(d, r.me)) if (r.s("keyWord") == null || g.name.contains(r.s("keyWord"))) all.add(g);
            return page(r, all);
        });

        s.route("community/openDoor", r -> {
            Data.Guard g = null;
            for (Data.Guard x : guards(d, r.me)) if (x.guardNumber.equals(r.s("guardNumbers"))) g = x;
            if (g == null) throw fail("没有该门的开门权限");
            Map<String, String> log = new LinkedHashMap<>();
            log.put("personNumber", r.me.personNumber);
            log.put("guardNumber", g.guardNumber);
            log.put("time", TestServer.now());
            d.openLog.add(log);
            return ok(new ArrayList<>());
        });

        s.route("visitor/insertVisitor", r -> {
            List<String> numbers = new ArrayList<>(), names = new ArrayList<>();
            for (String n : r.need("guardNumbers").split(",")) {
                if (n.trim().isEmpty()) continue;
                Data.Guard g = null;
                for (Data.Guard x : guards(d, r.me)) if (x.guardNumber.equals(n.trim())) g = x;
                if (g == null) throw fail("没有该门的开门权限");
                numbers.add(g.guardNumber);
                names.add(g.name);
            }
            if (numbers.isEmpty()) throw fail("请选择门禁");
            Data.Visitor v = new Data.Visitor();
            v.dataNumber = String.valueOf(d.next());
            v.communityNumber = r.me.communityNumber;
            v.visitorName = r.need("visitorName");
            v.phoneNumber = r.s("phoneNumber");
            v.guardNumbers = String.join(",", numbers);
            v.guardNumberNames = String.join(",", names);
            v.pwd = String.format("%06d", new Random().nextInt(1000000));
            v.state = "1";
            v.createTime = TestServer.now();
            v.personId = Integer.parseInt(r.me.personNumber);
            d.visitors.add(v);
            return ok(v);
        });

        s.route("community/queryCommunitNoticeList", r -> page(r, properties(d, r, true)));
        s.route("community/queryCommunitCmsList", r -> page(r, properties(d, r, false)));

        s.route("worker/query", r -> {
            List<Data.Staff> all = new ArrayList<>();
            for (Data.Staff x : d.staff) if (x.communityNumber.equals(r.me.communityNumber)) all.add(x);
            return page(r, all);
        });

        s.route("community/queryButlerList", r -> {
            List<Data.Butler> out = new ArrayList<>();
            for (Data.Butler b : d.butlers) {
                if (!b.communityNumber.equals(r.me.communityNumber)) continue;
                if (r.s("dataNumber") != null ? r.s("dataNumber").equals(String.valueOf(b.dataNumber))
                        : b.buildingAreaNumber.equals(r.me.buildingAreaNumber)) out.add(b);
            }
            return ok(out);
        });

        s.route("community/likeButler", r -> {
            Data.Butler b = butler(d, r, "dataNumber");
            if (!b.likers.add(r.me.personNumber)) throw fail("您已经点过赞了");
            b.likeNumber++;
            return ok(null);
        });

        s.route("community/addButlerScore", r -> {
            Data.Butler b = butler(d, r, "butlerNumber");
            int[] score = new int[4];
            String[] keys = {"serviceAttitude", "professionalLevel", "efficiency", "comprehensiveScore"};
            for (int i = 0; i < 4; i++) {
                score[i] = r.i(keys[i], 0);
                if (score[i] < 1 || score[i] > 5) throw fail("评分须在1到5之间");
            }
            b.scores.put(r.me.personNumber, score);
            return ok(null);
        });

        s.route("/communityguard/api/softwarepackage/checkupdatesoftware", r -> {
            int current = r.i("currentsofwareversioncode", 0);
            Data.Version best = null;
            for (Data.Version v : d.versions)
                if (v.businesstype.equals(r.p.getOrDefault("businesstype", "9")) && v.versioncode > current
                        && (best == null || v.versioncode > best.versioncode)) best = v;
            return ok(best);
        });

        s.route("/", r -> new TestServer.Raw("text/html;charset=UTF-8", PAGE.getBytes(StandardCharsets.UTF_8)));
        s.route("/web/api/detail", r -> {
            boolean notice = "1".equals(r.s("tip"));
            int id = r.i("id", -1);
            for (Data.Property p : d.properties)
                if (notice ? p.noticeNumber == id : p.cmsNumber == id) return ok(p);
            throw fail("内容不存在");
        });
    }

    /** The guards the person may open: community gates and the doors of the person's unit. */
    static List<Data.Guard> guards(Data d, Data.Person p) {
        List<Data.Guard> out = new ArrayList<>();
        String unit = p.buildingAreaNumber + "/" + p.buildingNumber + "/" + p.buildUnitNumber;
        for (Data.Guard g : d.guards)
            if (g.communityNumber.equals(p.communityNumber) && (g.unit == null || g.unit.equals(unit))) out.add(g);
        return out;
    }

    private static Data.Butler butler(Data d, TestServer.Req r, String key) {
        for (Data.Butler b : d.butlers)
            if (String.valueOf(b.dataNumber).equals(r.s(key)) && b.communityNumber.equals(r.me.communityNumber)) return b;
        throw fail("管家不存在");
    }

    private static List<Data.Property> properties(Data d, TestServer.Req r, boolean notices) {
        List<Data.Property> all = new ArrayList<>();
        String start = r.s("startTime"), end = r.s("endTime"), title = r.s("title");
        for (Data.Property p : d.properties) {
            if (!p.communityNumber.equals(r.me.communityNumber) || (notices ? p.noticeNumber : p.cmsNumber) <= 0) continue;
            if (title != null && !p.title.contains(title)) continue;
            if (start != null && p.createTime.compareTo(start) < 0) continue;
            if (end != null && p.createTime.compareTo(end) > 0) continue;
            all.add(p);
        }
        all.sort(Comparator.comparingInt((Data.Property p) -> -p.isTop).thenComparing(p -> p.createTime, Comparator.reverseOrder()));
        return all;
    }

    private static Map<String, Long> statistics(Data d, Data.Community c) {
        String cn = String.valueOf(c.communityNumber);
        Set<String> buildings = new HashSet<>();
        long houses = 0, people = 0;
        for (Data.House h : d.houses)
            if (h.communityNumber.equals(cn)) {
                houses++;
                buildings.add(h.buildingAreaNumber + "/" + h.buildingNumber);
            }
        for (Data.Person p : d.persons) if (p.communityNumber.equals(cn) && p.status == 3) people++;
        Map<String, Long> m = new LinkedHashMap<>();
        m.put("buildingCount", (long) buildings.size());
        m.put("houseCount", houses);
        m.put("personCount", people);
        return m;
    }

    /** A TypeBean node carrying the numbers down to the given level (1 area, 2 building, 3 unit, 4 house). */
    private static JsonObject node(Data.House h, int level, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("communityNumber", h.communityNumber);
        o.addProperty("buildingAreaNumber", h.buildingAreaNumber);
        if (level >= 2) o.addProperty("buildingNumber", h.buildingNumber);
        if (level >= 3) o.addProperty("buildUnitNumber", h.buildUnitNumber);
        o.addProperty("name", name);
        o.add("children", new JsonArray());
        return o;
    }

    private static final String PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"></head><body><div id=\"v\"></div><script>"
            + "function show(){var q=location.hash,v=document.getElementById('v');"
            + "if(q.indexOf('#/photoRequire')==0){v.innerHTML='<h3>照片规范</h3><p>正面免冠，光线充足，五官清晰。</p>';return;}"
            + "var m=/id=(\\d+)&tip=(\\d+)/.exec(q);if(!m)return;"
            + "fetch('web/api/detail?id='+m[1]+'&tip='+m[2]).then(function(r){return r.json();}).then(function(j){"
            + "var d=j.data||{};v.innerHTML='<h3>'+(d.title||j.message)+'</h3><p>'+(d.createTime||'')+'</p>'"
            + "+(d.bgImage?'<img style=\"max-width:100%\" src=\"'+d.bgImage+'\">':'')+(d.content||'');});}"
            + "window.onhashchange=show;show();</script></body></html>";
}
