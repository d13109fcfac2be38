package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.ShopState.empty;
import static stubserver.ShopState.find;
import static stubserver.ShopState.now;
import static stubserver.ShopState.obj;
import static stubserver.ShopState.str;
import static stubserver.ShopState.where;

/** Public content of the shop server stand-in: home page, group goods, stores and goods, comments, videos, web pages. */
final class ShopApi {

    static final List<String> PAGES = Arrays.asList("user/useragreement", "user/usersecret", "user/share", "user/invite");

    private ShopApi() {
    }

    static void register(ShopServer server, ShopState st) {
        // ---- home ----
        server.route("GET", "user/getadcover", false, q -> st.seed.get("ad_cover"));
        server.route("GET", "user/getbanner", false, q -> st.banners);
        server.route("GET", "user/gethomebanner", false, q -> st.seed.get("home_banner"));
        server.route("GET", "store/getcategorys", false, q -> {
            // The store page may put the store id in either parameter; otherwise the group-goods categories.
            String storeId = st.storeById(q.get("store_id")) != null ? q.get("store_id")
                    : st.storeById(q.get("category_type")) != null ? q.get("category_type") : null;
            return where(st.categories, c -> storeId != null ? storeId.equals(str(c, "store_id")) : "0".equals(str(c, "category_type")));
        });
        server.route("GET", "user/gettodaygroupgoods", false, q -> {
            // Today's deals: the group goods whose offer ends within the next 24 hours.
            long now = System.currentTimeMillis() / 1000;
            return views(st, where(st.groupGoods, g -> Long.parseLong(str(g, "expiration_time")) <= now + 86400
                    && Long.parseLong(str(g, "expiration_time")) > now));
        });
        server.route("GET", "user/getgroupgoods", false, q -> {
            String category = q.get("category_id");
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> found = where(st.groupGoods, g -> (empty(category) || category.equals(str(g, "category_id")))
                    && contains(g, "goods_name", q.get("search_content")) && Long.parseLong(str(g, "expiration_time")) > now);
            return views(st, ShopState.page(found, q.get("page")));
        });
        server.route("GET", "user/goodsdetail", false, q -> st.goodsView(goods(st, q.get("goods_id"))));
        server.route("GET", "user/todayvegetables", false, q -> st.list("vegetables"));
        server.route("GET", "user/searchvegetables", false,
                q -> where(st.list("vegetables"), v -> contains(v, "vegetable_name", q.get("searchContent"))));
        server.route("GET", "user/getvideos", false, q -> st.list("videos"));
        server.route("GET", "user/getlivecomments", false, q -> {
            long after = empty(q.get("live_comment_id")) ? 0 : Long.parseLong(q.get("live_comment_id").trim());
            return where(st.liveComments, c -> Long.parseLong(str(c, "live_comment_id")) > after);
        });
        server.route("GET", "user/addlivecomment", true, q -> {
            st.liveComments.add(obj("live_comment_id", st.newId("live"), "user_id", str(q.user, "user_id"),
                    "user_nickname", str(q.user, "user_nickname"), "comment_content", content(q), "gmt_create", now()));
            return null;
        });

        // ---- reviews ----
        server.route("GET", "user/gettodaycomment", false, q -> {
            List<JsonObject> today = where(st.comments, c -> str(c, "gmt_create").startsWith(ShopState.today()));
            Comparator<JsonObject> newest = Comparator.comparing((JsonObject c) -> str(c, "gmt_create")).reversed();
            today.sort("1".equals(q.get("type")) ? newest   // "1": newest first; default: most discussed first
                    : Comparator.comparing((JsonObject c) -> -c.getAsJsonArray("secondComment").size()).thenComparing(newest));
            return comments(st, today);
        });
        server.route("GET", "user/commenttocomment", true, q -> {
            // No comment_id: a new review of today's dishes; else a reply under that review.
            JsonObject c = obj("comment_id", st.newId("comment"), "user_id", str(q.user, "user_id"), "user", ShopState.publicUser(q.user),
                    "comment_content", content(q), "comment_photo", q.get("comment_photo"), "comment_reply", null,
                    "store_id", 0, "comment_type", -1, "comment_score", 0, "gmt_create", now(), "secondComment", new JsonArray());
            if (empty(q.get("comment_id"))) {
                st.comments.add(c);
            } else {
                JsonObject top = st.comments.stream().filter(t -> q.get("comment_id").equals(str(t, "comment_id"))
                        || find(ShopState.list(t.getAsJsonArray("secondComment")), "comment_id", q.get("comment_id")) != null)
                        .findFirst().orElseThrow(() -> new Fail("评论不存在"));
                top.getAsJsonArray("secondComment").add(c);
            }
            return null;
        });
        server.route("GET", "user/getcomments", false, q -> {
            // The app sends its user id as store_id here: a store's reviews, or else that user's.
            String id = q.get("store_id");
            String key = st.storeById(id) != null ? "store_id" : "user_id";
            return comments(st, where(ShopState.newestFirst(st.comments), c -> id != null && id.equals(str(c, key))));
        });
        server.route("GET", "user/get-comments", false, q -> comments(st, ShopState.page(where(ShopState.newestFirst(st.comments),
                c -> q.get("store_id") != null && q.get("store_id").equals(str(c, "store_id"))), q.get("type"))));
        server.route("GET", "user/goodscomments", false, q -> {
            JsonPrimitive id = new JsonPrimitive(str(goods(st, q.get("goods_id")), "goods_id"));
            List<JsonObject> list = where(ShopState.newestFirst(st.comments),
                    c -> c.has("goods_ids") && c.getAsJsonArray("goods_ids").contains(id));
            BigDecimal sum = list.stream().map(c -> ShopState.money(str(c, "comment_score"))).reduce(BigDecimal.ZERO, BigDecimal::add);
            String average = list.isEmpty() ? "0" : ShopState.plain(sum.divide(BigDecimal.valueOf(list.size()), 1, RoundingMode.HALF_UP));
            return obj("comment_score", average, "comments", ShopState.array(comments(st, list)));
        });

        // ---- stores and goods ----
        server.route("GET", "user/getstores", false, q -> {
            double[] loc = ShopState.location(q.get("lng"), q.get("lat"));
            List<JsonObject> found = where(st.stores, s -> contains(s, "store_name", q.get("search_content")));
            if (loc != null) {
                found.sort(Comparator.comparingDouble(s -> ShopState.km(s, loc)));
            }
            return ShopState.page(found, q.get("page")).stream().map(s -> st.storeView(s, loc)).collect(Collectors.toList());
        });
        server.route("GET", "store/getstore", true, q -> st.storeView(store(st, q.get("store_id")), null));
        server.route("GET", "store/getgoods", false, q -> {
            String storeId = "-2".equals(q.get("store_id")) ? null : str(store(st, q.get("store_id")), "store_id");
            String category = q.get("category_id");
            return views(st, where(st.goods, g -> (storeId == null || storeId.equals(str(g, "store_id")))
                    && (empty(category) || category.equals(str(g, "category_id"))) && contains(g, "goods_name", q.get("search_content"))));
        });
        server.route("GET", "user/store-deliveryfee", false, q ->
                ShopState.plain(st.deliveryFee(store(st, q.get("store_id")), ShopState.location(q.get("lng"), q.get("lat")))));
    }

