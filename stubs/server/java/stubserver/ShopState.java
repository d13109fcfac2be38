package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * In-memory state of the shop server stand-in: the seed data (shop-seed.json) plus everything the
 * app's users create, and the views the app receives. ShopServer locks it for each request.
 */
final class ShopState {

    static final int PAGE_SIZE = 10;
    static final long GROUP_MILLIS = 24L * 60 * 60 * 1000;

    final JsonObject seed;
    final List<JsonObject> banners;
    final List<JsonObject> categories;
    final List<JsonObject> groupGoods;
    final List<JsonObject> stores;
    final List<JsonObject> goods;
    final List<JsonObject> liveComments;
    final List<JsonObject> comments;

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Long> codeTimes = new HashMap<>();
    final List<JsonObject> addresses = new ArrayList<>();
    final List<JsonObject> carts = new ArrayList<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> redpackets = new ArrayList<>();
    final List<JsonObject> integrals = new ArrayList<>();
    final List<JsonObject> bills = new ArrayList<>();
    final List<JsonObject> signs = new ArrayList<>();
    final List<JsonObject> missionRecords = new ArrayList<>();
    final List<JsonObject> applications = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> browses = new ArrayList<>();
    final List<JsonObject> recharges = new ArrayList<>();

    final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> seq = new HashMap<>();

    ShopState() {
        try (InputStream in = ShopState.class.getResourceAsStream("/shop-seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shop-seed.json is missing or broken", e);
        }
        banners = list("banners");
        categories = list("categories");
        groupGoods = list("group_goods");
        stores = list("stores");
        goods = list("goods");
        liveComments = list("live_comments");
        comments = list("comments");
        // Relative times in the seed become real times, so group deals are open and today's reviews are from today.
        long now = System.currentTimeMillis();
        for (JsonObject g : groupGoods) {
            g.addProperty("expiration_time", String.valueOf(now / 1000 + g.remove("expires_in_hours").getAsLong() * 3600));
            g.addProperty("gmt_create", time(now - 86400000L));
        }
        for (JsonObject c : comments) {
            datePast(c, now);
            list(c.getAsJsonArray("secondComment")).forEach(r -> datePast(r, now));
        }
        liveComments.forEach(c -> datePast(c, now));
    }

