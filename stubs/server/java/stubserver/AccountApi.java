/*
 * Answers the app's account calls from the in-memory ShopState. Each handler checks its query with
 * Fail, which ends the call with a message, and then reads or changes the shared state lists.
 * Login codes are printed to standard output rather than delivered to the phone. WeChat sign-in
 * and top-up pay data are produced locally, so no outside service is called.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import static stubserver.ShopState.empty;
import static stubserver.ShopState.find;
import static stubserver.ShopState.mine;
import static stubserver.ShopState.newestFirst;
import static stubserver.ShopState.now;
import static stubserver.ShopState.obj;
import static stubserver.ShopState.page;
import static stubserver.ShopState.str;
import static stubserver.ShopState.today;
import static stubserver.ShopState.where;

/** Account endpoints of the shop server stand-in: login, profile, addresses, points, balance, store application. */
final class AccountApi {

    private static final long CODE_MILLIS = 10 * 60 * 1000;
    private static final String[] APPLY_FIELDS = {"store_login_name", "store_login_password", "store_name", "store_logo",
            "store_photo", "store_address", "store_lng", "store_lat", "store_license", "store_certificate", "store_user_name",
            "store_mobile"};

    private AccountApi() {
    }

    static void register(ShopServer server, ShopState st) {
        // ---- session and profile ----
        server.route("GET", "user/code", false, q -> {
            String mobile = q.get("mobile");
            Fail.when(empty(mobile) || !mobile.matches("1\\d{10}"), "请输入正确的手机号");
            String code = st.digits(6);
            st.codes.put(mobile, code);
            st.codeTimes.put(mobile, System.currentTimeMillis());
            System.out.println("[shop-server] login code for " + mobile + ": " + code);
            return null;
        });
        server.route("GET", "user/login", false, q -> login(st, q));
        // The openid, nickname and picture all come from a SHA-256 of wx_code, so the same code
        // gives the same openid. No request goes to WeChat, whose OAuth code exchange supplies the
        // openid in the real flow.
        server.route("GET", "user/openid", false, q -> {
            Fail.when(empty(q.get("wx_code")), "微信授权失败");
            String hash = sha256(q.get("wx_code"));
            JsonObject info = obj("nickname", "微信用户" + hash.substring(0, 4),
                    "headimgurl", server.baseUrl() + "img/wx-" + hash.substring(0, 8) + ".png");
            return obj("openid", "o" + hash.substring(0, 27), "userInfo", info.toString());
        });
        server.route("GET", "user/getuserinfo", true, q -> ShopState.userView(q.user));
        server.route("GET", "user/edituser", true, q -> {
            if (!empty(q.get("avatar"))) {
                q.user.addProperty("user_avatar", q.get("avatar"));
            }
            if (!empty(q.get("nickname"))) {
                q.user.addProperty("user_nickname", q.get("nickname"));
            }
            return null;
        });
        server.route("GET", "user/level", true, q -> {
            String level = null;
            for (JsonObject l : st.list("levels")) {
                if (ShopState.num(q.user, "user_integral") >= ShopState.num(l, "min_integral")) {
                    level = str(l, "level_name");
                }
            }
            return level;
        });
        server.route("GET", "user/clientid", true, q -> {
            // With a client id: bind it to this user only. Without: unbind (logout).
            String cid = empty(q.get("client_id")) ? null : q.get("client_id");
            where(st.users.values(), u -> cid != null && cid.equals(str(u, "client_id")))
                    .forEach(u -> u.add("client_id", null));
            q.user.addProperty("client_id", cid);
            return null;
        });
        server.route("GET", "user/browse", true, q -> {
            Fail.when(empty(q.get("browse_type")), "参数错误");
            st.browses.add(obj("browse_id", st.newId("browse"), "user_id", str(q.user, "user_id"),
                    "browse_type", q.get("browse_type"), "gmt_create", now()));
            return null;
        });
        server.route("GET", "version", false, q -> st.seed.get("version"));
        server.route("GET", "user/getkefumobile", false, q -> str(st.seed, "kefu_mobile"));
        server.route("GET", "user/integral-rate", false, q -> str(st.seed, "integral_rate"));

        // ---- addresses ----
        server.route("GET", "user/getaddress", true, q -> mine(st.addresses, q.user));
        server.route("GET", "user/defaultaddress", true, q -> {
            List<JsonObject> list = mine(st.addresses, q.user);
            JsonObject d = find(list, "is_default", "1");
            return d != null ? d : list.isEmpty() ? null : list.get(0);
        });
        server.route("GET", "user/addaddress", true, q -> {
            JsonObject a = obj("address_id", st.newId("address"), "user_id", str(q.user, "user_id"), "gmt_create", now());
            fillAddress(st, q, a);
            st.addresses.add(a);
            return null;
        });
        server.route("GET", "user/editaddress", true, q -> {
            fillAddress(st, q, address(st, q));
            return null;
        });
        server.route("GET", "user/deleteaddress", true, q -> {
            st.addresses.remove(address(st, q));
            return null;
        });

        // ---- red packets, sign-in, missions ----
        server.route("GET", "user/newuserredpacket", false, q -> newUserPackets(st).get(0));
        server.route("GET", "user/getredpackets", true, q -> where(mine(st.redpackets, q.user), ShopState::redpacketUsable));
        server.route("GET", "user/sign", true, q -> {
            Fail.when(todaySign(st, q.user) != null, "今天已经签到过了");
            int points = ShopState.num(st.seed, "day_integral");
            st.signs.add(obj("sign_id", st.newId("sign"), "user_id", str(q.user, "user_id"), "sign_integral", points, "gmt_create", now()));
            st.changePoints(q.user, points, 5, 1);
            return null;
        });
        server.route("GET", "user/getsign", true, q -> obj("sign", todaySign(st, q.user), "day_integral", str(st.seed, "day_integral")));
        server.route("GET", "user/mission", true, q -> {
            List<JsonObject> out = st.list("missions");
            out.forEach(m -> m.add("record", ShopState.array(missionsToday(st, q.user, str(m, "mission_id")))));
            return out;
        });
        server.route("GET", "user/addmissionrecord", true, q -> {
            JsonObject m = Fail.need(find(st.list("missions"), "mission_id", q.get("mission_id")), "任务不存在");
            Fail.when(!missionsToday(st, q.user, str(m, "mission_id")).isEmpty(), "今天已完成该任务");
            st.missionRecords.add(obj("mission_record_id", st.newId("mission"), "mission_id", str(m, "mission_id"),
                    "user_id", str(q.user, "user_id"), "gmt_create", now()));
            st.changePoints(q.user, ShopState.num(m, "mission_integral"), 5, 1);
            return null;
        });

        // ---- history, top-up ----
        server.route("GET", "user/user-integral", true, q -> page(newestFirst(mine(st.integrals, q.user)), q.get("page")));
        server.route("GET", "user/asset-detail", true, q -> page(newestFirst(mine(st.bills, q.user)), q.get("page")));
        server.route("GET", "user/recharge", true, q -> {
            String templateId = q.get("recharge_template_id");
            JsonObject t = Fail.need(find(st.list("recharge_templates"), "recharge_template_id", templateId), "请选择充值金额");
            // The top-up waits for the pay channel's notice, which the client stand-ins never send.
            JsonObject r = obj("recharge_id", st.newId("recharge"), "order_no", "R" + System.currentTimeMillis() + st.digits(4),
                    "user_id", str(q.user, "user_id"), "amount", str(t, "amount"), "pay_type", q.get("pay_type"), "status", "0",
                    "gmt_create", now());
            JsonObject pay = OrderApi.payData(st, str(r, "recharge_id"), str(r, "order_no"), new BigDecimal(str(t, "amount")),
                    q.get("pay_type"), "余额充值");
            st.recharges.add(r);
            return pay;
        });

        // ---- store application, feedback ----
        server.route("GET", "user/getstoresettled", true, q -> {
            JsonObject app = find(st.applications, "user_id", str(q.user, "user_id"));
            return obj("status", app == null ? "-1" : str(app, "store_check_status"), "store", app);
        });
        server.route("GET", "user/applystore", true, q -> {
            for (String k : new String[]{"store_name", "store_user_name", "store_mobile", "store_login_name", "store_login_password"}) {
                Fail.when(empty(q.get(k)), "请填写完整的店铺信息");
            }
            st.applications.remove(find(st.applications, "user_id", str(q.user, "user_id")));
            JsonObject s = obj("store_id", st.newId("application"), "user_id", str(q.user, "user_id"),
                    "store_check_status", "0", "store_check_failreason", "", "gmt_create", now());
            for (String k : APPLY_FIELDS) {
                s.addProperty(k, q.get(k));
            }
            st.applications.add(s);
            return null;
        });
        server.route("GET", "store/feedback", true, q -> {
            Fail.when(empty(q.get("feedback_content")), "请输入反馈内容");
            st.feedbacks.add(obj("feedback_id", st.newId("feedback"), "user_id", str(q.user, "user_id"),
                    "feedback_content", q.get("feedback_content"), "feedback_image", q.get("feedback_image"), "gmt_create", now()));
            return null;
        });
    }

