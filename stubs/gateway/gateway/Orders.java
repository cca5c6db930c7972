// Stand-in for the app's gateway server (its back end cannot be had): see GatewayServer.
package gateway;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static gateway.Store.*;

/** Gateway stand-in methods of orders (list, detail, month statistics, deal, cancel) and the sales statistics. */
final class Orders {
    private final Store st;

    Orders(Store st) { this.st = st; }

    void register(Map<String, GatewayServer.Method> m) {
        m.put("ykcloud.order.new.order.statistics.for.4s.get", (me, p) -> {
            Set<Object> customers = new LinkedHashSet<>();
            for (Map<String, Object> o : matching(me, p, null)) customers.add(s(o, "clue_num_id"));
            return obj("customer_count", String.valueOf(customers.size()),
                    "in_process_order_count", String.valueOf(matching(me, p, 3L).size()),
                    "deal_order_count", String.valueOf(matching(me, p, 6L).size()), "full_message", "");
        });
        m.put("ykcloud.order.new.order.for.4s.query", (me, p) -> {
            List<Map<String, Object>> l = matching(me, p, l(p, "status_num_id"));
            sortByTime(l, "create_dtme", l(p, "sort_type"));
            List<Map<String, Object>> v = new ArrayList<>();
            for (Map<String, Object> o : l) v.add(orderView(o));
            Map<String, Object> out = page(p, v, "orders", obj());
            out.remove("total_count");
            return out;
        });
        m.put("ykcloud.scrm.clue.order.customer.for.mobile.query", (me, p) -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : matching(me, p, l(p, "status_num_id"))) {
                Map<String, Object> c = st.clue(o.get("clue_num_id"));
                if (!l.contains(c)) l.add(c);
            }
            sortByTime(l, Store::activity, l(p, "sort_type"));
            List<Map<String, Object>> v = new ArrayList<>();
            for (Map<String, Object> c : l) v.add(st.customerView(c));
            return page(p, v, "customers", obj());
        });
        m.put("ykcloud.order.new.order.detail.get", (me, p) -> obj("order", detailView(order(me, s(p, "tml_num_id")))));
        m.put("ykcloud.scrm.clue.order.deal", this::deal);
        m.put("ykcloud.scrm.clue.order.cancel", this::cancel);
        m.put("ykcloud.scrm.clue.sale.statistics.count", (me, p) -> {
            LocalDateTime[] r = blank(s(p, "year_month")) ? range(4L, null, null, "order") : month(s(p, "year_month"));
            long newClues = 0, newTraces = 0;
            for (Map<String, Object> c : st.clues) {
                boolean ours = role(me) == 10 ? eq(c.get("sale_empe_num_id"), me.get("empe_num_id"))
                        : st.scopeStores(me).contains(s(c, "sub_unit_num_id"));
                if (ours && within(c.get("create_dtme"), r)) newClues++;
                for (Map<String, Object> t : maps(c, "traces"))
                    if ((role(me) == 10 ? eq(t.get("empe_num_id"), me.get("empe_num_id")) : ours)
                            && within(t.get("trace_dtme"), r)) newTraces++;
            }
            return obj("count_new_clue", String.valueOf(newClues), "count_new_trace", String.valueOf(newTraces),
                    "full_message", "");
        });
        m.put("ykcloud.scrm.clue.sale.statistics.get", this::ranking);
    }

    private boolean visible(Map<String, Object> me, Map<String, Object> o) {
        return role(me) == 10 ? eq(o.get("sale_empe_num_id"), me.get("empe_num_id"))
                : st.scopeStores(me).contains(s(o, "sub_unit_num_id"));
    }

    private Map<String, Object> order(Map<String, Object> me, Object id) {
        Map<String, Object> o = find(st.orders, "order_num_id", id);
        if (o == null) throw fail("订单不存在");
        if (!visible(me, o)) st.readClue(me, o.get("clue_num_id"));
        return o;
    }

    /**
     * Orders of CountOrderReqEntity / OrderOverviewReqEntity filters; `status` (3, 6, 9 or null) also picks
     * which time year_month means: deal time for 6, cancel time for 9, else creation time.
     */
    private List<Map<String, Object>> matching(Map<String, Object> me, Map<String, Object> p, Long status) {
        Set<String> statuses = idSet(p, "status_num_ids"), empes = idSet(p, "sale_empe_num_ids"),
                storeIds = idSet(p, "sub_unit_num_ids");
        String clueId = s(p, "clue_num_id"), name = s(p, "customer_name");
        if (!blank(clueId)) st.readClue(me, clueId);
        String monthKey = eq(status, 6) ? "deal_dtme" : eq(status, 9) ? "cancel_dtme" : "create_dtme";
        LocalDateTime[] monthRange = month(s(p, "year_month"));
        LocalDateTime[] created = range(l(p, "create_dtme_type"), s(p, "begin_create_dtme"), s(p, "end_create_dtme"), "order");
        LocalDateTime[] dealt = range(l(p, "deal_dtme_type"), s(p, "begin_deal_dtme"), s(p, "end_deal_dtme"), "order");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : st.orders) {
            if (blank(clueId) ? !visible(me, o) : !eq(o.get("clue_num_id"), clueId)) continue;
            if (status != null && !eq(o.get("status_num_id"), status)) continue;
            if (statuses != null && !statuses.contains(s(o, "status_num_id"))) continue;
            if (empes != null && !empes.contains(s(o, "sale_empe_num_id"))) continue;
            if (storeIds != null && !storeIds.contains(s(o, "sub_unit_num_id"))) continue;
            if (!blank(name) && !sv(st.clue(o.get("clue_num_id")), "customer_name").contains(name.trim())) continue;
            if (!within(o.get(monthKey), monthRange) || !within(o.get("create_dtme"), created)
                    || !within(o.get("deal_dtme"), dealt)) continue;
            out.add(o);
        }
        return out;
    }

    private static String money(Object v) {
        Double d = dbl(v);
        return d == null ? "0" : d == Math.rint(d) ? String.valueOf(d.longValue()) : String.valueOf(d);
    }

    /** The Order entity of the lists. */
    private Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> c = st.clue(o.get("clue_num_id"));
        return obj("order_num_id", s(o, "order_num_id"), "clue_num_id", s(o, "clue_num_id"),
                "customer_name", sv(c, "customer_name"), "mobile_phone", sv(c, "mobile_phone"),
                "item_num_id", sv(o, "item_num_id"), "item_name", sv(o, "item_name"),
                "standard_price", money(o.get("standard_price")), "insure_sign", l0(o, "insure_sign"),
                "loan_sign", l0(o, "loan_sign"), "status_num_id", l(o, "status_num_id"),
                "status_name", nz(orderStatusName(o.get("status_num_id"))), "create_dtme", sv(o, "create_dtme"),
                "deal_dtme", sv(o, "deal_dtme"), "cancel_dtme", sv(o, "cancel_dtme"),
                "usr_num_id", sv(o, "sale_empe_num_id"), "empe_name", st.empeName(o.get("sale_empe_num_id")));
    }

    /** The Orde entity of the detail. */
    private Map<String, Object> detailView(Map<String, Object> o) {
        Map<String, Object> c = st.clue(o.get("clue_num_id"));
        Map<String, Object> v = orderView(o);
        v.remove("order_num_id");
        v.remove("usr_num_id");
        v.remove("empe_name");
        v.put("tml_num_id", s(o, "order_num_id"));
        v.put("status_num_id", s(o, "status_num_id"));
        v.put("standard_price", dbl(o.get("standard_price")));
        v.put("qty", sv(o, "qty").isEmpty() ? "1" : s(o, "qty"));
        v.put("loan_amount", money(o.get("loan_amount")));
        v.put("loan_month_period", money(o.get("loan_month_period")));
        v.put("insure_amount", money(o.get("insure_amount")));
        v.put("cancel_reason", sv(o, "cancel_reason"));
        v.put("vin", sv(o, "vin"));
        v.put("license_plate_number", sv(o, "license_plate_number"));
        v.put("identity", !blank(s(o, "identity")) ? s(o, "identity") : sv(c, "identity_id"));
        return v;
    }

    private Map<String, Object> deal(Map<String, Object> me, Map<String, Object> p) {
        Map<String, Object> o = order(me, s(p, "order_num_id"));
        Map<String, Object> c = st.clueOf(me, o.get("clue_num_id"));
        if (!eq(o.get("status_num_id"), 3)) throw fail("订单不是待交车状态");
        if (blank(s(p, "vin"))) throw fail("请输入VIN码");
        String dealt = blank(s(p, "deal_dtme")) ? now() : fmt(time(s(p, "deal_dtme")));
        o.put("status_num_id", 6L);
        o.put("deal_dtme", dealt);
        o.put("vin", s(p, "vin").trim());
        o.put("license_plate_number", s(p, "license_plate_number"));
        o.put("identity", s(p, "identity_id"));
        if (!blank(s(p, "identity_id"))) c.put("identity_id", s(p, "identity_id").trim());
        c.put("clue_type", l0(p, "clue_type"));
        if (!blank(s(p, "backup_mobile_phone"))) c.put("backup_mobile_phone", s(p, "backup_mobile_phone").trim());
        st.addTrace(me, c, null, "交车：" + s(o, "item_name") + "，VIN " + s(o, "vin"), null, 40L, null, null);
        return obj();
    }

    private Map<String, Object> cancel(Map<String, Object> me, Map<String, Object> p) {
        Map<String, Object> o = order(me, s(p, "order_num_id"));
        Map<String, Object> c = st.clueOf(me, o.get("clue_num_id"));
        if (!eq(o.get("status_num_id"), 3)) throw fail("订单不是待交车状态");
        Long process = l(p, "process_type");
        if (process != null && !eq(process, 20) && !eq(process, 90)) throw fail("跟进状态无效");
        Long grade = l(p, "intention_grade");
        if (grade != null && gradeName(grade) == null) throw fail("意向级别无效");
        time(s(p, "callback_dtme"));
        String reason = sv(p, "cancel_reason");
        if (eq(process, 90)) st.fileDefeat(me, c, p.get("defeat_reason_type"), reason);
        o.put("status_num_id", 9L);
        o.put("cancel_dtme", blank(s(p, "cancel_dtme")) ? now() : fmt(time(s(p, "cancel_dtme"))));
        o.put("cancel_reason", reason);
        if (process == null || eq(process, 20)) process = st.processing(c) ? 30L : 20L;
        st.addTrace(me, c, blank(s(p, "touch_type_num_id")) ? null : p.get("touch_type_num_id"), reason, grade, process,
                s(p, "callback_dtme"), blank(s(p, "callback_dtme")) ? null : "1");
        return obj();
    }

    /** Per-adviser ranking of new clues (query_type 1) or follow-ups (2) in a period. */
    private Map<String, Object> ranking(Map<String, Object> me, Map<String, Object> p) {
        LocalDateTime[] r = range(l(p, "query_dtme_type"), s(p, "begin_query_dtme"), s(p, "end_query_dtme"), "stat");
        if (r == null) r = blank(s(p, "year_month")) ? range(4L, null, null, "order") : month(s(p, "year_month"));
        Set<String> storeIds = idSet(p, "sub_unit_num_ids");
        List<String> scope = st.scopeStores(me);
        boolean traces = l0(p, "query_type") == 2;
        Long process = l(p, "process_type");
        List<Map<String, Object>> rows = new ArrayList<>();
        long total = 0;
        for (Map<String, Object> e : st.staff) {
            if (role(e) != 10 || !scope.contains(s(e, "sub_unit_num_id"))) continue;
            if (storeIds != null && !storeIds.contains(s(e, "sub_unit_num_id"))) continue;
            long n = 0;
            for (Map<String, Object> c : st.clues) {
                if (!traces) {
                    if (eq(c.get("sale_empe_num_id"), e.get("empe_num_id")) && within(c.get("create_dtme"), r)
                            && (process == null || eq(c.get("process_type"), process))) n++;
                } else for (Map<String, Object> t : maps(c, "traces"))
                    if (eq(t.get("empe_num_id"), e.get("empe_num_id")) && within(t.get("trace_dtme"), r)
                            && (process == null || eq(t.get("after_process_type"), process))) n++;
            }
            total += n;
            rows.add(obj("empe_num_id", s(e, "empe_num_id"), "empe_name", s(e, "empe_name"),
                    "mobile_phone", sv(e, "empe_telephone"), "statistics_count", String.valueOf(n),
                    "sub_unit_num_id", s(e, "sub_unit_num_id"), "sub_unit_name", nz(st.storeName(e.get("sub_unit_num_id")))));
        }
        boolean asc = eq(l(p, "sort_type"), 1);
        rows.sort((a, b) -> {
            int c = Long.compare(l0(a, "statistics_count"), l0(b, "statistics_count"));
            return c != 0 ? (asc ? c : -c) : sv(a, "empe_num_id").compareTo(sv(b, "empe_num_id"));
        });
        Map<String, Object> out = page(p, rows, "sale_summary_statistics_list", obj("count", String.valueOf(total)));
        out.put("total_page", String.valueOf(out.get("total_page")));
        out.remove("total_count");
        return out;
    }
}
