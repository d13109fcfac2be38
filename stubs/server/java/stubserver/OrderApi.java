/*
 * Takes cart lines through orders and payment on the shared ShopState. Cart and buy-now calls
 * create lines. createOrder checks every line, the address, the red packet and the points before
 * it records the order and takes stock. pay either debits the balance at once or returns pay data
 * built locally for the chosen channel. advance lets tests play the store and the rider.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.ShopState.empty;
import static stubserver.ShopState.find;
import static stubserver.ShopState.mine;
import static stubserver.ShopState.money;
import static stubserver.ShopState.now;
import static stubserver.ShopState.num;
import static stubserver.ShopState.obj;
import static stubserver.ShopState.plain;
import static stubserver.ShopState.str;
import static stubserver.ShopState.where;

/** Cart, group buying, orders, payment and order follow-ups (review, refund) of the shop server stand-in. */
final class OrderApi {

    private static final long PAY_MILLIS = 15 * 60 * 1000;
    private static final List<String> AFTER_SALE = Arrays.asList("5", "6", "8", "12");
    private static final List<String> REFUNDABLE = Arrays.asList("1", "2", "3", "9", "13");

    private OrderApi() {
    }

    static void register(ShopServer server, ShopState st) {
        // ---- cart ----
        server.route("POST", "cart/cart", true, q -> {
            JsonObject g = ShopApi.goods(st, q.get("goods_id"));
            String n = q.get("goods_num") == null ? "" : q.get("goods_num").trim();
            Fail.when(!n.matches("-?\\d{1,6}"), "商品数量错误");
            int num = Integer.parseInt(n);
            if ("1".equals(q.get("type"))) {
                return addToCart(st, q.user, g, num);
            }
            Fail.when(!"2".equals(q.get("type")) || num <= 0, "参数错误");
            Fail.when(num > num(g, "goods_remain"), "库存不足");
            // Buy now: a line of its own, not in the cart list. For group goods it starts a group or joins target_cart_id.
            String head = "0";
            String target = q.get("target_cart_id");
            if (st.isGroupGoods(str(g, "goods_id")) && !empty(target) && !"0".equals(target)) {
                JsonObject h = find(st.carts, "cart_id", target);
                Fail.when(h == null || !str(g, "goods_id").equals(str(h, "goods_id")), "拼团不存在");
                checkGroupOpen(st, h);
                head = target;
            }
            JsonObject line = newLine(st, q.user, g, "2", num);
            line.addProperty("group_cart_id", head);
            return st.cartView(line);
        });
        server.route("GET", "cart/cart", true, q -> {
            double[] loc = ShopState.location(q.get("lng"), q.get("lat"));
            Map<String, JsonObject> byStore = new LinkedHashMap<>();
            for (JsonObject c : cartLines(st, q.user)) {
                byStore.computeIfAbsent(str(c, "store_id"), id -> {
                    JsonObject store = st.storeById(id);
                    JsonObject extra = obj("delivery_fee", plain(st.deliveryFee(store, loc)), "cart", new JsonArray());
                    return ShopState.merge(st.storeView(store, loc), extra);
                }).getAsJsonArray("cart").add(st.cartView(c));
            }
            return new ArrayList<>(byStore.values());
        });
        server.route("GET", "cart/group-detail", false, q -> {
            JsonObject c = find(st.carts, "cart_id", q.get("cart_id"));
            Fail.when(c == null || !st.isGroupGoods(str(c, "goods_id")), "拼团不存在");
            return st.cartView(st.head(c));
        });

        // ---- orders ----
        server.route("POST", "order/order", true, q -> createOrder(st, q));
        server.route("GET", "order/alipay", true, q -> {
            JsonObject o = Fail.need(find(mine(st.orders, q.user), "order_no", q.get("order_no")), "订单不存在");
            Fail.when(!"0".equals(str(o, "order_status")), "订单状态已改变，请刷新");
            Fail.when(Long.parseLong(str(o, "pay_endtime")) < System.currentTimeMillis(), "订单已超过支付时间");
            checkPayable(st, q.user, o, q.get("pay_type"));
            return pay(st, q.user, o, q.get("pay_type"));
        });
        server.route("GET", "store/getorders", true, q -> {
            String type = q.get("order_type");
            String status = q.get("order_status");
            List<JsonObject> found = where(ShopState.newestFirst(mine(st.orders, q.user)), o -> {
                String s = str(o, "order_status");
                return (empty(type) || "4".equals(type) || type.equals(str(o, "order_type")))
                        && (empty(status) || "-1".equals(status) || ("8".equals(status) ? AFTER_SALE.contains(s) : status.equals(s)));
            });
            return ShopState.page(found, q.get("page")).stream().map(st::orderView).collect(Collectors.toList());
        });
        server.route("GET", "order/order", true, q -> st.orderView(order(st, q)));
        server.route("PUT", "order/order", true, q -> {
            JsonObject o = order(st, q);
            if ("1".equals(q.get("type"))) {
                // Cancel an unpaid order: stock, points and red packet come back.
                Fail.when(!"0".equals(str(o, "order_status")), "订单已支付，不能取消");
                st.setStatus(o, "7");
                for (JsonObject c : st.lines(o)) {
                    JsonObject g = st.goodsById(str(c, "goods_id"));
                    g.addProperty("goods_remain", num(g, "goods_remain") + num(c, "goods_num"));
                }
                st.changePoints(q.user, num(o, "integral_used"), 2, 1);
                JsonObject r = find(st.redpackets, "redpacket_id", str(o, "redpacket_id"));
                if (r != null) {
                    r.add("order_id", null);
                }
            } else if ("2".equals(q.get("type")) && "2".equals(str(o, "order_status"))) {
                st.setStatus(o, "3");
            } else {
                throw new Fail("订单状态已改变，请刷新");
            }
            return null;
        });
        server.route("GET", "user/comment", true, q -> {
            JsonObject o = order(st, q);
            // A delivering order (2) is received and reviewed at once: the order detail's 确认收货 opens this form.
            Fail.when(!Arrays.asList("2", "3").contains(str(o, "order_status")), "订单当前不能评价");
            String score = q.get("comment_score");
            Fail.when(empty(score) || !score.trim().matches("\\d(\\.\\d+)?"), "请为店铺评分");
            JsonArray goodsIds = new JsonArray();
            st.lines(o).forEach(c -> goodsIds.add(str(c, "goods_id")));
            st.comments.add(obj("comment_id", st.newId("comment"), "user_id", str(q.user, "user_id"), "user", ShopState.publicUser(q.user),
                    "order_id", str(o, "order_id"), "store_id", num(o, "store_id"), "goods_ids", goodsIds, "comment_type", 1,
                    "comment_score", Math.min(5f, Float.parseFloat(score)), "rider_comment_score", q.get("rider_comment_score"),
                    "comment_content", q.get("comment_content") == null ? "" : q.get("comment_content"),
                    "comment_photo", q.get("comment_photo"),
                    "comment_reply", null, "secondComment", new JsonArray(), "gmt_create", now()));
            st.setStatus(o, "4");
            return null;
        });
        server.route("GET", "user/order-refund", true, q -> {
            JsonObject o = order(st, q);
            Fail.when(!REFUNDABLE.contains(str(o, "order_status")), "订单当前不能申请售后");
            Fail.when(empty(q.get("refund_reason")), "请填写退款原因");
            ShopState.merge(o, obj("refund_reason", q.get("refund_reason"), "refund_photo", q.get("refund_photo"),
                    "refund_type", q.get("refund_type")));
            st.setStatus(o, "5");
            return null;
        });
    }