    private static Object login(ShopState st, ShopServer.Req q) {
        String mobile = q.get("mobile");
        String openid = empty(q.get("openid")) ? null : q.get("openid");
        JsonObject u;
        if (empty(mobile)) {
            u = find(st.users.values(), "openid", openid);
            Fail.when(u == null, openid == null ? "请输入手机号" : "该微信未绑定手机号，请先绑定手机号");
        } else {
            String code = q.get("code");
            Fail.when(empty(code) || !code.equals(st.codes.get(mobile))
                    || st.codeTimes.get(mobile) + CODE_MILLIS < System.currentTimeMillis(), "验证码错误");
            u = st.userByMobile(mobile);
            if (u == null) {
                u = obj("user_id", st.newId("user"), "user_mobile", mobile, "user_nickname", "用户" + mobile.substring(7),
                        "user_avatar", null, "user_balance", "0", "user_integral", "0", "gmt_create", now());
                st.users.put(str(u, "user_id"), u);
                for (JsonObject t : newUserPackets(st)) {
                    JsonObject r = t.deepCopy();
                    long days = r.remove("valid_days").getAsLong();
                    r.remove("new_user");
                    r.add("order_id", null);
                    st.redpackets.add(ShopState.merge(r, obj("redpacket_id", st.newId("redpacket"), "user_id", str(u, "user_id"),
                            "is_deleted", 0, "gmt_created", now(), "gmt_modified", now(),
                            "endTime", ShopState.time(System.currentTimeMillis() + days * 86400000L).substring(0, 10))));
                }
            }
            if (openid != null) {
                // Bind the WeChat account here (only here) and take its name and picture for a new profile.
                where(st.users.values(), o -> openid.equals(str(o, "openid"))).forEach(o -> o.add("openid", null));
                u.addProperty("openid", openid);
                if (empty(str(u, "user_avatar")) && !empty(q.get("user_avatar"))) {
                    u.addProperty("user_avatar", q.get("user_avatar"));
                }
                if (!empty(q.get("user_nickname")) && str(u, "user_nickname").equals("用户" + mobile.substring(7))) {
                    u.addProperty("user_nickname", q.get("user_nickname"));
                }
            }
        }
        u.addProperty("token", st.hex(16));
        return ShopState.userView(u);
    }

