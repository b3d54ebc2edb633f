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

/** Owner bills, prestore, meters, payment orders and the community accounts. */
final class PaymentEndpoints {
    private PaymentEndpoints() {
    }

    static void register(TestServer s) {
        Data d = s.data;

        // ---------------------------------------------------------------- J. owner bills and payment

        s.route("subbill/querySubbill", r -> {
            Data.House h = myHouse(d, r);
            String from = r.need("startDate"), to = r.need("endDate");
            List<Data.SubBill> bills = new ArrayList<>();
            for (Data.SubBill b : d.subBills)
                if (b.houseNumber.equals(h.houseNumber) && start(b).compareTo(to) <= 0 && end(b).compareTo(from.substring(0, 10)) >= 0)
                    bills.add(b);
            JsonObject o = billBean(d, h.houseNumber, bills);
            Map<Integer, List<Data.SubBill>> byItem = new TreeMap<>();
            for (Data.SubBill b : bills) byItem.computeIfAbsent(b.chargeNumber, k -> new ArrayList<>()).add(b);
            JsonArray groups = new JsonArray();
            for (List<Data.SubBill> g : byItem.values()) {
                JsonObject go = new JsonObject();
                double sum = 0;
                boolean paid = true;
                JsonArray children = new JsonArray();
                for (Data.SubBill b : g) {
                    sum += b.accountPayable;
                    paid &= b.billState == 5;
                    children.add(subBill(d, b));
                }
                go.addProperty("chargetypename", chargeItem(d, g.get(0).chargeNumber).chargeTypeName);
                go.addProperty("chargename", chargeItem(d, g.get(0).chargeNumber).chargeName);
                go.addProperty("accountPayable", money(sum));
                go.addProperty("billState", paid ? 5 : 0);
                go.add("arrearsList", children);
                groups.add(go);
            }
            o.add("list", groups);
            return ok(o);
        });

        s.route("subbill/queryBills", r -> {
            Data.House h = myHouse(d, r);
            Map<Integer, Map<Integer, List<Data.SubBill>>> years = new TreeMap<>(Comparator.reverseOrder());
            for (Data.SubBill b : d.subBills)
                if (b.houseNumber.equals(h.houseNumber))
                    years.computeIfAbsent(b.year, y -> new TreeMap<>(Comparator.reverseOrder()))
                            .computeIfAbsent(b.month, m -> new ArrayList<>()).add(b);
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, Map<Integer, List<Data.SubBill>>> y : years.entrySet()) {
                JsonObject yo = new JsonObject();
                yo.addProperty("billYear", String.valueOf(y.getKey()));
                JsonArray months = new JsonArray();
                for (Map.Entry<Integer, List<Data.SubBill>> m : y.getValue().entrySet()) {
                    JsonObject mo = billBean(d, h.houseNumber, m.getValue());
                    mo.addProperty("billNumber", h.houseNumber + y.getKey() + String.format("%02d", m.getKey()));
                    mo.addProperty("billYear", String.valueOf(y.getKey()));
                    mo.addProperty("billMonth", String.valueOf(m.getKey()));
                    JsonArray subs = new JsonArray();
                    for (Data.SubBill b : m.getValue()) subs.add(subBill(d, b));
                    mo.add("subbillRespList", subs);
                    months.add(mo);
                }
                yo.add("billRespList", months);
                out.add(yo);
            }
            return ok(out);
        });

        s.route("subbill/queryAllPrestore", r -> {
            Data.House h = myHouse(d, r);
            JsonArray out = new JsonArray();
            for (Data.ChargeItem c : d.chargeItems) {
                if (!c.prestore) continue;
                JsonObject o = new JsonObject();
                o.addProperty("chargenumber", String.valueOf(c.chargeNumber));
                o.addProperty("chargename", c.chargeName);
                o.addProperty("amount", (float) prestore(d, h.houseNumber, c.chargeNumber));
                out.add(o);
            }
            return ok(out);
        });

        s.route("subbill/queryPayRecord", r -> {
            Data.House h = myHouse(d, r);
            int type = r.i("payType", 1);
            List<Data.Order> mine = new ArrayList<>();
            for (Data.Order o : d.orders) if (o.state == 1 && o.houseNumber.equals(h.houseNumber) && o.payType == type) mine.add(o);
            mine.sort(Comparator.comparing((Data.Order o) -> o.payTime).reversed());
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (Data.Order o : mine) {
                JsonObject g = groups.computeIfAbsent(o.payTime.substring(0, 7), m -> {
                    JsonObject x = new JsonObject();
                    x.addProperty("payMonth", m);
                    x.addProperty("accountSum", "0");
                    x.add("payRecordMonthRespList", new JsonArray());
                    return x;
                });
                g.addProperty("accountSum", money(Double.parseDouble(g.get("accountSum").getAsString()) + o.amount));
                JsonObject row = new JsonObject();
                row.addProperty("paynumber", o.paynumber);
                row.addProperty("paytime", o.payTime);
                row.addProperty("accountpaid", money(o.amount));
                g.getAsJsonArray("payRecordMonthRespList").add(row);
            }
            return page(r, new ArrayList<>(groups.values()));
        });