    private static JsonObject addToCart(ShopState st, JsonObject user, JsonObject g, int delta) {
        Fail.when(st.isGroupGoods(str(g, "goods_id")), "拼团商品请直接购买");
        JsonObject line = find(cartLines(st, user), "goods_id", str(g, "goods_id"));
        int total = (line == null ? 0 : num(line, "goods_num")) + delta;
        Fail.when(total > num(g, "goods_remain"), "库存不足");
        if (line == null) {
            line = newLine(st, user, g, "1", 0);
        }
        line.addProperty("goods_num", Math.max(0, total));
        if (total <= 0) {
            st.carts.remove(line);
        }
        return st.cartView(line);
    }

    private static JsonObject newLine(ShopState st, JsonObject user, JsonObject g, String type, int num) {
        JsonObject c = obj("cart_id", st.newId("cart"), "user_id", str(user, "user_id"), "type", type, "goods_id", str(g, "goods_id"),
                "store_id", str(g, "store_id"), "goods_name", str(g, "goods_name"), "goods_photo", str(g, "goods_photo"),
                "goods_price", money(str(g, "goods_price")), "goods_num", num, "group_cart_id", "0",
                "pay_time", null, "order_id", null, "gmt_create", now());
        if (st.isGroupGoods(str(g, "goods_id"))) {
            ShopState.merge(c, obj("group_count", str(g, "group_count"), "group_integral", str(g, "group_integral"), "is_grouped", "0"));
        }
        st.carts.add(c);
        return c;
    }

