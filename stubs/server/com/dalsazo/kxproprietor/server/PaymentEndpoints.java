package com.dalsazo.kxproprietor.server;

import static com.dalsazo.kxproprietor.server.TestServer.HOST;
import static com.dalsazo.kxproprietor.server.TestServer.fail;
import static com.dalsazo.kxproprietor.server.TestServer.money;
import static com.dalsazo.kxproprietor.server.TestServer.ok;
import static com.dalsazo.kxproprietor.server.TestServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Owner bills, prestore, meters, payment orders and the community accounts (§4 J, K). */
final class PaymentEndpoints {
    private PaymentEndpoints() {
    }

    static void register(TestServer s) {
        Data d = s.data;

        // ---------------------------------------------------------------- K. community accounts

        s.route("subbill/getCommunityAccountBalance", r -> {
            JsonObject o = new JsonObject();
            double in = 0, out = 0;
            for (Data.Order x : d.orders) if (x.state == 1 && x.communityNumber.equals(r.me.communityNumber)) in += x.amount;
            for (Data.Expense e : d.expenses) if (e.communityNumber.equals(r.me.communityNumber)) out += e.amount;
            o.addProperty("inAmount", (float) in);
            o.addProperty("ountAmount", (float) out);
            return ok(o);
        });

        s.route("subbill/queryChargesStatisticsByItem", r -> {
            Map<Integer, JsonObject> rows = new TreeMap<>();
            double total = 0;
            int count = 0;
            for (Data.Order o : d.orders) {
                if (o.state != 1 || !o.communityNumber.equals(r.me.communityNumber) || !inPeriod(r, o.payTime)) continue;
                count++;
                for (Map.Entry<Integer, Double> e : income(d, o).entrySet()) {
                    JsonObject row = rows.computeIfAbsent(e.getKey(), k -> chargeRow(d, k, period(r)));
                    row.addProperty("accountPaid", row.get("accountPaid").getAsDouble() + e.getValue());
                    total += e.getValue();
                }
            }
            return stats(new ArrayList<>(rows.values()), total, count);
        });

        s.route("subbill/queryChargesStatisticsByMonth", r -> {
            int item = r.i("chargeNumber", 0);
            Map<String, JsonObject> rows = new TreeMap<>();
            double total = 0;
            int count = 0;
            for (Data.Order o : d.orders) {
                if (o.state != 1 || !o.communityNumber.equals(r.me.communityNumber) || !inPeriod(r, o.payTime)) continue;
                Double v = income(d, o).get(item);
                if (v == null) continue;
                count++;
                JsonObject row = rows.computeIfAbsent(o.payTime.substring(0, 7), m -> chargeRow(d, item, m));
                row.addProperty("accountPaid", row.get("accountPaid").getAsDouble() + v);
                total += v;
            }
            return stats(new ArrayList<>(rows.values()), total, count);
        });

        s.route("community/queryExpenditureStaticsByType", r -> {
            Map<Integer, JsonObject> rows = new TreeMap<>();
            double total = 0;
            int count = 0;
            for (Data.Expense e : d.expenses) {
                if (!e.communityNumber.equals(r.me.communityNumber) || !inPeriod(r, e.month)) continue;
                count++;
                total += e.amount;
                JsonObject row = rows.computeIfAbsent(e.classifyNumber, k -> expenseRow(e, period(r)));
                row.addProperty("amount", row.get("amount").getAsDouble() + e.amount);
            }
            return stats(new ArrayList<>(rows.values()), total, count);
        });

        s.route("community/queryExpenditureStaticsByMonth", r -> {
            int cls = r.i("classifyNumber", 0);
            Map<String, JsonObject> rows = new TreeMap<>();
            double total = 0;
            int count = 0;
            for (Data.Expense e : d.expenses) {
                if (!e.communityNumber.equals(r.me.communityNumber) || e.classifyNumber != cls || !inPeriod(r, e.month)) continue;
                count++;
                total += e.amount;
                JsonObject row = rows.computeIfAbsent(e.month, m -> expenseRow(e, m));
                row.addProperty("amount", row.get("amount").getAsDouble() + e.amount);
            }
            return stats(new ArrayList<>(rows.values()), total, count);
        });

        s.route("subbill/queryArrearsList", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (Data.House h : d.houses) {
                if (!h.communityNumber.equals(r.me.communityNumber)) continue;
                double unpaid = unpaid(d, h.houseNumber);
                if (unpaid <= 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("buildingAreaName", h.buildingAreaName);
                o.addProperty("buildingName", h.buildingName);
                o.addProperty("buildUnitName", h.buildUnitName);
                o.addProperty("houseName", h.houseName);
                o.addProperty("address", Data.address(h));
                o.addProperty("accountPayable", (float) unpaid);
                all.add(o);
            }
            return page(r, all);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Settles a pending order: bills paid, prestore or meter credited; the order becomes a pay record. */
    static boolean settle(Data d, String paynumber) {
        Data.Order o = null;
        for (Data.Order x : d.orders) if (x.paynumber.equals(paynumber) && x.state == 0) o = x;
        if (o == null) return false;
        o.state = 1;
        o.payTime = TestServer.now();
        if (o.payType == 1) {
            for (Data.SubBill b : d.subBills)
                if (o.subBills.containsKey(b.subBillNumber)) {
                    b.accountPaid = b.accountPayable;
                    b.billState = 5;
                    b.payNumber = o.paynumber;
                }
        } else if (o.chargeNumber.startsWith("-")) {
            int type = -Integer.parseInt(o.chargeNumber);
            for (Data.Meter m : d.meters)
                if (String.valueOf(m.houseNumber).equals(o.houseNumber) && m.type == type) m.accountBalance += o.amount;
            Data.MeterRow row = new Data.MeterRow();
            row.chargeType = 1;
            row.amount = o.amount;
            row.time = o.payTime;
            row.houseNumber = Integer.parseInt(o.houseNumber);
            row.type = type;
            d.meterRows.add(row);
        } else {
            d.prestore.computeIfAbsent(o.houseNumber, h -> new LinkedHashMap<>())
                    .merge(Integer.parseInt(o.chargeNumber), o.amount, Double::sum);
        }
        return true;
    }

    /** chargeNumber -> amount of one settled order (bills by item; prestore 0 or its item; meters -7/-8). */
    static Map<Integer, Double> income(Data d, Data.Order o) {
        Map<Integer, Double> m = new LinkedHashMap<>();
        if (o.payType == 1) {
            for (Data.SubBill b : d.subBills)
                if (o.subBills.containsKey(b.subBillNumber)) m.merge(b.chargeNumber, o.subBills.get(b.subBillNumber), Double::sum);
        } else {
            m.put(Integer.parseInt(o.chargeNumber), o.amount);
        }
        return m;
    }

    static String chargeName(Data d, int number) {
        if (number == 0) return "预存";
        if (number == -7) return "电费充值";
        if (number == -8) return "水费充值";
        for (Data.ChargeItem c : d.chargeItems) if (c.chargeNumber == number) return c.chargeName;
        return "其他";
    }

    static double unpaid(Data d, String houseNumber) {
        double sum = 0;
        for (Data.SubBill b : d.subBills) if (b.houseNumber.equals(houseNumber) && b.billState != 5) sum += b.accountPayable - b.accountPaid;
        return sum;
    }

    /** month (yyyy-MM) in month mode, else year. */
    private static String period(TestServer.Req r) {
        return r.s("month") != null ? r.s("month") : r.need("year");
    }

    private static boolean inPeriod(TestServer.Req r, String time) {
        return time != null && time.startsWith(period(r));
    }

    private static JsonObject chargeRow(Data d, int number, String month) {
        JsonObject o = new JsonObject();
        o.addProperty("chargeNumber", number);
        o.addProperty("chargeName", chargeName(d, number));
        o.addProperty("accountPaid", 0.0);
        o.addProperty("billMonth", month);
        return o;
    }

    private static JsonObject expenseRow(Data.Expense e, String month) {
        JsonObject o = new JsonObject();
        o.addProperty("classifyNumber", e.classifyNumber);
        o.addProperty("classifyName", e.classifyName);
        o.addProperty("amount", 0.0);
        o.addProperty("month", month);
        o.addProperty("year", e.year);
        return o;
    }

    private static TestServer.Env stats(List<JsonObject> rows, double total, int count) {
        for (JsonObject o : rows)
            for (String k : new String[]{"accountPaid", "amount"})
                if (o.has(k)) o.addProperty(k, Math.round(o.get(k).getAsDouble() * 100) / 100.0);
        TestServer.Env e = ok(rows);
        e.extended = Math.round(total * 100) / 100.0;
        e.sumsize = count;
        return e;
    }
}