        s.route("subbill/queryPayDetail", r -> {
            Data.Order o = null;
            for (Data.Order x : d.orders)
                for (Data.Person p : d.personsOf(d.accountOf(r.me)))
                    if (x.paynumber.equals(r.s("paynumber")) && x.state == 1 && x.houseNumber.equals(p.houseNumber)) o = x;
            if (o == null) throw fail("缴费记录不存在");
            JsonObject out = new JsonObject();
            out.addProperty("accountpaid", money(o.amount));
            out.addProperty("concatHousingLocation", Data.address(d.house(o.houseNumber)));
            out.addProperty("paytime", o.payTime);
            Data.Person payer = o.personNumber == null ? null : d.person(o.personNumber);
            out.addProperty("payer", payer == null ? "" : payer.name);
            out.addProperty("paynumber", o.paynumber);
            out.addProperty("payway", o.payway);
            out.addProperty("chargeTypeName", o.payType == 2 && !"0".equals(o.chargeNumber) ? chargeName(d, Integer.parseInt(o.chargeNumber)) : "");
            JsonArray bills = new JsonArray();
            for (Data.SubBill b : d.subBills) if (o.subBills.containsKey(b.subBillNumber)) bills.add(subBill(d, b));
            out.add("arrearsRespList", bills);
            return ok(out);
        });