    private static boolean contains(JsonObject o, String key, String text) {
        return empty(text) || str(o, key).contains(text.trim());
    }

    private static String content(ShopServer.Req q) {
        Fail.when(empty(q.get("comment_content")), "请输入评论内容");
        return q.get("comment_content");
    }

    static JsonObject goods(ShopState st, String id) {
        return Fail.need(st.goodsById(id), "商品不存在");
    }

    static JsonObject store(ShopState st, String id) {
        return Fail.need(st.storeById(id), "店铺不存在");
    }

    private static List<JsonObject> views(ShopState st, List<JsonObject> goods) {
        return goods.stream().map(st::goodsView).collect(Collectors.toList());
    }

    private static List<JsonObject> comments(ShopState st, List<JsonObject> comments) {
        return comments.stream().map(st::commentView).collect(Collectors.toList());
    }

    // ---- web pages ----

    static String page(String path, Map<String, String> q, ShopState st) {
        String title;
        String body;
        if (path.endsWith("useragreement")) {
            title = "用户协议";
            body = "欢迎使用本平台。注册即表示您同意按平台规则购物、拼团和评价，并对账户下的行为负责。"
                    + "订单支付、退款和配送按页面所示规则办理。";
        } else if (path.endsWith("usersecret")) {
            title = "隐私政策";
            body = "我们仅为登录、下单和配送使用您的手机号、收货地址和位置信息，不会向无关第三方提供。";
        } else if (path.endsWith("invite")) {
            JsonObject u = st.users.get(q.get("user_id"));
            title = "好友邀请";
            body = (u == null ? "好友" : str(u, "user_nickname")) + " 邀请您一起买菜拼团。";
        } else {
            JsonObject g = st.goodsById(q.containsKey("group_goods_id") ? q.get("group_goods_id") : q.get("goods_id"));
            JsonObject s = st.storeById(q.get("store_id"));
            title = "分享";
            body = (g != null ? str(g, "goods_name") : s != null ? str(s, "store_name") : "好物分享") + "，打开App查看详情。";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + body.replace("&", "&amp;").replace("<", "&lt;") + "</p><p><a href=\"mlt://back\">返回</a></p></body></html>";
    }
}