    /** The user's lines in the cart list: added to the cart ("1") and not yet ordered. */
    private static List<JsonObject> cartLines(ShopState st, JsonObject user) {
        return where(mine(st.carts, user), c -> "1".equals(str(c, "type")) && str(c, "order_id") == null);
    }

    private static void checkGroupOpen(ShopState st, JsonObject head) {
        Fail.when(!st.isOpenHead(head) || st.groupMembers(head).size() >= num(head, "group_count"), "该拼团已结束或已满员");
    }

    private static JsonObject order(ShopState st, ShopServer.Req q) {
        return Fail.need(find(mine(st.orders, q.user), "order_id", q.get("order_id")), "订单不存在");
    }

    private static Object createOrder(ShopState st, ShopServer.Req q) {
        JsonObject user = q.user;
        boolean group = "1".equals(q.get("order_type"));
        List<JsonObject> lines = new ArrayList<>();
        for (String id : String.valueOf(q.get("cart_ids")).split(",")) {
            JsonObject c = find(mine(st.carts, user), "cart_id", id.trim());
            Fail.when(c == null || str(c, "order_id") != null,
                    empty(q.get("cart_ids")) ? "请选择商品" : "购物车商品已失效，请重新选择");
            if (!lines.contains(c)) {
                lines.add(c);
            }
        }
        String storeId = str(lines.get(0), "store_id");
        BigDecimal goodsTotal = BigDecimal.ZERO;
        for (JsonObject c : lines) {
            JsonObject g = st.goodsById(str(c, "goods_id"));
            Fail.when(st.isGroupGoods(str(g, "goods_id")) != group || !storeId.equals(str(c, "store_id"))
                    || (group && lines.size() > 1), "订单商品不符合要求");
            Fail.when(num(c, "goods_num") > num(g, "goods_remain"), str(g, "goods_name") + "库存不足");
            goodsTotal = goodsTotal.add(c.get("goods_price").getAsBigDecimal().multiply(BigDecimal.valueOf(num(c, "goods_num"))));
        }
        JsonObject store = st.storeById(storeId);
        boolean pickup = "1".equals(q.get("is_self_delivery")) || empty(q.get("address_id")) || "0".equals(q.get("address_id"));
        JsonObject address = pickup ? null : find(mine(st.addresses, user), "address_id", q.get("address_id"));
        Fail.when(!pickup && address == null, "请选择收货地址");
        BigDecimal delivery = BigDecimal.ZERO;
        BigDecimal fullFree = BigDecimal.ZERO;
        if (!group) {
            if (!pickup) {
                Fail.when(goodsTotal.compareTo(money(str(store, "begin_delivery_price"))) < 0, "未达到起送价");
                delivery = st.deliveryFee(store, ShopState.location(str(address, "address_lng"), str(address, "address_lat")));
            }
            // Only the largest reduction whose threshold is reached applies.
            for (JsonObject d : ShopState.list(store.getAsJsonArray("discount"))) {
                if (goodsTotal.compareTo(money(str(d, "discount_price"))) >= 0) {
                    fullFree = fullFree.max(money(str(d, "reduce_price")));
                }
            }
        }
        // The price a red packet's threshold is measured against, as the app's packet picker measures it.
        BigDecimal beforePacket = goodsTotal.add(delivery).subtract(fullFree);
        JsonObject redpacket = null;
        if (!empty(q.get("redpacket_id")) && !"0".equals(q.get("redpacket_id"))) {
            redpacket = find(mine(st.redpackets, user), "redpacket_id", q.get("redpacket_id"));
            Fail.when(redpacket == null || !redpacketFits(redpacket, group, storeId, beforePacket), "红包不可用");
        }
        BigDecimal remaining = beforePacket.subtract(money(str(redpacket, "redpacket_reduceprice"))).max(BigDecimal.ZERO);
        int usedPoints = 0;
        BigDecimal rate = money(str(st.seed, "integral_rate"));
        if ("1".equals(q.get("is_user_integral"))) {
            usedPoints = Math.min(num(user, "user_integral"), remaining.divide(rate, 0, RoundingMode.DOWN).intValue());
        }
        BigDecimal pointsFree = rate.multiply(BigDecimal.valueOf(usedPoints));
        long now = System.currentTimeMillis();
        JsonObject o = obj("user_id", str(user, "user_id"), "order_type", group ? "1" : "2", "order_status", "0", "store_id", storeId,
                "cart_id", lines.stream().map(c -> str(c, "cart_id")).collect(Collectors.joining(",")),
                "address_id", pickup ? "0" : str(address, "address_id"),
                "address", pickup ? null : obj("address_location", str(address, "address_location"),
                        "address_detail", str(address, "address_detail"), "address_name", str(address, "address_name"),
                        "address_mobile", str(address, "address_mobile")),
                "delivery_type", pickup ? "1" : "0", "pick_code", pickup ? st.digits(6) : "0", "rider_id", "0", "rider", null,
                "goods_price", goodsTotal.setScale(2, RoundingMode.HALF_UP),
                "order_price", remaining.subtract(pointsFree).setScale(2, RoundingMode.HALF_UP),
                "delivery_price", delivery.setScale(2, RoundingMode.HALF_UP), "full_free", plain(fullFree),
                "integral_free", plain(pointsFree), "integral_used", usedPoints, "redpacket_id", str(redpacket, "redpacket_id"),
                "pay_type", q.get("pay_type"), "pay_time", null, "pay_endtime", String.valueOf(now + PAY_MILLIS),
                "order_remark", q.get("order_remark"), "orderrecord", new JsonArray(),
                "gmt_create", ShopState.time(now), "gmt_modified", ShopState.time(now));
        // Everything is checked before anything changes, so a refused order leaves no trace.
        checkPayable(st, user, o, q.get("pay_type"));

        String id = st.newId("order");
        ShopState.merge(o, obj("order_id", id, "order_no", ShopState.time(now).replaceAll("\\D", "") + id));
        st.orders.add(o);
        for (JsonObject c : lines) {
            c.addProperty("order_id", id);
            JsonObject g = st.goodsById(str(c, "goods_id"));
            g.addProperty("goods_remain", num(g, "goods_remain") - num(c, "goods_num"));
        }
        if (redpacket != null) {
            redpacket.addProperty("order_id", id);
        }
        st.changePoints(user, usedPoints, 1, 2);
        return pay(st, user, o, q.get("pay_type"));
    }