        s.route("subbill/queryAccountUnPaySum", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("accountUnPaySum", (float) unpaid(d, r.me.houseNumber));
            o.addProperty("prestoreAccountSum", (float) prestore(d, r.me.houseNumber, 0));
            o.addProperty("houseNumber", r.me.houseNumber);
            return ok(o);
        });

        s.route("subbill/querySmartMeterAccount", r -> {
            Data.House h = myHouse(d, r);
            List<Data.Meter> out = new ArrayList<>();
            for (Data.Meter m : d.meters) if (String.valueOf(m.houseNumber).equals(h.houseNumber)) out.add(m);
            return ok(out);
        });

        s.route("subbill/querySmartMeterCharge", r -> {
            Data.House h = myHouse(d, r);
            int type = r.i("type", 7), kind = r.i("chargeType", 1);
            String time = r.p.getOrDefault("time", "");
            List<Data.MeterRow> out = new ArrayList<>();
            double total = 0;
            for (Data.MeterRow x : d.meterRows)
                if (String.valueOf(x.houseNumber).equals(h.houseNumber) && x.type == type && x.chargeType == kind && x.time.startsWith(time)) {
                    out.add(x);
                    total += x.amount;
                }
            out.sort(Comparator.comparing((Data.MeterRow x) -> x.time).reversed());
            TestServer.Env e = ok(out);
            e.extended = Math.round(total * 100) / 100.0;
            e.sumsize = out.size();
            return e;
        });

        s.route("appPay/pay", r -> {
            Data.House h = myHouse(d, r);
            double amount = r.d("accountpayable");
            if (amount < 0.01 || amount > 100000) throw fail("金额须在0.01到100000之间");
            int payType = r.i("payType", 1), payway = r.i("payway", 1);
            if (payway != 1 && payway != 2 && payway != 7) throw fail("不支持的支付方式");
            Data.Order o = new Data.Order();
            o.paynumber = "P" + TestServer.now().replaceAll("\\D", "") + d.next();
            o.houseNumber = h.houseNumber;
            o.communityNumber = h.communityNumber;
            o.personNumber = r.me.personNumber;
            o.payType = payType;
            o.payway = payway;
            o.amount = amount;
            o.createTime = TestServer.now();
            if (payType == 1) {
                double sum = 0;
                for (int i = 0; r.s("subBillParams[" + i + "].subBillNumber") != null; i++) {
                    String n = r.s("subBillParams[" + i + "].subBillNumber");
                    double paid = r.d("subBillParams[" + i + "].accountPaid");
                    Data.SubBill b = null;
                    for (Data.SubBill x : d.subBills) if (x.subBillNumber.equals(n) && x.houseNumber.equals(h.houseNumber)) b = x;
                    if (b == null) throw fail("账单不存在: " + n);
                    if (b.billState == 5) throw fail("账单已缴: " + n);
                    if (Math.abs(b.accountPayable - b.accountPaid - paid) > 0.01) throw fail("账单金额不符: " + n);
                    o.subBills.put(n, paid);
                    sum += paid;
                }
                if (o.subBills.isEmpty()) throw fail("请选择账单");
                if (Math.abs(sum - amount) > 0.01) throw fail("支付金额与账单合计不符");
            } else if (payType == 2) {
                String c = r.need("chargeNumber");
                boolean known = c.equals("0") || c.equals("-7") || c.equals("-8");
                for (Data.ChargeItem ci : d.chargeItems) known |= ci.prestore && String.valueOf(ci.chargeNumber).equals(c);
                if (!known) throw fail("不支持的预存项目");
                o.chargeNumber = c;
            } else {
                throw fail("不支持的支付类型");
            }
            d.orders.add(o);
            JsonObject res = new JsonObject();
            res.addProperty("paynumber", o.paynumber);
            res.addProperty("order_no", o.paynumber);
            res.addProperty("id", o.paynumber);
            // The sign, app ids, partner id and nonce below are fixed strings or are derived from
            // the pay number, and the prepay id is only "wx" plus the pay number. In a real
            // payment flow these values are issued and signed by the payment provider. The order
            // stays pending (state 0) until settle is called with its pay number.
            res.addProperty("app_id", "app_test");
            res.addProperty("sign", "test-sign");
            res.addProperty("partnerid", "1900000000");
            res.addProperty("noncestr", Long.toHexString(o.paynumber.hashCode() & 0xffffffffL));
            res.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            res.addProperty("prepayid", "wx" + o.paynumber);
            res.addProperty("form", "app_id=app_test&out_trade_no=" + o.paynumber + "&total_amount=" + money(amount));
            res.addProperty("expend", "{\"pay_info\":\"" + HOST + "/pay/" + o.paynumber + "\"}");
            res.addProperty("wxAppAppId", "wx0000000000000000");
            res.addProperty("adaWxliteAppId", "wx0000000000000001");
            res.addProperty("adaWxliteOriginalId", "gh_000000000000");
            return ok(res);
        });

        s.route("appPay/getPayConfig", r -> {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"isAli", "isWx", "isAda", "isAdaWxlite"}) o.addProperty(k, 1);
            return ok(o);
        });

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

    /** houseNumber param: a house of one of the caller's records (the current one in practice). */
    private static Data.House myHouse(Data d, TestServer.Req r) {
        String n = r.s("houseNumber") != null ? r.s("houseNumber") : r.me.houseNumber;
        for (Data.Person p : d.personsOf(d.accountOf(r.me)))
            if (p.houseNumber.equals(n) && p.status == 3) return d.house(n);
        throw fail("不是您的房屋");
    }

    private static String start(Data.SubBill b) {
        return YearMonth.of(b.year, b.month).atDay(1).toString();
    }

    private static String end(Data.SubBill b) {
        return YearMonth.of(b.year, b.month).atEndOfMonth().toString();
    }

    private static Data.ChargeItem chargeItem(Data d, int number) {
        for (Data.ChargeItem c : d.chargeItems) if (c.chargeNumber == number) return c;
        throw fail("收费项目不存在");
    }

    static double prestore(Data d, String houseNumber, int item) {
        Map<Integer, Double> m = d.prestore.get(houseNumber);
        return m == null ? 0 : m.getOrDefault(item, 0.0);
    }

    /** BillBean summary fields over the given sub-bills (list/subbillRespList added by the caller). */
    private static JsonObject billBean(Data d, String houseNumber, List<Data.SubBill> bills) {
        double sum = 0, paid = 0;
        for (Data.SubBill b : bills) {
            sum += b.accountPayable;
            paid += b.accountPaid;
        }
        JsonObject o = new JsonObject();
        o.addProperty("accountSum", money(sum));
        o.addProperty("accountPay", money(paid));
        o.addProperty("accountUnPay", (float) (Math.round((sum - paid) * 100) / 100.0));
        o.addProperty("accountPayable", money(sum - paid));
        o.addProperty("prestoreAccountSum", (float) prestore(d, houseNumber, 0));
        o.addProperty("accountUnPaySum", (float) unpaid(d, houseNumber));
        o.addProperty("billState", sum - paid < 0.005 && !bills.isEmpty() ? 5 : 0);
        return o;
    }

    private static JsonObject subBill(Data d, Data.SubBill b) {
        Data.ChargeItem c = chargeItem(d, b.chargeNumber);
        JsonObject o = new JsonObject();
        o.addProperty("subBillNumber", b.subBillNumber);
        o.addProperty("chargename", c.chargeName);
        o.addProperty("chargetypename", c.chargeTypeName);
        o.addProperty("accountPayable", money(b.accountPayable));
        o.addProperty("accountPaid", money(b.accountPaid));
        o.addProperty("billStartDate", start(b));
        o.addProperty("billEndDate", end(b));
        o.addProperty("billState", b.billState);
        return o;
    }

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
