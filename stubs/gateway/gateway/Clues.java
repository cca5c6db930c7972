// Stand-in for the app's gateway server (its back end cannot be had): see GatewayServer.
package gateway;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static gateway.Store.*;

/**
 * Gateway stand-in methods of customer clues: add, base info, demand, follow-ups, the lists, pick / allocate,
 * defeat review, home badges.
 */
final class Clues {
    private final Store st;

    Clues(Store st) { this.st = st; }

    void register(Map<String, GatewayServer.Method> m) {
        m.put("ykcloud.scrm.clue.customer.add.allocate", this::add);
        m.put("ykcloud.scrm.clue.customer.exist.by.mobile.phone.check", (me, p) ->
                obj("exist_sign", phoneOwner(s(p, "mobile_phone"), null) != null ? 1L : 0L));
        m.put("ykcloud.scrm.clue.customer.detail.get", this::detail);
        m.put("ykcloud.scrm.clue.customer.baseinfo.get", this::baseInfo);
        m.put("ykcloud.scrm.clue.customer.baseinfo.save", (me, p) -> {
            Map<String, Object> c = st.clueOf(me, s(p, "clue_num_id"));
            applyBase(c, p);
            return obj();
        });
        m.put("ykcloud.scrm.clue.customer.requirementInfo.get", this::requirement);
        m.put("ykcloud.scrm.clue.customer.requirementInfo.save", (me, p) -> {
            applyDemand(me, st.clueOf(me, s(p, "clue_num_id")), p);
            return obj();
        });
        m.put("ykcloud.scrm.clue.customer.trace.save", this::saveTrace);
        m.put("ykcloud.scrm.clue.my.customer.for.mobile.query", (me, p) -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.clues) if (st.mine(me, c) && matches(p, c)) l.add(c);
            sortByTime(l, Store::activity, l(p, "sort_type"));
            return page(p, views(l), "customers", obj());
        });
        m.put("ykcloud.scrm.clue.public.customer.query", this::publicPool);
        m.put("ykcloud.scrm.clue.customer.for.allocate.query", (me, p) -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.clues) if (st.mine(me, c) && c.get("sale_empe_num_id") == null) l.add(c);
            sortByTime(l, "create_dtme", l(p, "sort_type"));
            return page(p, views(l), "customers", obj());
        });
        m.put("ykcloud.scrm.clue.today.expect.visit.shop.customer.query", (me, p) -> {
            List<Map<String, Object>> l = todayVisits(me);
            sortByTime(l, c -> todayVisit(c), l(p, "sort_type"));
            List<Map<String, Object>> v = new ArrayList<>();
            for (Map<String, Object> c : l) {
                Map<String, Object> row = st.customerView(c);
                row.put("tip", "今日到店 " + todayVisit(c).substring(11, 16));
                v.add(row);
            }
            return page(p, v, "customers", obj());
        });
        m.put("ykcloud.scrm.clue.today.system.remind.customer.query", (me, p) -> {
            List<Map<String, Object>> l = warnings(me);
            sortByTime(l, Store::activity, l(p, "sort_type"));
            List<Map<String, Object>> v = new ArrayList<>();
            for (Map<String, Object> c : l) {
                Map<String, Object> row = st.customerView(c);
                row.put("tip", warning(c));
                v.add(row);
            }
            return page(p, v, "customers", obj());
        });
        m.put("ykcloud.scrm.clue.today.remind.customer.count", this::remindTabs);
        m.put("ykcloud.scrm.clue.today.remind.customer.query", this::remindList);
        m.put("ykcloud.scrm.clue.customer.for.homepage.search", (me, p) -> {
            String q = s(p, "mobile_phone_or_customer_name");
            List<Map<String, Object>> l = new ArrayList<>();
            if (!blank(q)) for (Map<String, Object> c : st.clues) {
                if (!(st.mine(me, c) || bool(c, "public"))) continue;
                if (sv(c, "customer_name").contains(q.trim()) || sv(c, "mobile_phone").contains(q.trim())) l.add(c);
            }
            sortByTime(l, Store::activity, 1L);
            return page(p, views(l), "customers", obj());
        });
        m.put("ykcloud.scrm.clue.public.customer.pick", (me, p) -> {
            for (Map<String, Object> c : pickable(p)) pick(me, c, me);
            return obj();
        });
        m.put("ykcloud.scrm.clue.public.customer.pick.allocate", (me, p) -> {
            if (role(me) == 10) throw fail("无权限分配客户");
            Map<String, Object> to = blank(s(p, "sale_empe_num_id")) ? null : adviser(s(p, "sale_empe_num_id"));
            for (Map<String, Object> c : pickable(p)) {
                if (to != null) pick(me, c, to);
                else { // claimed for the caller's store: it waits there for allocation
                    pickedUp(c);
                    c.put("sub_unit_num_id", me.get("sub_unit_num_id"));
                    c.remove("sale_empe_num_id");
                    c.put("process_type", 10L);
                }
            }
            return obj();
        });
        m.put("ykcloud.scrm.clue.customer.clue.allocate", (me, p) -> {
            if (role(me) == 10) throw fail("无权限分配客户");
            if (blank(s(p, "sale_empe_num_id"))) throw fail("请选择销售顾问");
            Map<String, Object> to = adviser(s(p, "sale_empe_num_id"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (String id : ids(p)) l.add(st.clueOf(me, id));
            for (Map<String, Object> c : l) assign(c, to, false);
            return obj();
        });
        m.put("ykcloud.scrm.clue.defeat.customer.audit.task.query", this::tasks);
        m.put("ykcloud.scrm.clue.release.customer.task.audit", this::audit);
        m.put("ykcloud.scrm.clue.customer.clue.for.hint.count", (me, p) -> {
            long follow = 0, unallocated = 0, audit = 0;
            for (Map<String, Object> c : st.clues) {
                if (!st.mine(me, c)) continue;
                if (eq(effProcess(c), 10)) follow++;
                if (eq(effProcess(c), 2)) unallocated++;
            }
            for (Map<String, Object> t : st.tasks) if (eq(t.get("audit_result"), 1) && taskInScope(me, t)) audit++;
            return obj("alert_count", (long) warnings(me).size(), "audit_count", audit,
                    "callback_count", (long) reminders(me, 1).size(), "follow_up_count", follow,
                    "unallocated_count", unallocated, "visit_shop_count", (long) todayVisits(me).size());
        });
    }

    // ---------------------------------------------------------------- add, base info, demand

    private Map<String, Object> add(Map<String, Object> me, Map<String, Object> p) {
        if (blank(s(p, "customer_name"))) throw fail("请输入客户姓名");
        Map<String, Object> owner = null;
        if (l0(p, "mode") == 1) {
            if (role(me) != 10) throw fail("请选择销售顾问");
            owner = me;
        } else if (!blank(s(p, "sale_empe_num_id"))) owner = adviser(s(p, "sale_empe_num_id"));
        Map<String, Object> c = obj("clue_num_id", st.nextId(), "create_dtme", now(),
                "create_empe_num_id", me.get("empe_num_id"), "traces", new ArrayList<>(), "imgs", new ArrayList<>(),
                "sub_unit_num_id", (owner != null ? owner : me).get("sub_unit_num_id"),
                "sale_empe_num_id", owner == null ? null : owner.get("empe_num_id"));
        applyBase(c, p);
        applyDemand(me, c, p);
        Long process = l(p, "process_type");
        List<Map<String, Object>> orderReqs = maps(p, "order_infos");
        if (process == null && !orderReqs.isEmpty()) process = 30L;
        if (eq(process, 30) && orderReqs.isEmpty()) throw fail("请创建订单");
        boolean traced = !blank(s(p, "trace_content")) || l(p, "touch_type_num_id") != null;
        if (process == null) process = traced && owner == me ? 20L : 10L;
        if (processName(process) == null) throw fail("跟进状态无效");
        Long grade = l(p, "intention_grade");
        if (grade != null && gradeName(grade) == null) throw fail("意向级别无效");
        time(s(p, "callback_dtme"));
        if (eq(process, 30)) st.newOrders(me, c, orderReqs);
        if (eq(process, 90)) st.fileDefeat(me, c, p.get("defeat_reason_type"), sv(p, "trace_content"));
        st.clues.add(c);
        if (traced) st.addTrace(me, c, p.get("touch_type_num_id"), sv(p, "trace_content"), grade, process,
                s(p, "callback_dtme"), s(p, "remind_type"));
        else { c.put("process_type", process); c.put("intention_grade", grade); }
        Map<String, Object> who = owner != null ? owner : me;
        return obj("clue_num_id", s(c, "clue_num_id"), "empe_name", s(who, "empe_name"),
                "sub_unit_num_id", lng(c.get("sub_unit_num_id")), "sub_unit_name", st.storeName(c.get("sub_unit_num_id")),
                "work_nums", s(who, "work_nums"));
    }

    private Map<String, Object> phoneOwner(String phone, Map<String, Object> except) {
        if (blank(phone)) return null;
        for (Map<String, Object> c : st.clues)
            if (c != except && (phone.trim().equals(s(c, "mobile_phone")) || phone.trim().equals(s(c, "backup_mobile_phone"))))
                return c;
        return null;
    }

    private static final List<String> BASE = Arrays.asList("customer_name", "mobile_phone", "backup_mobile_phone",
            "sex_id", "birthday", "adr", "identity_id", "weixin", "clue_type", "channel_num_id", "sub_channel_name",
            "alipay_no", "prv_num_id", "city_num_id", "city_area_num_id");

    private void applyBase(Map<String, Object> c, Map<String, Object> p) {
        if (p.containsKey("customer_name") && blank(s(p, "customer_name"))) throw fail("请输入客户姓名");
        String phone = s(p, "mobile_phone");
        if (!blank(phone) && phoneOwner(phone, c) != null) throw fail("该手机号已注册！");
        if (l(p, "channel_num_id") != null && st.channelName(p.get("channel_num_id")) == null) throw fail("客户来源不存在");
        Map<String, Object> prv = find(st.provinces, "prv_num_id", p.get("prv_num_id"));
        Map<String, Object> city = prv == null ? null : find(maps(prv, "cities"), "city_num_id", p.get("city_num_id"));
        if (l(p, "prv_num_id") != null && prv == null
                || l(p, "city_num_id") != null && city == null
                || l(p, "city_area_num_id") != null && (city == null
                || find(maps(city, "areas"), "city_area_num_id", p.get("city_area_num_id")) == null))
            throw fail("地区不存在");
        for (String k : BASE) if (p.containsKey(k)) c.put(k, p.get(k) instanceof String ? s(p, k).trim() : p.get(k));
    }

    private static final List<String> DEMAND = Arrays.asList("budget_lower_limit", "budget_upper_limit",
            "favorite_products", "competing_products", "intention_sale_onhand_products",
            "intention_sale_onhand_product_sign", "offline_experience_sign", "within_sale_territory_sign",
            "plan_begin_buy_date", "plan_end_buy_date", "requirement_remark", "tag_num_ids");

    private void applyDemand(Map<String, Object> me, Map<String, Object> c, Map<String, Object> p) {
        Double lo = dbl(p.get("budget_lower_limit")), hi = dbl(p.get("budget_upper_limit"));
        if (lo != null && hi != null && lo > hi) throw fail("最低预算不能大于最高预算");
        for (String id : strList(p, "favorite_products"))
            if (findStyle(st.brands, id) == null) throw fail("意向车型不存在：" + id);
        List<String> tagIds = strList(p, "tag_num_ids");
        for (String id : tagIds) if (find(st.tagsFor(me), "tag_num_id", id) == null) throw fail("标签不存在：" + id);
        if (!blank(s(p, "plan_begin_buy_date")) && !blank(s(p, "plan_end_buy_date"))
                && time(s(p, "plan_begin_buy_date")).isAfter(time(s(p, "plan_end_buy_date"))))
            throw fail("计划购车开始时间不能大于结束时间！");
        for (String k : DEMAND) if (p.containsKey(k)) c.put(k, p.get(k));
        if (p.containsKey("favorite_products")) c.put("favorite_products", strList(p, "favorite_products"));
        if (p.containsKey("tag_num_ids")) c.put("tag_num_ids", tagIds);
    }

    private Map<String, Object> detail(Map<String, Object> me, Map<String, Object> p) {
        Map<String, Object> c = st.readClue(me, s(p, "clue_num_id"));
        List<Map<String, Object>> traces = new ArrayList<>();
        for (Map<String, Object> t : reversed(maps(c, "traces"))) traces.add(st.traceView(t));
        List<Map<String, Object>> imgs = maps(c, "imgs");
        return obj("clue_num_id", s(c, "clue_num_id"), "customer_name", sv(c, "customer_name"),
                "mobile_phone", sv(c, "mobile_phone"), "budget_lower_limit", s(c, "budget_lower_limit"),
                "budget_upper_limit", s(c, "budget_upper_limit"), "channel_num_id", sv(c, "channel_num_id"),
                "channel_name", nz(st.channelName(c.get("channel_num_id"))), "sub_channel_name", sv(c, "sub_channel_name"),
                "clue_traces", traces, "favorite_products", favorites(c), "full_message", "",
                "last_trace_dtme", s(c, "last_trace_dtme"), "sale_empe_num_id", sv(c, "sale_empe_num_id"),
                "sale_empe_name", st.empeName(c.get("sale_empe_num_id")),
                "boolean_processing", st.processing(c), "boolean_public", bool(c, "public"),
                "img", imgs.isEmpty() ? null : Basics.imgView(imgs.get(0)), "img_count", (long) imgs.size());
    }

    private Map<String, Object> baseInfo(Map<String, Object> me, Map<String, Object> p) {
        Map<String, Object> c = st.readClue(me, s(p, "clue_num_id"));
        Map<String, Object> prv = find(st.provinces, "prv_num_id", c.get("prv_num_id"));
        Map<String, Object> city = prv == null ? null : find(maps(prv, "cities"), "city_num_id", c.get("city_num_id"));
        Map<String, Object> area = city == null ? null : find(maps(city, "areas"), "city_area_num_id", c.get("city_area_num_id"));
        return obj("clue_num_id", lng(c.get("clue_num_id")), "customer_name", sv(c, "customer_name"),
                "mobile_phone", sv(c, "mobile_phone"), "backup_mobile_phone", s(c, "backup_mobile_phone"),
                "sex_id", s(c, "sex_id"), "birthday", sv(c, "birthday"), "adr", sv(c, "adr"),
                "identity_id", sv(c, "identity_id"), "weixin", sv(c, "weixin"), "clue_type", l0(c, "clue_type"),
                "channel_num_id", lng(c.get("channel_num_id")), "channel_name", nz(st.channelName(c.get("channel_num_id"))),
                "sub_channel_name", sv(c, "sub_channel_name"), "full_message", "",
                "prv_num_id", prv == null ? null : lng(prv.get("prv_num_id")), "prv_name", prv == null ? "" : s(prv, "prv_name"),
                "city_num_id", city == null ? null : lng(city.get("city_num_id")), "city_name", city == null ? "" : s(city, "city_name"),
                "city_area_num_id", area == null ? null : lng(area.get("city_area_num_id")),
                "city_area_name", area == null ? "" : s(area, "city_area_name"));
    }

    /** Car entities of the clue's own-brand intention styles. */
    private List<Map<String, Object>> favorites(Map<String, Object> c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : strList(c, "favorite_products")) {
            Map<String, Object>[] h = findStyle(st.brands, id);
            if (h == null) continue;
            out.add(obj("line_name", s(h[1], "line_name"), "line_num_id", s(h[1], "line_num_id"),
                    "style_name", s(h[2], "style_name"), "style_num_id", s(h[2], "style_num_id"),
                    "show_favorite_product", s(h[1], "line_name") + " " + s(h[2], "style_name")));
        }
        return out;
    }

    /** CompetingCar entities of stored car choices (catalogue cars by id, custom cars by their names). */
    private List<Map<String, Object>> cars(Map<String, Object> c, String key, List<Map<String, Object>> catalogue) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> car : maps(c, key)) {
            String styleId = s(car, "style_num_id") != null ? s(car, "style_num_id") : s(car, "competing_style_num_id");
            Map<String, Object>[] h = findStyle(catalogue, styleId);
            String brand = h != null ? s(h[0], "brand_name") : sv(car, "brand_name");
            String line = h != null ? s(h[1], "line_name") : sv(car, "line_name");
            String style = h != null ? s(h[2], "style_name")
                    : nz(s(car, "style_name") != null ? s(car, "style_name") : s(car, "competing_style_name"));
            out.add(obj("competing_style_num_id", nz(styleId), "competing_style_name", style,
                    "competing_line_num_id", h != null ? s(h[1], "line_num_id") : "", "competing_line_name", line,
                    "competing_brand_num_id", h != null ? s(h[0], "brand_num_id") : "", "competing_brand_name", brand,
                    "show_competing_product", (brand + " " + line + " " + style).trim()));
        }
        return out;
    }

    private Map<String, Object> requirement(Map<String, Object> me, Map<String, Object> p) {
        Map<String, Object> c = st.readClue(me, s(p, "clue_num_id"));
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String id : strList(c, "tag_num_ids")) {
            Map<String, Object> t = find(st.tags, "tag_num_id", id);
            if (t != null) tags.add(Basics.tagView(t));
        }
        return obj("clue_num_id", lng(c.get("clue_num_id")), "budget_lower_limit", sv(c, "budget_lower_limit"),
                "budget_upper_limit", sv(c, "budget_upper_limit"), "favorite_products", favorites(c),
                "competing_products", cars(c, "competing_products", st.competing),
                "intention_sale_onhand_products", cars(c, "intention_sale_onhand_products", st.brands),
                "intention_sale_onhand_product_sign", l(c, "intention_sale_onhand_product_sign"),
                "offline_experience_sign", l(c, "offline_experience_sign"),
                "within_sale_territory_sign", l(c, "within_sale_territory_sign"),
                "plan_begin_buy_date", s(c, "plan_begin_buy_date"), "plan_end_buy_date", s(c, "plan_end_buy_date"),
                "requirement_remark", sv(c, "requirement_remark"), "tags", tags, "full_message", "");
    }

    // ---------------------------------------------------------------- follow-ups

    private Map<String, Object> saveTrace(Map<String, Object> me, Map<String, Object> p) {
        Map<String, Object> c = st.clueOf(me, s(p, "clue_num_id"));
        if (blank(s(p, "trace_content"))) throw fail("请输入跟进备注");
        if (l(p, "touch_type_num_id") == null || touchName(p.get("touch_type_num_id")) == null) throw fail("请选择沟通方式");
        Long process = l(p, "process_type");
        List<Map<String, Object>> orderReqs = maps(p, "order_infos");
        if (eq(process, 30) && orderReqs.isEmpty()) throw fail("请创建订单");
        if (process != null && processName(process) == null) throw fail("跟进状态无效");
        if (process == null && eq(c.get("process_type"), 10)) process = 20L;
        Long grade = l(p, "intention_grade");
        if (grade != null && gradeName(grade) == null) throw fail("意向级别无效");
        time(s(p, "callback_dtme"));
        if (eq(process, 30)) st.newOrders(me, c, orderReqs);
        if (eq(process, 90)) st.fileDefeat(me, c, p.get("defeat_reason_type"), s(p, "trace_content"));
        st.addTrace(me, c, p.get("touch_type_num_id"), s(p, "trace_content").trim(), grade, process,
                s(p, "callback_dtme"), s(p, "remind_type"));
        return obj();
    }

    // ---------------------------------------------------------------- lists

    private List<Map<String, Object>> views(List<Map<String, Object>> clues) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : clues) out.add(st.customerView(c));
        return out;
    }

    /** The filters of MeCustomerReqEntity and PublicCustomerReqEntity (FilterCustomerActivity). */
    private boolean matches(Map<String, Object> p, Map<String, Object> c) {
        Set<String> set;
        if ((set = idSet(p, "intention_grade_list")) != null && !set.contains(s(c, "intention_grade"))) return false;
        if ((set = idSet(p, "process_type_list")) != null && !set.contains(str(effProcess(c)))) return false;
        if ((set = idSet(p, "channel_num_ids")) != null && !set.contains(s(c, "channel_num_id"))) return false;
        if ((set = idSet(p, "defeat_reason_type_list")) != null && !set.contains(s(c, "defeat_reason_type"))) return false;
        if ((set = idSet(p, "sale_empe_num_id_list")) != null && !set.contains(s(c, "sale_empe_num_id"))) return false;
        if ((set = idSet(p, "sub_unit_num_ids")) != null && !set.contains(s(c, "sub_unit_num_id"))) return false;
        Set<String> brandIds = idSet(p, "favorite_brand_num_ids"), lineIds = idSet(p, "favorite_line_num_ids");
        String style = s(p, "style_num_id");
        if (brandIds != null || lineIds != null || !blank(style)) {
            boolean hit = false;
            for (String id : strList(c, "favorite_products")) {
                Map<String, Object>[] h = findStyle(st.brands, id);
                if (h != null && (brandIds == null || brandIds.contains(s(h[0], "brand_num_id")))
                        && (lineIds == null || lineIds.contains(s(h[1], "line_num_id")))
                        && (blank(style) || eq(style, id))) hit = true;
            }
            if (!hit) return false;
        }
        Double lo = dbl(p.get("budget_lower_limit")), hi = dbl(p.get("budget_upper_limit"));
        Double cLo = dbl(c.get("budget_lower_limit")), cHi = dbl(c.get("budget_upper_limit"));
        if (lo != null || hi != null) {
            if (cLo == null && cHi == null) return false;
            if (lo != null && (cHi != null ? cHi : cLo) < lo) return false;
            if (hi != null && (cLo != null ? cLo : cHi) > hi) return false;
        }
        int visits = visits(c);
        Long vc = l(p, "visit_shop_count_type");
        if (eq(vc, 1) && visits != 1 || eq(vc, 2) && visits < 2 || eq(vc, 3) && visits != 0) return false;
        Long vt = l(p, "visit_shop_type");
        if (eq(vt, 1) && visits == 0 || eq(vt, 2) && visits > 0) return false;
        if (!within(c.get("last_trace_dtme"), range(l(p, "last_trace_dtme_type"), s(p, "begin_last_trace_dtme"),
                s(p, "end_last_trace_dtme"), "customer"))) return false;
        if (!within(lastVisit(c), range(l(p, "last_visit_shop_dtme_type"), s(p, "begin_last_visit_shop_dtme"),
                s(p, "end_last_visit_shop_dtme"), "customer"))) return false;
        if (!within(c.get("create_dtme"), range(l(p, "create_dtme_type"), s(p, "begin_create_dtme"),
                s(p, "end_create_dtme"), "customer"))) return false;
        if (!within(c.get("remind_dtme"), range(l(p, "scheduled_trace_dtme_type"), s(p, "begin_scheduled_trace_dtme"),
                s(p, "end_scheduled_trace_dtme"), "customer"))) return false;
        if (!within(c.get("release_dtme"), range(l(p, "release_dtme_type"), s(p, "release_dtme_start"),
                s(p, "release_dtme_end"), "customer"))) return false;
        String creator = s(p, "create_user_name");
        return blank(creator) || nz(st.empeName(c.get("create_empe_num_id"))).contains(creator.trim());
    }

    private Map<String, Object> publicPool(Map<String, Object> me, Map<String, Object> p) {
        Set<String> storeIds = idSet(p, "sub_unit_num_ids");
        String store = !blank(s(p, "sub_unit_num_id")) ? s(p, "sub_unit_num_id") : s(me, "sub_unit_num_id");
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : st.clues) {
            if (!bool(c, "public")) continue;
            if (storeIds == null ? !eq(c.get("sub_unit_num_id"), store) : !storeIds.contains(s(c, "sub_unit_num_id"))) continue;
            if (matches(p, c)) l.add(c);
        }
        sortByTime(l, "release_dtme", l(p, "sort_type"));
        return page(p, views(l), "public_customer_list", obj());
    }

    /** Clues of the caller with a store visit today; todayVisit gives its time. */
    private List<Map<String, Object>> todayVisits(Map<String, Object> me) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : st.clues) if (st.mine(me, c) && todayVisit(c) != null) l.add(c);
        return l;
    }

    private static String todayVisit(Map<String, Object> c) {
        String v = lastVisit(c);
        return v != null && within(v, day(LocalDate.now())) ? v : null;
    }

    static final int STALE_DAYS = 7;

    /** System warnings: open clues with an overdue revisit or no follow-up for STALE_DAYS days. */
    private List<Map<String, Object>> warnings(Map<String, Object> me) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : st.clues) if (st.mine(me, c) && warning(c) != null) l.add(c);
        return l;
    }

    private static String warning(Map<String, Object> c) {
        if (eq(c.get("process_type"), 40) || eq(c.get("process_type"), 90)) return null;
        LocalDate today = LocalDate.now();
        LocalDateTime remind = time(s(c, "remind_dtme"));
        if (remind != null && remind.toLocalDate().isBefore(today))
            return "回访已逾期" + (today.toEpochDay() - remind.toLocalDate().toEpochDay()) + "天";
        LocalDateTime last = time(activity(c));
        long idle = last == null ? 0 : today.toEpochDay() - last.toLocalDate().toEpochDay();
        return idle >= STALE_DAYS ? "已" + idle + "天未跟进" : null;
    }

    /** Open clues of the caller due a revisit on day tab `id`: 0 overdue, 1 today, n today + n-1 days. */
    private List<Map<String, Object>> reminders(Map<String, Object> me, long id) {
        LocalDate today = LocalDate.now();
        LocalDateTime[] r = id == 0 ? new LocalDateTime[]{null, today.atStartOfDay().minusSeconds(1)} : day(today.plusDays(id - 1));
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> c : st.clues) {
            if (!st.mine(me, c) || blank(s(c, "remind_dtme"))) continue;
            if (eq(c.get("process_type"), 40) || eq(c.get("process_type"), 90)) continue;
            if (within(c.get("remind_dtme"), r)) l.add(c);
        }
        return l;
    }

    private Map<String, Object> remindTabs(Map<String, Object> me, Map<String, Object> p) {
        long days = l(p, "config_day") == null ? 7 : Math.max(1, l0(p, "config_day"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (long id = 0; id <= days; id++) {
            String label = id == 0 ? "已逾期" : id == 1 ? "今天" : id == 2 ? "明天"
                    : LocalDate.now().plusDays(id - 1).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd"));
            data.add(obj("id", id, "date_str", label, "count", (long) reminders(me, id).size()));
        }
        return obj("data", data);
    }

    private Map<String, Object> remindList(Map<String, Object> me, Map<String, Object> p) {
        List<Map<String, Object>> l = reminders(me, l0(p, "query_day"));
        sortByTime(l, "remind_dtme", l(p, "sort_type") == null ? 2L : l(p, "sort_type"));
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> v = new ArrayList<>();
        for (Map<String, Object> c : l) {
            Map<String, Object> row = st.customerView(c);
            long late = today.toEpochDay() - time(s(c, "remind_dtme")).toLocalDate().toEpochDay();
            row.put("overdue", late > 0 ? "1" : "0");
            if (late > 0) row.put("overdue_str", "逾期" + late + "天");
            row.put("remind_str", "回访提醒");
            v.add(row);
        }
        long inProcess = 0;
        for (Map<String, Object> o : st.orders) {
            Map<String, Object> c = find(st.clues, "clue_num_id", o.get("clue_num_id"));
            if (eq(o.get("status_num_id"), 3) && c != null && st.mine(me, c)) inProcess++;
        }
        return page(p, v, "today_remind_customer_list", obj("wait_call_back_count", (long) l.size(),
                "expect_arrive_count", (long) todayVisits(me).size(), "expect_complete_count", inProcess,
                "after_sale_count", 0L));
    }

    // ---------------------------------------------------------------- pick and allocate

    private static List<String> ids(Map<String, Object> p) {
        List<String> ids = strList(p, "clue_num_ids");
        if (!blank(s(p, "clue_num_id"))) ids.add(s(p, "clue_num_id"));
        if (ids.isEmpty()) throw fail("请选择客户");
        return ids;
    }

    private List<Map<String, Object>> pickable(Map<String, Object> p) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : ids(p)) {
            Map<String, Object> c = st.clue(id);
            if (!bool(c, "public")) throw fail("客户" + sv(c, "customer_name") + "已被捞取");
            l.add(c);
        }
        return l;
    }

    private Map<String, Object> adviser(String id) {
        Map<String, Object> e = st.empe(id);
        if (e == null) throw fail("员工不存在");
        return e;
    }

    private static void pickedUp(Map<String, Object> c) {
        c.remove("public");
        c.remove("remind_dtme");
        c.remove("defeat_reason_type");
    }

    /** Picks a clue from the pool for an employee, with a trace to "waits for a follow-up" as the audit records its own. */
    private void pick(Map<String, Object> me, Map<String, Object> c, Map<String, Object> to) {
        st.addTrace(me, c, null, eq(me.get("empe_num_id"), to.get("empe_num_id")) ? "从公海捞取客户"
                : "从公海捞取客户，分配给" + s(to, "empe_name"), null, 10L, null, null);
        assign(c, to, true);
    }

    /** Gives a clue to an employee: picked from the pool or newly allocated it waits for a follow-up. */
    private void assign(Map<String, Object> c, Map<String, Object> to, boolean fromPool) {
        if (fromPool || c.get("sale_empe_num_id") == null) c.put("process_type", 10L);
        if (fromPool) pickedUp(c);
        c.put("sale_empe_num_id", to.get("empe_num_id"));
        c.put("sub_unit_num_id", to.get("sub_unit_num_id"));
        c.put("allocate_dtme", now());
    }

    // ---------------------------------------------------------------- defeat review

    private boolean taskInScope(Map<String, Object> me, Map<String, Object> t) {
        return role(me) == 10 ? eq(t.get("apply_empe_num_id"), me.get("empe_num_id"))
                : st.scopeStores(me).contains(s(t, "sub_unit_num_id"));
    }

    private Map<String, Object> tasks(Map<String, Object> me, Map<String, Object> p) {
        boolean pending = l0(p, "mode") != 2;
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> t : st.tasks)
            if (taskInScope(me, t) && eq(t.get("audit_result"), 1) == pending) l.add(t);
        sortByTime(l, "create_dtme", l(p, "sort_type"));
        List<Map<String, Object>> v = new ArrayList<>();
        for (Map<String, Object> t : l) {
            Map<String, Object> c = st.clue(t.get("clue_num_id"));
            Map<String, Object> row = st.customerView(c);
            row.put("task_num_id", s(t, "task_num_id"));
            row.put("allocate_dtme", s(t, "create_dtme"));
            String digits = sv(c, "mobile_phone").replaceAll("\\D", "");
            row.put("mobile_phone", digits.isEmpty() || digits.length() > 18 ? null : Long.valueOf(digits));
            row.put("defeat_reason_type", lng(t.get("defeat_reason_type")));
            row.put("release_reason_name", nz(st.reasonName(t.get("defeat_reason_type"))));
            row.put("release_style_name", "");
            row.put("release_style_num_id", "");
            row.put("trace_content", sv(t, "trace_content"));
            v.add(row);
        }
        return page(p, v, "tasks", obj());
    }

    private Map<String, Object> audit(Map<String, Object> me, Map<String, Object> p) {
        if (role(me) == 10) throw fail("无权限审核");
        Map<String, Object> t = find(st.tasks, "task_num_id", s(p, "task_num_id"));
        if (t == null || !taskInScope(me, t)) throw fail("审核任务不存在");
        if (!eq(t.get("audit_result"), 1)) throw fail("该申请已审核");
        Map<String, Object> c = st.clue(t.get("clue_num_id"));
        long result = l0(p, "audit_result");
        String remark = s(p, "audit_remark");
        if (result == 3) {
            st.addTrace(me, c, null, blank(remark) ? "同意战败申请，客户进入公海" : remark, null, 90L, null, null);
            c.put("public", true);
            c.put("release_dtme", now());
            c.put("release_empe_num_id", c.get("sale_empe_num_id"));
            c.put("release_sub_unit_num_id", c.get("sub_unit_num_id"));
            c.remove("sale_empe_num_id");
            c.remove("remind_dtme");
        } else if (result == 4) {
            st.addTrace(me, c, null, blank(remark) ? "驳回战败申请，继续跟进" : remark, null,
                    lng(t.get("before_process_type")), null, null);
            c.remove("defeat_reason_type");
        } else if (result == 5) {
            if (blank(s(p, "sale_empe_num_id"))) throw fail("请选择销售顾问");
            Map<String, Object> to = adviser(s(p, "sale_empe_num_id"));
            st.addTrace(me, c, null, blank(remark) ? "驳回战败申请，重新分配给" + s(to, "empe_name") : remark,
                    null, 10L, null, null);
            c.remove("defeat_reason_type");
            assign(c, to, false);
        } else throw fail("审核结果无效");
        t.put("audit_result", result);
        t.put("audit_dtme", now());
        t.put("audit_empe_num_id", me.get("empe_num_id"));
        t.put("audit_remark", remark);
        return obj("task_num_id", s(t, "task_num_id"), "audit_result", result, "audit_remark", nz(remark),
                "sale_empe_num_id", s(p, "sale_empe_num_id"), "user_num_id", lng(me.get("empe_num_id")));
    }
}