    /**
     * Red packet types: 1 group goods, 2 the given store, 3 any store, 4 anything, 5 group goods or the given store.
     * The order price (goods plus delivery minus the store's reduction) must reach redpacket_fullprice.
     */
    private static boolean redpacketFits(JsonObject r, boolean group, String storeId, BigDecimal orderPrice) {
        if (!ShopState.redpacketUsable(r) || orderPrice.compareTo(money(str(r, "redpacket_fullprice"))) < 0) {
            return false;
        }
        boolean sameStore = storeId.equals(str(r, "store_id"));
        switch (num(r, "redpacket_type")) {
            case 1: return group;
            case 2: return !group && sameStore;
            case 3: return !group;
            case 4: return true;
            case 5: return group || sameStore;
            default: return false;
        }
    }

    /** Refuses what the payment would refuse: an unknown channel, a closed or full group, a short balance. */
    private static void checkPayable(ShopState st, JsonObject user, JsonObject o, String payType) {
        Fail.when(!Arrays.asList("1", "2", "3").contains(payType), "请选择支付方式");
        JsonObject line = find(st.carts, "cart_id", str(o, "cart_id").split(",")[0]);
        JsonObject head = st.head(line);
        if ("1".equals(str(o, "order_type")) && head != line) {
            checkGroupOpen(st, head);
        }
        BigDecimal balance = money(str(user, "user_balance"));
        Fail.when("3".equals(payType) && balance.compareTo(o.get("order_price").getAsBigDecimal()) < 0, "余额不足");
    }