    private static List<JsonObject> newUserPackets(ShopState st) {
        return where(st.list("redpacket_templates"), t -> t.get("new_user").getAsBoolean());
    }

    private static JsonObject address(ShopState st, ShopServer.Req q) {
        return Fail.need(find(mine(st.addresses, q.user), "address_id", q.get("address_id")), "地址不存在");
    }

    private static void fillAddress(ShopState st, ShopServer.Req q, JsonObject a) {
        Fail.when(empty(q.get("address_name")) || empty(q.get("mobile")), "请填写收货人和手机号");
        boolean isDefault = "1".equals(q.get("is_default"));
        if (isDefault) {
            mine(st.addresses, q.user).forEach(o -> o.addProperty("is_default", "0"));
        }
        ShopState.merge(a, obj("address_name", q.get("address_name"), "address_mobile", q.get("mobile"),
                "address_location", q.get("address_location"), "address_detail", q.get("address_detail"),
                "address_lat", q.get("address_lat"), "address_lng", q.get("address_lng"), "is_default", isDefault ? "1" : "0"));
    }

    private static JsonObject todaySign(ShopState st, JsonObject user) {
        return where(mine(st.signs, user), s -> str(s, "gmt_create").startsWith(today())).stream().findFirst().orElse(null);
    }

    private static List<JsonObject> missionsToday(ShopState st, JsonObject user, String missionId) {
        return where(mine(st.missionRecords, user),
                r -> missionId.equals(str(r, "mission_id")) && str(r, "gmt_create").startsWith(today()));
    }

    static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(Integer.toHexString(256 + (b & 0xff)).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