    /** Copies of a seed list. */
    List<JsonObject> list(String key) {
        return list(seed.getAsJsonArray(key).deepCopy());
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** now minus "minutes_ago"; less than a day ago means today, so it never falls before midnight. */
    private static void datePast(JsonObject o, long now) {
        long minutes = o.remove("minutes_ago").getAsLong();
        String t = time(now - minutes * 60000L);
        o.addProperty("gmt_create", minutes < 1440 && t.compareTo(today()) < 0 ? today() + " 00:00:00" : t);
    }

    // ---- small helpers ----

    /** A JSON object from key, value pairs; values are null, JSON, numbers, booleans or else strings. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null || v instanceof JsonElement) {
                o.add(k, v == null ? JsonNull.INSTANCE : (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static JsonObject merge(JsonObject target, JsonObject more) {
        more.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
        return target;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    static List<JsonObject> where(Collection<JsonObject> list, Predicate<JsonObject> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    static List<JsonObject> mine(List<JsonObject> list, JsonObject user) {
        return where(list, o -> str(user, "user_id").equals(str(o, "user_id")));
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    static JsonObject find(Collection<JsonObject> list, String key, String value) {
        return list.stream().filter(o -> value != null && value.equals(str(o, key))).findFirst().orElse(null);
    }

    static <T> List<T> page(List<T> list, String page) {
        int p = page != null && page.trim().matches("\\d+") ? Integer.parseInt(page.trim()) : 0;
        int from = Math.min(list.size(), p * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    String newId(String kind) {
        return String.valueOf(seq.merge(kind, 1001, (a, b) -> a + 1));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static long parseTime(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        return Integer.parseInt(str(o, key));
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static BigDecimal money(String s) {
        return empty(s) ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    static String plain(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    String digits(int n) {
        return String.format("%0" + n + "d", random.nextInt((int) Math.pow(10, n)));
    }

    String hex(int bytes) {
        return String.format("%0" + bytes * 2 + "x", new BigInteger(bytes * 8, random));
    }

    // ---- users, points, balance ----

    JsonObject auth(String userId, String token) {
        JsonObject u = userId == null ? null : users.get(userId);
        if (u == null || empty(token) || !token.equals(str(u, "token"))) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return u;
    }

    JsonObject userByMobile(String mobile) {
        return find(users.values(), "user_mobile", mobile);
    }

    static JsonObject publicUser(JsonObject u) {
        return obj("user_id", str(u, "user_id"), "user_nickname", str(u, "user_nickname"), "user_avatar", str(u, "user_avatar"));
    }

    static JsonObject userView(JsonObject u) {
        JsonObject o = publicUser(u);
        for (String k : new String[]{"token", "user_mobile", "user_integral", "user_balance", "gmt_create"}) {
            o.addProperty(k, str(u, k));
        }
        return o;
    }

    /** Adds (type 1) or takes (type 2) points and writes the points history line. */
    void changePoints(JsonObject u, int amount, int resourceType, int type) {
        if (amount > 0) {
            u.addProperty("user_integral", String.valueOf(num(u, "user_integral") + (type == 1 ? amount : -amount)));
            integrals.add(obj("integral_id", newId("integral"), "user_id", str(u, "user_id"), "resource_type", resourceType,
                    "type", type, "integral", String.valueOf(amount), "gmt_create", now()));
        }
    }

    /** Changes the balance by delta and writes the statement line (1 top-up, 2 purchase, 3 refund). */
    void changeBalance(JsonObject u, BigDecimal delta, int billType) {
        u.addProperty("user_balance", plain(money(str(u, "user_balance")).add(delta)));
        bills.add(obj("asset_id", newId("bill"), "user_id", str(u, "user_id"), "type", billType,
                "asset_value", plain(delta.abs()), "gmt_create", now()));
    }

    // ---- places and fees ----

    /** lng/lat from the query, or null when absent or "0,0". Swapped values are put right. */
    static double[] location(String lng, String lat) {
        try {
            double x = Double.parseDouble(lng);
            double y = Double.parseDouble(lat);
            return x == 0 && y == 0 ? null : Math.abs(y) > 90 ? new double[]{y, x} : new double[]{x, y};
        } catch (Exception e) {
            return null;
        }
    }

    static double km(JsonObject store, double[] loc) {
        double lat1 = Math.toRadians(Double.parseDouble(str(store, "store_lat")));
        double lat2 = Math.toRadians(loc[1]);
        double dLng = Math.toRadians(loc[0] - Double.parseDouble(str(store, "store_lng")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Base fee plus a fee per started kilometre; the base fee alone when there is no location. */
    BigDecimal deliveryFee(JsonObject store, double[] loc) {
        BigDecimal perKm = money(str(seed, "delivery_fee_per_km"));
        BigDecimal km = loc == null ? BigDecimal.ZERO : BigDecimal.valueOf(Math.ceil(km(store, loc)));
        return money(str(seed, "delivery_base_fee")).add(perKm.multiply(km));
    }

    // ---- views (what the app receives) ----

    JsonObject storeView(JsonObject s, double[] loc) {
        JsonObject o = s.deepCopy();
        String id = str(s, "store_id");
        o.addProperty("distance", loc == null ? "0" : String.format(Locale.ROOT, "%.2f", km(s, loc)));
        List<JsonObject> rated = where(comments, c -> id.equals(str(c, "store_id")));
        BigDecimal sum = rated.stream().map(c -> money(str(c, "comment_score"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        o.addProperty("scoreNum", rated.isEmpty() ? null : plain(sum.divide(BigDecimal.valueOf(rated.size()), 2, RoundingMode.HALF_UP)));
        int sales = where(goods, g -> id.equals(str(g, "store_id"))).stream().mapToInt(g -> num(g, "sales_volume")).sum();
        o.addProperty("saleSum", String.valueOf(sales));
        o.add("delivery", new JsonArray());
        return o;
    }

    JsonObject storeById(String id) {
        return find(stores, "store_id", id);
    }

    JsonObject goodsById(String id) {
        JsonObject g = find(groupGoods, "goods_id", id);
        return g != null ? g : find(goods, "goods_id", id);
    }

    /** Not yet used by an order and not expired. */
    static boolean redpacketUsable(JsonObject r) {
        return str(r, "order_id") == null && str(r, "endTime").compareTo(today()) >= 0;
    }

    boolean isGroupGoods(String goodsId) {
        return find(groupGoods, "goods_id", goodsId) != null;
    }

    JsonObject goodsView(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("goods_sale", str(g, "sales_volume"));
        if (isGroupGoods(str(g, "goods_id"))) {
            List<JsonObject> open = where(carts, c -> str(g, "goods_id").equals(str(c, "goods_id")) && isOpenHead(c));
            o.add("group", array(open.stream().map(this::cartView).collect(Collectors.toList())));
        } else {
            String cat = str(g, "category_id");
            o.add("category", obj("category_id", cat, "category_content", str(find(categories, "category_id", cat), "category_content")));
            o.add("group", new JsonArray());
        }
        return o;
    }

    /** A paid group head that is neither full nor older than 24 h. */
    boolean isOpenHead(JsonObject c) {
        return "0".equals(str(c, "group_cart_id")) && isGroupGoods(str(c, "goods_id")) && str(c, "pay_time") != null
                && "0".equals(str(c, "is_grouped")) && parseTime(str(c, "pay_time")) + GROUP_MILLIS > System.currentTimeMillis();
    }

    /** The line's group head: the line itself, or the line it joined. */
    JsonObject head(JsonObject line) {
        return "0".equals(str(line, "group_cart_id")) ? line : find(carts, "cart_id", str(line, "group_cart_id"));
    }

    /** The head and the paid lines that joined it. */
    List<JsonObject> groupMembers(JsonObject head) {
        List<JsonObject> out = where(carts, c -> str(head, "cart_id").equals(str(c, "group_cart_id")) && str(c, "pay_time") != null);
        out.add(0, head);
        return out;
    }

    JsonObject cartView(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("type");
        if ("0".equals(str(c, "group_cart_id")) && isGroupGoods(str(c, "goods_id"))) {
            o.add("user", publicUser(users.get(str(c, "user_id"))));
            List<JsonObject> members = str(c, "pay_time") == null ? new ArrayList<>() : groupMembers(c);
            o.add("user_list", array(members.stream().map(m -> publicUser(users.get(str(m, "user_id")))).collect(Collectors.toList())));
        }
        return o;
    }

    JsonObject commentView(JsonObject c) {
        JsonObject o = c.deepCopy();
        JsonObject u = users.get(str(c, "user_id"));
        if (u != null) {
            o.add("user", publicUser(u));
        }
        JsonObject s = storeById(str(c, "store_id"));
        o.add("store", s == null ? null : obj("store_id", str(s, "store_id"), "store_name", str(s, "store_name")));
        o.add("secondComment", array(list(c.getAsJsonArray("secondComment")).stream().map(this::commentView).collect(Collectors.toList())));
        return o;
    }

    JsonObject orderView(JsonObject order) {
        JsonObject o = order.deepCopy();
        JsonObject s = storeById(str(order, "store_id"));
        o.add("store", s == null ? null : storeView(s, null));
        o.add("cart", array(lines(order).stream().map(this::cartView).collect(Collectors.toList())));
        o.add("redpacket", find(redpackets, "redpacket_id", str(order, "redpacket_id")));
        return o;
    }

    // ---- orders ----

    /** The cart lines of this order. */
    List<JsonObject> lines(JsonObject order) {
        return where(carts, c -> str(order, "order_id").equals(str(c, "order_id")));
    }

    void addRecord(JsonObject order, int type) {
        order.getAsJsonArray("orderrecord").add(obj("order_record_id", Integer.parseInt(newId("record")),
                "order_id", num(order, "order_id"), "type", type, "is_deleted", 0, "gmt_create", now(), "gmt_modified", now()));
    }

    void setStatus(JsonObject order, String status) {
        order.addProperty("order_status", status);
        order.addProperty("gmt_modified", now());
    }

    /** Marks an order paid: store orders wait for the store, group orders join their group. */
    void markPaid(JsonObject order) {
        order.addProperty("pay_time", now());
        List<JsonObject> lines = lines(order);
        for (JsonObject c : lines) {
            c.addProperty("pay_time", now());
            JsonObject g = goodsById(str(c, "goods_id"));
            g.addProperty("sales_volume", num(g, "sales_volume") + num(c, "goods_num"));
        }
        if (!"1".equals(str(order, "order_type"))) {
            setStatus(order, "13");
            addRecord(order, 1);
            return;
        }
        setStatus(order, "10");
        JsonObject head = head(lines.get(0));
        List<JsonObject> members = groupMembers(head);
        if (members.size() >= num(head, "group_count")) {
            // The group is full: every member's order goes on to the store and earns the group points.
            for (JsonObject m : members) {
                m.addProperty("is_grouped", "1");
                JsonObject o = find(orders, "order_id", str(m, "order_id"));
                setStatus(o, "13");
                addRecord(o, 1);
                changePoints(users.get(str(m, "user_id")), num(m, "group_integral"), 3, 1);
            }
        }
    }

    /** Groups not full 24 h after the head paid fail; their paid orders are refunded to the balance. */
    void sweepGroups() {
        for (JsonObject head : where(carts, c -> "0".equals(str(c, "is_grouped")) && str(c, "pay_time") != null
                && "0".equals(str(c, "group_cart_id")) && !isOpenHead(c))) {
            head.addProperty("is_grouped", "2");
            for (JsonObject m : groupMembers(head)) {
                JsonObject o = find(orders, "order_id", str(m, "order_id"));
                if ("10".equals(str(o, "order_status"))) {
                    setStatus(o, "11");
                    refund(o);
                }
            }
        }
    }

    /** Pays the order's price back to its user's balance. */
    void refund(JsonObject order) {
        changeBalance(users.get(str(order, "user_id")), order.get("order_price").getAsBigDecimal(), 3);
    }
}