    /** Balance pays at once; Alipay and WeChat get their pay data and the order waits for a payment that never comes. */
    private static JsonObject pay(ShopState st, JsonObject user, JsonObject o, String payType) {
        o.addProperty("pay_type", payType);
        BigDecimal price = o.get("order_price").getAsBigDecimal();
        if (!"3".equals(payType)) {
            return payData(st, str(o, "order_id"), str(o, "order_no"), price, payType, "订单" + str(o, "order_no"));
        }
        st.changeBalance(user, price.negate(), 2);
        st.markPaid(o);
        return obj("order_id", str(o, "order_id"), "order_no", str(o, "order_no"));
    }

    /** The data a client needs to start a payment: an Alipay order string (1) or WeChat app-pay fields (2). */
    static JsonObject payData(ShopState st, String id, String no, BigDecimal amount, String payType, String subject) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        if ("1".equals(payType)) {
            JsonObject biz = obj("out_trade_no", no, "total_amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                    "subject", subject, "product_code", "QUICK_MSECURITY_PAY");
            // The sign appended below is a SHA-256 hex digest of signData. For sign_type=RSA2,
            // Alipay's app pay uses an RSA signature made with SHA256withRSA and the merchant's
            // private key, then Base64-encoded.
            String signData = "app_id=" + str(st.seed, "alipay_app_id")
                    + "&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8)
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(now(), StandardCharsets.UTF_8) + "&version=1.0";
            return obj("order_id", id, "order_no", no, "sign_data", signData + "&sign=" + AccountApi.sha256(signData));
        }
        Fail.when(!"2".equals(payType), "请选择支付方式");
        String appid = str(st.seed, "wechat_app_id");
        String partner = str(st.seed, "wechat_partner_id");
        // The prepay id is made here from the time and random hex, whereas WeChat issues it from
        // its unified-order call.
        String prepay = "wx" + ts + st.hex(8);
        String nonce = st.hex(16);
        // This sign is the first 32 characters of a SHA-256 over the fields, upper-cased, with no
        // merchant key. WeChat's app-pay sign is an MD5 or HMAC-SHA256 over these fields with the
        // merchant API key appended.
        String sign = AccountApi.sha256("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner
                + "&prepayid=" + prepay + "&timestamp=" + ts).substring(0, 32).toUpperCase();
        return obj("order_id", id, "order_no", no, "appid", appid, "partnerid", partner, "prepayid", prepay,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts, "sign", sign);
    }

    /**
     * What the store and rider do to an order, for tests: accept ("1", or "9" for self-pickup),
     * pick up ("2", a rider is assigned), deliver ("3"), refund ("6") or anything else as given.
     */
    static void advance(ShopState st, String orderId, String status) {
        JsonObject o = find(st.orders, "order_id", orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        st.setStatus(o, status);
        boolean delivered = "0".equals(str(o, "delivery_type"));
        if ("1".equals(status) || "9".equals(status)) {
            st.addRecord(o, 2);
            if (delivered) {
                st.addRecord(o, 3);
            }
        } else if ("2".equals(status)) {
            List<JsonObject> riders = st.list("riders");
            JsonObject rider = riders.get(num(o, "order_id") % riders.size());
            o.addProperty("rider_id", str(rider, "rider_id"));
            o.add("rider", obj("rider_name", str(rider, "rider_name"), "rider_mobile", str(rider, "rider_mobile")));
            for (int type = 4; type <= 6; type++) {
                st.addRecord(o, type);
            }
        } else if ("3".equals(status) && delivered) {
            st.addRecord(o, 7);
        } else if ("6".equals(status) && str(o, "pay_time") != null) {
            st.refund(o);
        }
    }
}
