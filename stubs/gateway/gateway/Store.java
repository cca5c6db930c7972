// Stand-in for the app's gateway server (its back end cannot be had): see GatewayServer.
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory data of the gateway stand-in, seeded from one JSON file, with the helpers the methods share:
 * loose JSON access, times and ranges, paging, the caller's scope, and the views the app's entities parse.
 * Every record is a plain JSON map; ids are compared by their text.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping().create();
    static final Type MAP = new TypeToken<Map<String, Object>>() {}.getType();
    static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A refusal: answered as {code, message}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    final List<Map<String, Object>> staff, stores, brands, competing, sources, defeatReasons, tags, provinces,
            clues, orders, tasks, campaigns;
    final Map<String, Object> orgs;
    final Map<String, String> sessions = new HashMap<>();              // sid -> empe_num_id
    final Map<String, Map<String, Object>> uploads = new HashMap<>();  // stored file name -> upload record
    final Path photoDir;
    private long lastId;

    Store(String seedPath) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        Map<String, Object> seed = GSON.fromJson(text, MAP);
        resolveTimes(seed);
        staff = maps(seed, "staff");
        stores = maps(seed, "stores");
        brands = maps(seed, "brands");
        competing = maps(seed, "competing_brands");
        sources = maps(seed, "sources");
        defeatReasons = maps(seed, "defeat_reasons");
        tags = maps(seed, "tags");
        provinces = maps(seed, "provinces");
        clues = maps(seed, "clues");
        orders = maps(seed, "orders");
        tasks = maps(seed, "tasks");
        campaigns = maps(seed, "campaigns");
        @SuppressWarnings("unchecked") Map<String, Object> root = (Map<String, Object>) seed.get("orgs");
        orgs = root != null ? root : new LinkedHashMap<>();
        lastId = maxId(seed, 0);
        for (Map<String, Object> c : clues) {
            // seeded traces, oldest first, carry their "after" state: fill in ids, the "before" state and the clue's
            // last follow-up; an "after" field left out keeps the previous value
            Map<String, Object> prev = new HashMap<>();
            for (Map<String, Object> t : maps(c, "traces")) {
                if (t.get("trace_num_id") == null) t.put("trace_num_id", nextId());
                for (String k : new String[]{"intention_grade", "process_type"}) {
                    t.put("before_" + k, prev.get("after_" + k));
                    if (t.get("after_" + k) == null) t.put("after_" + k, prev.get("after_" + k));
                }
                prev = t;
                c.put("last_trace_dtme", t.get("trace_dtme"));
                c.put("trace_content", t.get("trace_content"));
                c.put("remind_dtme", t.get("callback_dtme"));
            }
            maps(c, "imgs");
        }
        photoDir = Files.createTempDirectory("gateway-photos");
    }

    synchronized long nextId() { return ++lastId; }

    // ---------------------------------------------------------------- loose JSON access

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o.toString();
    }

    static String s(Map<String, Object> m, String k) { return str(m.get(k)); }

    /** For fields the app declares non-null: never null. */
    static String sv(Map<String, Object> m, String k) { String v = s(m, k); return v == null ? "" : v; }

    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }

    static Long lng(Object o) {
        if (o == null) return null;
        if (o instanceof Number) return ((Number) o).longValue();
        String t = o.toString().trim();
        if (t.isEmpty()) return null;
        try {
            return (long) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            throw fail("参数格式错误：" + t);
        }
    }

    static Long l(Map<String, Object> m, String k) { return lng(m.get(k)); }

    static long l0(Map<String, Object> m, String k) { Long v = l(m, k); return v == null ? 0 : v; }

    static Double dbl(Object o) {
        if (o == null) return null;
        if (o instanceof Number) return ((Number) o).doubleValue();
        String t = o.toString().trim();
        if (t.isEmpty()) return null;
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            throw fail("参数格式错误：" + t);
        }
    }

    static boolean bool(Map<String, Object> m, String k) { return Boolean.TRUE.equals(m.get(k)); }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v instanceof List) return (List<Map<String, Object>>) v;
        List<Map<String, Object>> l = new ArrayList<>();
        m.put(k, l);
        return l;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String k) {
        Object v = m.get(k);
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    /** Ids of a list field as text; null when absent or empty (= no filter). */
    static Set<String> idSet(Map<String, Object> m, String k) {
        Set<String> out = new HashSet<>();
        for (Object o : list(m, k)) if (o != null) out.add(str(lng(o)));
        return out.isEmpty() ? null : out;
    }

    static List<String> strList(Map<String, Object> m, String k) {
        List<String> out = new ArrayList<>();
        for (Object o : list(m, k)) if (o != null && !blank(str(o))) out.add(str(o).trim());
        return out;
    }

    /** An ordered map of key/value pairs, leaving out null values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static boolean eq(Object a, Object b) { return a != null && b != null && Objects.equals(str(a), str(b)); }

    static Map<String, Object> find(List<Map<String, Object>> l, String key, Object id) {
        if (id == null) return null;
        for (Map<String, Object> m : l) if (eq(m.get(key), id)) return m;
        return null;
    }

    static Fail fail(String message) { return new Fail(-1, message); }

    // ---------------------------------------------------------------- times

    static String fmt(LocalDateTime t) { return t == null ? null : t.format(TF); }

    static String now() { return fmt(LocalDateTime.now().withNano(0)); }

    private static final Pattern REL = Pattern.compile("@([+-]?\\d+)d?(?:\\s+(\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");

    /** Seed times may be relative to the start: "@-3d 10:00:00" is three days ago at 10:00. */
    @SuppressWarnings("unchecked")
    private static void resolveTimes(Object node) {
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                Object v = e.getValue();
                if (v instanceof String && ((String) v).startsWith("@")) {
                    Matcher mt = REL.matcher((String) v);
                    if (!mt.matches()) throw new IllegalArgumentException("bad relative time " + v);
                    LocalTime at = mt.group(2) == null ? LocalTime.of(10, 0)
                            : LocalTime.of(Integer.parseInt(mt.group(2)), Integer.parseInt(mt.group(3)),
                            mt.group(4) == null ? 0 : Integer.parseInt(mt.group(4)));
                    e.setValue(fmt(LocalDate.now().plusDays(Long.parseLong(mt.group(1))).atTime(at)));
                } else resolveTimes(v);
            }
        } else if (node instanceof List) for (Object o : (List<Object>) node) resolveTimes(o);
    }

    /** Kinds of record the server creates; nextId() continues after the largest seeded one. */
    private static final List<String> MADE_IDS = Arrays.asList("clue_num_id", "trace_num_id", "order_num_id",
            "task_num_id", "scene_num_id", "tag_num_id");

    @SuppressWarnings("unchecked")
    private static long maxId(Object node, long max) {
        if (node instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                if (MADE_IDS.contains(e.getKey()) && e.getValue() instanceof Number)
                    max = Math.max(max, ((Number) e.getValue()).longValue());
                max = maxId(e.getValue(), max);
            }
        } else if (node instanceof List) for (Object o : (List<Object>) node) max = maxId(o, max);
        return max;
    }

    /** Reads any of the app's date texts: "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd", "yyyyMMdd...", epoch ms. */
    static LocalDateTime time(String s) {
        if (blank(s)) return null;
        String d = s.replaceAll("\\D", "");
        if (s.trim().matches("\\d{13}")) {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(s.trim())), ZoneId.systemDefault());
        }
        if (d.length() < 6) throw fail("时间格式错误：" + s);
        d = (d + "01000000").substring(0, 14);
        if (d.substring(4, 6).equals("00")) d = d.substring(0, 4) + "01" + d.substring(6);
        if (d.substring(6, 8).equals("00")) d = d.substring(0, 6) + "01" + d.substring(8);
        try {
            return LocalDateTime.parse(d, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        } catch (RuntimeException e) {
            throw fail("时间格式错误：" + s);
        }
    }

    /** As time(), but a bare date, or a date at 00:00:00 as the app's day pickers send it, means the end of that day. */
    static LocalDateTime timeEnd(String s) {
        LocalDateTime t = time(s);
        if (t != null && (s.replaceAll("\\D", "").length() <= 8 || t.toLocalTime().equals(LocalTime.MIDNIGHT))) t = t.toLocalDate().atTime(23, 59, 59);
        return t;
    }

    static boolean within(Object t, LocalDateTime[] r) {
        if (r == null) return true;
        LocalDateTime v = time(str(t));
        return v != null && (r[0] == null || !v.isBefore(r[0])) && (r[1] == null || !v.isAfter(r[1]));
    }

    static LocalDateTime[] day(LocalDate d) { return new LocalDateTime[]{d.atStartOfDay(), d.atTime(23, 59, 59)}; }

    static LocalDateTime[] month(String yyyyMM) {
        if (blank(yyyyMM)) return null;
        LocalDate first = time(yyyyMM).toLocalDate().withDayOfMonth(1);
        return new LocalDateTime[]{first.atStartOfDay(), first.plusMonths(1).minusDays(1).atTime(23, 59, 59)};
    }

    /**
     * A time filter: a type code (kind "customer": 1 today, 2 yesterday, 3 this week, 4 this month;
     * kind "order": 4 this month, 6 last 7 days, 7 last 30 days, 8 last half year; kind "stat": 1 this month,
     * 2 last 7 days, 3 last 30 days, 4 last half year; 5 custom in all), else begin/end when given, else null.
     */
    static LocalDateTime[] range(Long type, String begin, String end, String kind) {
        LocalDate today = LocalDate.now();
        int t = type == null ? 0 : type.intValue();
        if (kind.equals("stat")) t = t == 1 ? 4 : t == 2 ? 6 : t == 3 ? 7 : t == 4 ? 8 : t;
        else if (kind.equals("customer") && t >= 6) t = 0;
        switch (t) {
            case 1: return day(today);
            case 2: return day(today.minusDays(1));
            case 3: {
                LocalDate mon = today.with(DayOfWeek.MONDAY);
                return new LocalDateTime[]{mon.atStartOfDay(), mon.plusDays(6).atTime(23, 59, 59)};
            }
            case 4: return month(today.format(DateTimeFormatter.ofPattern("yyyyMM")));
            case 6: return new LocalDateTime[]{today.minusDays(6).atStartOfDay(), today.atTime(23, 59, 59)};
            case 7: return new LocalDateTime[]{today.minusDays(29).atStartOfDay(), today.atTime(23, 59, 59)};
            case 8: return new LocalDateTime[]{today.minusMonths(6).atStartOfDay(), today.atTime(23, 59, 59)};
            default:
                if (blank(begin) && blank(end)) return null;
                return new LocalDateTime[]{time(begin), timeEnd(end)};
        }
    }

    // ---------------------------------------------------------------- lists

    /** Sorts by a time: sort_type 1 newest first (default), 2 oldest first; missing times last. */
    static void sortByTime(List<Map<String, Object>> l, Function<Map<String, Object>, String> key, Long sortType) {
        Comparator<Map<String, Object>> byTime = Comparator.comparing(m -> nz(key.apply(m)));
        if (sortType == null || sortType != 2) byTime = byTime.reversed();
        l.sort(Comparator.comparing((Map<String, Object> m) -> blank(key.apply(m))).thenComparing(byTime));
    }

    static void sortByTime(List<Map<String, Object>> l, String key, Long sortType) { sortByTime(l, m -> s(m, key), sortType); }

    /** One page of a list into out: the list, page (echoed), total_page, total_count. */
    static Map<String, Object> page(Map<String, Object> p, List<Map<String, Object>> all, String listKey,
                                    Map<String, Object> out) {
        long page = Math.max(1, l0(p, "page"));
        long size = l0(p, "page_size") > 0 ? l0(p, "page_size") : 10;
        int from = (int) Math.min(all.size(), (page - 1) * size);
        int to = (int) Math.min(all.size(), from + size);
        out.put(listKey, new ArrayList<>(all.subList(from, to)));
        out.put("page", page);
        out.put("total_page", (all.size() + size - 1) / size);
        out.put("total_count", String.valueOf(all.size()));
        return out;
    }

    static <T> List<T> reversed(List<T> l) { List<T> r = new ArrayList<>(l); Collections.reverse(r); return r; }

    // ---------------------------------------------------------------- staff and scope

    Map<String, Object> empe(Object id) { return find(staff, "empe_num_id", id); }

    String empeName(Object id) { Map<String, Object> e = empe(id); return e == null ? null : s(e, "empe_name"); }

    Map<String, Object> store(Object id) { return find(stores, "sub_unit_num_id", id); }

    String storeName(Object id) { Map<String, Object> st = store(id); return st == null ? null : s(st, "sub_unit_name"); }

    static int role(Map<String, Object> me) { return (int) l0(me, "role_type"); }

    /** Store ids a caller oversees: role 40 all, role 30 its listed stores, others their own store. */
    List<String> scopeStores(Map<String, Object> me) {
        List<String> out = new ArrayList<>();
        if (role(me) == 40 || (role(me) == 30 && list(me, "stores").isEmpty())) {
            for (Map<String, Object> st : stores) out.add(s(st, "sub_unit_num_id"));
        } else if (role(me) == 30) {
            for (Object o : list(me, "stores")) out.add(str(o));
        } else out.add(s(me, "sub_unit_num_id"));
        return out;
    }

    /** A clue the caller works: role 10 its own, managers any non-public clue of their stores. */
    boolean mine(Map<String, Object> me, Map<String, Object> clue) {
        if (bool(clue, "public")) return false;
        if (role(me) == 10) return eq(clue.get("sale_empe_num_id"), me.get("empe_num_id"));
        return scopeStores(me).contains(s(clue, "sub_unit_num_id"));
    }

    Map<String, Object> clue(Object id) {
        Map<String, Object> c = find(clues, "clue_num_id", id);
        if (c == null) throw fail("客户不存在");
        return c;
    }

    Map<String, Object> clueOf(Map<String, Object> me, Object id) {
        Map<String, Object> c = clue(id);
        if (!mine(me, c)) throw fail("无权操作该客户");
        return c;
    }

    /** A clue the caller may look at: its own, the public pool's, or any of its stores'. */
    Map<String, Object> readClue(Map<String, Object> me, Object id) {
        Map<String, Object> c = clue(id);
        if (!mine(me, c) && !bool(c, "public") && !scopeStores(me).contains(s(c, "sub_unit_num_id")))
            throw fail("无权查看该客户");
        return c;
    }

    /** The org node of a store (by sub_unit_num_id), depth first. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> orgOf(Map<String, Object> node, String key, Object value) {
        if (eq(node.get(key), value)) return node;
        for (Object o : list(node, "sub_orgs")) {
            Map<String, Object> hit = orgOf((Map<String, Object>) o, key, value);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The org node an employee belongs to. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> departOf(Map<String, Object> node, Object empeId) {
        for (Object e : list(node, "empes")) if (eq(e, empeId)) return node;
        for (Object o : list(node, "sub_orgs")) {
            Map<String, Object> hit = departOf((Map<String, Object>) o, empeId);
            if (hit != null) return hit;
        }
        return null;
    }

    // ---------------------------------------------------------------- dictionaries

    static final String[] GRADES = {"", "A级", "B级", "C级", "D级"};

    static String gradeName(Object g) {
        Long v = lng(g);
        return v != null && v >= 1 && v <= 4 ? GRADES[v.intValue()] : null;
    }

    static String processName(Object p) {
        Long v = lng(p);
        if (v == null) return null;
        switch (v.intValue()) {
            case 10: return "待跟进";
            case 20: return "潜客";
            case 30: return "已下单";
            case 40: return "已成交";
            case 90: return "战败";
            default: return null;
        }
    }

    static String touchName(Object t) {
        Long v = lng(t);
        if (v == null) return null;
        switch (v.intValue()) {
            case 1: return "电话";
            case 4: return "微信";
            case 8: return "到店";
            case 9: return "短信";
            default: return null;
        }
    }

    static String orderStatusName(Object st) {
        Long v = lng(st);
        return v == null ? null : v == 3 ? "待交车" : v == 6 ? "已交车" : v == 9 ? "已取消" : null;
    }

    String channelName(Object id) {
        Map<String, Object> m = find(sources, "type_num_id", id);
        return m == null ? null : s(m, "type_name");
    }

    String reasonName(Object id) {
        Map<String, Object> m = find(defeatReasons, "type_num_id", id);
        return m == null ? null : s(m, "type_name");
    }

    /** {brand, line, style} of a style id in a catalogue, or null. */
    static Map<String, Object>[] findStyle(List<Map<String, Object>> catalogue, Object styleId) {
        for (Map<String, Object> b : catalogue)
            for (Map<String, Object> ln : maps(b, "lines"))
                for (Map<String, Object> st : maps(ln, "styles"))
                    if (eq(st.get("style_num_id"), styleId)) {
                        @SuppressWarnings({"unchecked", "rawtypes"}) Map<String, Object>[] r = new Map[]{b, ln, st};
                        return r;
                    }
        return null;
    }

    /** Tags the caller sees: the shared ones and its own custom ones. */
    List<Map<String, Object>> tagsFor(Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : tags)
            if (t.get("owner_empe_num_id") == null || eq(t.get("owner_empe_num_id"), me.get("empe_num_id"))) out.add(t);
        return out;
    }

    // ---------------------------------------------------------------- clue state

    /** The progress the lists show: 2 (to allocate) for a store's clue without an owner. */
    static Long effProcess(Map<String, Object> c) {
        return c.get("sale_empe_num_id") == null && !bool(c, "public") ? Long.valueOf(2) : lng(c.get("process_type"));
    }

    /** Last follow-up time, or the creation time of a clue never followed. */
    static String activity(Map<String, Object> c) {
        return !blank(s(c, "last_trace_dtme")) ? s(c, "last_trace_dtme") : s(c, "create_dtme");
    }

    static int visits(Map<String, Object> clue) {
        int n = 0;
        for (Map<String, Object> t : maps(clue, "traces")) if (eq(t.get("touch_type_num_id"), 8)) n++;
        return n;
    }

    static String lastVisit(Map<String, Object> clue) {
        String last = null;
        for (Map<String, Object> t : maps(clue, "traces")) if (eq(t.get("touch_type_num_id"), 8)) last = s(t, "trace_dtme");
        return last;
    }

    /** Appends a follow-up record and moves the clue to its "after" state. */
    Map<String, Object> addTrace(Map<String, Object> me, Map<String, Object> clue, Object touch, String content,
                                 Long grade, Long process, String callback, String remindType) {
        Map<String, Object> t = obj("trace_num_id", nextId(), "trace_dtme", now(),
                "empe_num_id", me.get("empe_num_id"), "touch_type_num_id", lng(touch), "trace_content", content,
                "before_intention_grade", clue.get("intention_grade"), "before_process_type", clue.get("process_type"),
                "after_intention_grade", grade != null ? grade : clue.get("intention_grade"),
                "after_process_type", process != null ? process : clue.get("process_type"),
                "callback_dtme", blank(callback) ? null : fmt(time(callback)), "remind_type", remindType,
                "sub_unit_num_id", me.get("sub_unit_num_id"));
        maps(clue, "traces").add(t);
        if (grade != null) clue.put("intention_grade", grade);
        if (process != null) clue.put("process_type", process);
        clue.put("last_trace_dtme", t.get("trace_dtme"));
        clue.put("trace_content", content);
        clue.put("remind_dtme", t.get("callback_dtme"));
        return t;
    }

    /** Files a defeat request for review; the clue shows as defeated until a manager decides. */
    void fileDefeat(Map<String, Object> me, Map<String, Object> clue, Object reason, String content) {
        if (lng(reason) == null || reasonName(reason) == null) throw fail("请选择战败原因");
        for (Map<String, Object> t : tasks)
            if (eq(t.get("clue_num_id"), clue.get("clue_num_id")) && eq(t.get("audit_result"), 1))
                throw fail("该客户已有待审核的战败申请");
        clue.put("defeat_reason_type", lng(reason));
        tasks.add(obj("task_num_id", nextId(), "clue_num_id", clue.get("clue_num_id"), "audit_result", 1L,
                "defeat_reason_type", lng(reason), "trace_content", content, "create_dtme", now(),
                "apply_empe_num_id", me.get("empe_num_id"), "sub_unit_num_id", clue.get("sub_unit_num_id"),
                "before_process_type", lastNonDefeat(clue)));
    }

    static Object lastNonDefeat(Map<String, Object> clue) {
        Object p = 20L;
        for (Map<String, Object> t : maps(clue, "traces"))
            if (t.get("after_process_type") != null && !eq(t.get("after_process_type"), 90)) p = t.get("after_process_type");
        return p;
    }

    /** Creates an order (status 3, in process) from an OrderReq of the app. */
    Map<String, Object> newOrder(Map<String, Object> me, Map<String, Object> clue, Map<String, Object> req) {
        String item = s(req, "item_num_id");
        if (blank(item)) throw fail("请选择车型");
        Double price = dbl(req.get("standard_price"));
        if (price == null) throw fail("请输入车价");
        Map<String, Object>[] hit = findStyle(brands, item);
        String name = !blank(s(req, "car_name")) ? s(req, "car_name").trim()
                : hit != null ? s(hit[1], "line_name") + " " + s(hit[2], "style_name") : item;
        boolean loan = eq(req.get("loan_sign"), 1), insure = eq(req.get("insure_sign"), 1);
        if (loan && (dbl(req.get("loan_amount")) == null || lng(req.get("loan_month_period")) == null))
            throw fail("请填写贷款金额和期数");
        if (insure && dbl(req.get("insure_amount")) == null) throw fail("请填写保险金额");
        Map<String, Object> o = obj("order_num_id", nextId(), "clue_num_id", clue.get("clue_num_id"),
                "item_num_id", item, "item_name", name, "standard_price", price, "qty", "1",
                "loan_sign", loan ? 1L : 0L, "loan_amount", loan ? s(req, "loan_amount") : "0",
                "loan_month_period", loan ? s(req, "loan_month_period") : "0",
                "insure_sign", insure ? 1L : 0L, "insure_amount", insure ? s(req, "insure_amount") : "0",
                "status_num_id", 3L, "create_dtme", now(),
                "sale_empe_num_id", clue.get("sale_empe_num_id") != null ? clue.get("sale_empe_num_id") : me.get("empe_num_id"),
                "sub_unit_num_id", clue.get("sub_unit_num_id"));
        orders.add(o);
        return o;
    }

    /** Creates all orders or none. */
    void newOrders(Map<String, Object> me, Map<String, Object> clue, List<Map<String, Object>> reqs) {
        int before = orders.size();
        try {
            for (Map<String, Object> r : reqs) newOrder(me, clue, r);
        } catch (Fail f) {
            while (orders.size() > before) orders.remove(orders.size() - 1);
            throw f;
        }
    }

    boolean processing(Map<String, Object> clue) {
        for (Map<String, Object> o : orders)
            if (eq(o.get("clue_num_id"), clue.get("clue_num_id")) && eq(o.get("status_num_id"), 3)) return true;
        return false;
    }

    // ---------------------------------------------------------------- views (the app's response entities)

    /** Customer / Custome / WaitAllocateCustomer / PublicCustomer / WaitVisitCustomer fields of a clue. */
    Map<String, Object> customerView(Map<String, Object> c) {
        Object g = c.get("intention_grade");
        boolean pub = bool(c, "public");
        Map<String, Object> last = maps(c, "traces").isEmpty() ? null : maps(c, "traces").get(maps(c, "traces").size() - 1);
        return obj("clue_num_id", s(c, "clue_num_id"), "customer_name", sv(c, "customer_name"),
                "mobile_phone", sv(c, "mobile_phone"),
                "channel_num_id", lng(c.get("channel_num_id")), "channel_name", nz(channelName(c.get("channel_num_id"))),
                "sub_channel_name", sv(c, "sub_channel_name"),
                "intention_grade", g == null ? 0L : lng(g), "intention_grade_name", nz(gradeName(g)),
                "process_type", effProcess(c), "process_type_name", nz(eq(effProcess(c), 2) ? "待分配" : processName(effProcess(c))),
                "last_trace_dtme", sv(c, "last_trace_dtme"), "trace_content", sv(c, "trace_content"),
                "trace_remark", sv(c, "trace_content"),
                "sale_empe_num_id", lng(c.get("sale_empe_num_id")), "sale_empe_name", nz(empeName(c.get("sale_empe_num_id"))),
                "sub_unit_num_id", pub ? "" : sv(c, "sub_unit_num_id"),
                "defeat_reason_type", lng(c.get("defeat_reason_type")),
                "defeat_reason_type_name", nz(reasonName(c.get("defeat_reason_type"))),
                "requirement_remark", sv(c, "requirement_remark"),
                "release_dtme", sv(c, "release_dtme"), "release_empe_num_id", lng(c.get("release_empe_num_id")),
                "release_empe_name", nz(empeName(c.get("release_empe_num_id"))),
                "release_sub_unit_num_id", lng(c.get("release_sub_unit_num_id")),
                "release_sub_unit_name", nz(storeName(c.get("release_sub_unit_num_id"))),
                "visit_shop_count", (long) visits(c), "remind_dtme", sv(c, "remind_dtme"),
                "remind_type", last == null ? "" : sv(last, "remind_type"));
    }

    Map<String, Object> traceView(Map<String, Object> t) {
        Map<String, Object> who = empe(t.get("empe_num_id"));
        return obj("trace_num_id", s(t, "trace_num_id"), "trace_dtme", s(t, "trace_dtme"),
                "empe_num_id", sv(t, "empe_num_id"), "empe_name", empeName(t.get("empe_num_id")),
                "role_type", who == null ? null : s(who, "role_type"),
                "sub_unit_num_id", s(t, "sub_unit_num_id"), "sub_unit_name", storeName(t.get("sub_unit_num_id")),
                "touch_type_num_id", s(t, "touch_type_num_id"), "touch_type_name", touchName(t.get("touch_type_num_id")),
                "trace_content", s(t, "trace_content"),
                "before_intention_grade", lng(t.get("before_intention_grade")),
                "before_intention_grade_name", gradeName(t.get("before_intention_grade")),
                "before_process_type", s(t, "before_process_type"),
                "before_process_type_name", processName(t.get("before_process_type")),
                "after_intention_grade", lng(t.get("after_intention_grade")),
                "after_intention_grade_name", gradeName(t.get("after_intention_grade")),
                "after_process_type", s(t, "after_process_type"),
                "after_process_type_name", processName(t.get("after_process_type")),
                "remind_dtme", s(t, "callback_dtme"), "remind_type", s(t, "remind_type"),
                "remind_type_name", t.get("callback_dtme") == null ? null : "回访提醒",
                "expect_visit_shop_dtme", eq(t.get("touch_type_num_id"), 8) ? s(t, "callback_dtme") : null);
    }

    static String nz(String v) { return v == null ? "" : v; }
}
