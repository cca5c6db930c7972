// Stand-in for the app's gateway server (its back end cannot be had): see GatewayServer.
package gateway;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static gateway.Store.*;

/**
 * Gateway stand-in methods of staff (login, profile, role, org tree, stores), dictionaries, car catalogues, tags,
 * photos and QR campaigns.
 */
final class Basics {
    private final Store st;

    Basics(Store st) { this.st = st; }

    void register(Map<String, GatewayServer.Method> m) {
        m.put("ykcloud.user.by.worknums.password.login", (none, p) -> {
            Map<String, Object> e = find(st.staff, "work_nums", s(p, "work_nums"));
            if (e == null || !sv(e, "password").equals(s(p, "password"))) throw fail("工号或密码错误");
            String sid = UUID.randomUUID().toString().replace("-", "");
            st.sessions.put(sid, s(e, "empe_num_id"));
            return obj("sid", sid, "empe_name", s(e, "empe_name"), "work_nums", s(e, "work_nums"), "salt", "",
                    "sub_unit_num_id", s(e, "sub_unit_num_id"), "sub_unit_name", nz(st.storeName(e.get("sub_unit_num_id"))),
                    "full_message", "", "physical_storages", new ArrayList<>());
        });
        m.put("ykcloud.scrm.clue.employee.roleType.get", (me, p) ->
                obj("role_type", l(me, "role_type"), "role_name", s(me, "role_name"), "full_message", ""));
        m.put("ykcloud.user.myprofile.query", (me, p) -> {
            Map<String, Object> depart = departOf(st.orgs, me.get("empe_num_id"));
            return obj("empe_name", s(me, "empe_name"), "empe_telephone", sv(me, "empe_telephone"), "empe_photo", "",
                    "sex", l0(me, "sex"), "role_names", new ArrayList<>(Arrays.asList(sv(me, "role_name"))),
                    "depart_name", depart == null ? "" : s(depart, "org_name"),
                    "depart_num_id", depart == null ? null : l(depart, "org_id"),
                    "sub_unit_num_id", l(me, "sub_unit_num_id"), "sub_unit_name", nz(st.storeName(me.get("sub_unit_num_id"))),
                    "full_message", "");
        });
        m.put("ykcloud.user.orgs.by.usernumid.get", (me, p) -> {
            String store = blank(s(p, "sub_unit_num_id")) ? s(me, "sub_unit_num_id") : s(p, "sub_unit_num_id");
            if (!st.scopeStores(me).contains(store)) throw fail("无权查看该门店");
            Map<String, Object> node = orgOf(st.orgs, "sub_unit_num_id", store);
            List<Map<String, Object>> out = new ArrayList<>();
            if (node != null) {
                List<Map<String, Object>> kids = maps(node, "sub_orgs");
                if (kids.isEmpty()) out.add(orgView(node, s(node, "parent_id")));
                else for (Map<String, Object> k : kids) out.add(orgView(k, s(node, "org_id")));
            }
            return obj("sub_orgs", out, "full_message", "");
        });
        m.put("ykcloud.scrm.clue.sub.unit.get", (me, p) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : st.scopeStores(me)) out.add(obj("sub_unit_num_id", lng(id), "sub_unit_name", st.storeName(id)));
            return obj("sub_units", out, "full_message", "");
        });
        m.put("gb.cexport.data.export", this::export);
        m.put("ykcloud.scrm.clue.favorite.line.style.query", (me, p) -> cars(p, st.brands, "favorite_"));
        m.put("ykcloud.scrm.clue.competing.line.style.query", (me, p) -> cars(p, st.competing, "competing_"));
        m.put("ykcloud.scrm.clue.baseinfo.personal.tag.type.save", (me, p) -> {
            if (l0(p, "mode") != 1) throw fail("不支持的操作");
            String name = s(p, "tag_name");
            if (blank(name)) throw fail("请输入标签名称");
            for (Map<String, Object> t : st.tagsFor(me)) if (name.trim().equals(s(t, "tag_name"))) throw fail("标签已存在");
            Map<String, Object> t = obj("tag_num_id", st.nextId(), "tag_name", name.trim(), "tag_group_name", "自定义",
                    "owner_empe_num_id", me.get("empe_num_id"));
            st.tags.add(t);
            return obj("tag_num_id", s(t, "tag_num_id"), "full_message", "");
        });
        m.put("ykcloud.scrm.clue.customer.clue.img.query", (me, p) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> img : maps(st.readClue(me, s(p, "clue_num_id")), "imgs")) out.add(imgView(img));
            return obj("imgs", out);
        });
        m.put("ykcloud.scrm.clue.customer.clue.img.get", (me, p) -> {
            for (Map<String, Object> c : st.clues) {
                if (!blank(s(p, "clue_num_id")) && !eq(c.get("clue_num_id"), s(p, "clue_num_id"))) continue;
                Map<String, Object> img = find(maps(c, "imgs"), "image_name", s(p, "image_name"));
                if (img != null) {
                    st.readClue(me, c.get("clue_num_id"));
                    return obj("img", imgView(img));
                }
            }
            return obj();
        });
        m.put("ykcloud.scrm.clue.customer.clue.img.save", (me, p) -> {
            Map<String, Object> c = st.clueOf(me, s(p, "clue_num_id"));
            List<Map<String, Object>> add = maps(p, "imgs");
            if (add.isEmpty()) throw fail("请选择照片");
            if (maps(c, "imgs").size() + add.size() > MAX_PHOTOS) throw fail("最多保存" + MAX_PHOTOS + "张照片");
            for (Map<String, Object> img : add) {
                Map<String, Object> up = st.uploads.get(s(img, "image_name"));
                if (up == null || up.get("clue_num_id") != null) throw fail("照片未上传：" + s(img, "image_name"));
            }
            for (Map<String, Object> img : add) {
                Map<String, Object> up = st.uploads.get(s(img, "image_name"));
                up.put("clue_num_id", c.get("clue_num_id"));
                maps(c, "imgs").add(obj("image_name", up.get("name"), "origin_image_name", up.get("originname"),
                        "url", up.get("url")));
            }
            return obj();
        });
        m.put("ykcloud.scrm.clue.customer.clue.img.delete", (me, p) -> {
            List<String> names = strList(p, "image_names");
            if (names.isEmpty()) throw fail("请选择照片");
            for (String n : names) {
                Map<String, Object> up = st.uploads.get(n);
                if (up == null || up.get("clue_num_id") == null) throw fail("照片不存在：" + n);
                st.clueOf(me, up.get("clue_num_id"));
            }
            for (String n : names) {
                Map<String, Object> up = st.uploads.remove(n);
                maps(st.clue(up.get("clue_num_id")), "imgs").removeIf(img -> eq(img.get("image_name"), n));
                try {
                    Files.deleteIfExists((Path) up.get("path"));
                } catch (java.io.IOException ignored) {
                    // the record is gone; a stray file in the temporary folder does no harm
                }
            }
            return obj();
        });
        m.put("ykcloud.scrm.qrcode.marketing.h5.qrcode.query", (me, p) -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> a : st.campaigns) if (st.scopeStores(me).contains(s(a, "sub_unit_num_id"))) l.add(a);
            sortByTime(l, "begin_dtme", 1L);
            List<Map<String, Object>> v = new ArrayList<>();
            for (Map<String, Object> a : l) v.add(campaignView(a));
            Map<String, Object> out = page(p, v, "h5_qrcode_infos", obj());
            out.remove("total_count");
            return out;
        });
        m.put("ykcloud.scrm.qrcode.marketing.h5.qrcode.create", (me, p) -> {
            if (blank(s(p, "scene_name"))) throw fail("请输入活动名称");
            LocalDateTime end = time(s(p, "end_dtme"));
            if (end == null) throw fail("请选择结束时间");
            if (end.isBefore(LocalDateTime.now())) throw fail("结束时间不能早于当前时间");
            st.campaigns.add(obj("scene_num_id", st.nextId(), "scene_name", s(p, "scene_name").trim(),
                    "begin_dtme", now(), "end_dtme", fmt(end), "sub_unit_num_id", me.get("sub_unit_num_id"),
                    "create_empe_num_id", me.get("empe_num_id"), "show_count", 0L, "jump_count", 0L));
            return obj();
        });
        m.put("ykcloud.scrm.qrcode.marketing.h5.qrcode.delete", (me, p) -> {
            Map<String, Object> a = find(st.campaigns, "scene_num_id", s(p, "scene_num_id"));
            if (a == null || !st.scopeStores(me).contains(s(a, "sub_unit_num_id"))) throw fail("活动不存在");
            st.campaigns.remove(a);
            return obj();
        });
    }

    static final int MAX_PHOTOS = 10;

    static Map<String, Object> imgView(Map<String, Object> img) {
        return obj("image_name", s(img, "image_name"), "origin_image_name", s(img, "origin_image_name"), "url", s(img, "url"));
    }

    static Map<String, Object> tagView(Map<String, Object> t) {
        return obj("tag_num_id", s(t, "tag_num_id"), "tag_name", s(t, "tag_name"), "tag_group_id", s(t, "tag_group_id"),
                "tag_group_name", s(t, "tag_group_name"), "type_num_id", s(t, "type_num_id"));
    }

    /** Relative to the web root: the app shows and shares webUrl + this path. */
    static String campaignPath(Object sceneId) { return "h5/scene.html?scene_num_id=" + str(sceneId); }

    private Map<String, Object> campaignView(Map<String, Object> a) {
        long clues = 0;
        for (Map<String, Object> c : st.clues) if (eq(c.get("scene_num_id"), a.get("scene_num_id"))) clues++;
        return obj("scene_num_id", s(a, "scene_num_id"), "scene_name", sv(a, "scene_name"), "begin_dtme", sv(a, "begin_dtme"),
                "qr_code_show_count", String.valueOf(l0(a, "show_count")),
                "qr_code_jump_count", String.valueOf(l0(a, "jump_count")),
                "qr_code_transform_count", String.valueOf(clues), "qr_code_jump_url", campaignPath(a.get("scene_num_id")),
                "qr_code_pic_url", "");
    }

    /** SubOrg entity: the node, its employees, and its children. */
    private Map<String, Object> orgView(Map<String, Object> node, String parentId) {
        List<Map<String, Object>> empes = new ArrayList<>(), kids = new ArrayList<>();
        for (Object id : list(node, "empes")) {
            Map<String, Object> e = st.empe(id);
            if (e != null) empes.add(obj("empe_num_id", s(e, "empe_num_id"), "empe_name", s(e, "empe_name")));
        }
        for (Map<String, Object> k : maps(node, "sub_orgs")) kids.add(orgView(k, s(node, "org_id")));
        return obj("org_id", l(node, "org_id"), "org_name", sv(node, "org_name"), "parent_id", nz(parentId),
                "empes", empes, "sub_orgs", kids);
    }

    private Map<String, Object> export(Map<String, Object> me, Map<String, Object> p) {
        String sql = s(p, "sql_id");
        @SuppressWarnings("unchecked") Map<String, Object> in = p.get("input_param") instanceof Map
                ? (Map<String, Object>) p.get("input_param") : obj();
        List<Map<String, Object>> results = new ArrayList<>();
        if ("SCRM-CLUE-001".equals(sql) || "SCRM-CLUE-023".equals(sql)) {
            for (Map<String, Object> b : st.brands) results.add(obj("brand_num_id", l(b, "brand_num_id"), "brand_name", s(b, "brand_name")));
        } else if ("SCRM-CLUE-013".equals(sql)) {
            for (Map<String, Object> b : st.competing)
                results.add(obj("competing_brand_num_id", l(b, "brand_num_id"), "competing_brand_name", s(b, "brand_name")));
        } else if ("SCRM-CLUE-002".equals(sql) || "SCRM-CLUE-005".equals(sql)) {
            for (Map<String, Object> t : "SCRM-CLUE-002".equals(sql) ? st.sources : st.defeatReasons)
                results.add(obj("type_num_id", l(t, "type_num_id"), "type_name", s(t, "type_name")));
        } else if ("SCRM-CLUE-007".equals(sql)) {
            for (Map<String, Object> t : st.tagsFor(me)) results.add(tagView(t));
        } else if ("SCRM-CLUE-009".equals(sql)) {
            for (String id : st.scopeStores(me)) results.add(obj("sub_unit_num_id", id, "sub_unit_name", st.storeName(id)));
        } else if ("SCRM-CLUE-010".equals(sql)) {
            for (Map<String, Object> v : st.provinces) results.add(obj("prv_num_id", l(v, "prv_num_id"), "prv_name", s(v, "prv_name")));
        } else if ("SCRM-CLUE-011".equals(sql)) {
            Map<String, Object> prv = find(st.provinces, "prv_num_id", s(in, "prv_num_id"));
            if (prv == null) throw fail("省份不存在");
            for (Map<String, Object> v : maps(prv, "cities")) results.add(obj("city_num_id", l(v, "city_num_id"), "city_name", s(v, "city_name")));
        } else if ("SCRM-CLUE-012".equals(sql)) {
            Map<String, Object> city = null;
            for (Map<String, Object> prv : st.provinces)
                if (city == null) city = find(maps(prv, "cities"), "city_num_id", s(in, "city_num_id"));
            if (city == null) throw fail("城市不存在");
            for (Map<String, Object> v : maps(city, "areas"))
                results.add(obj("city_area_num_id", l(v, "city_area_num_id"), "city_area_name", s(v, "city_area_name")));
        } else throw fail("未知的查询：" + sql);
        return obj("results", results, "page_count", 1L, "record_count", (long) results.size(), "sql_flag", "1",
                "sql_name", sql, "full_message", "");
    }

    /**
     * A catalogue as brand → line → style (CarResEntity, in the own-brand "favorite_" or the "competing_" keys),
     * filtered by brand ids and by style or line name.
     */
    private Map<String, Object> cars(Map<String, Object> p, List<Map<String, Object>> catalogue, String prefix) {
        boolean own = prefix.equals("favorite_");
        Set<String> brandIds = idSet(p, "brand_num_ids");
        String styleName = blank(s(p, "style_name")) ? null : s(p, "style_name").trim().toLowerCase();
        String lineName = blank(s(p, "line_name")) ? null : s(p, "line_name").trim().toLowerCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : catalogue) {
            if (brandIds != null && !brandIds.contains(s(b, "brand_num_id"))) continue;
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> ln : maps(b, "lines")) {
                String lname = sv(ln, "line_name").toLowerCase();
                if (lineName != null && !lname.contains(lineName)) continue;
                List<Map<String, Object>> styles = new ArrayList<>();
                for (Map<String, Object> sty : maps(ln, "styles"))
                    if (styleName == null || lname.contains(styleName) || sv(sty, "style_name").toLowerCase().contains(styleName))
                        styles.add(obj("style_num_id", s(sty, "style_num_id"), "style_name", s(sty, "style_name")));
                if (!styles.isEmpty() || styleName == null)
                    lines.add(obj(own ? "line_num_id" : "competing_line_num_id", l(ln, "line_num_id"),
                            own ? "line_name" : "competing_line_name", s(ln, "line_name"), prefix + "styles", styles));
            }
            if (!lines.isEmpty() || (styleName == null && lineName == null))
                out.add(obj(own ? "brand_num_id" : "competing_brand_num_id", l(b, "brand_num_id"),
                        own ? "brand_name" : "competing_brand_name", s(b, "brand_name"), prefix + "line_and_styles", lines));
        }
        return obj(prefix + "brand_and_line_and_styles", out, "full_message", "");
    }
}
