package com.mellemex.caihuaprogram.view.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;

/** Where the shop tests start: a new user signed in, on the shop tab, a store of it opened. */
final class Shops {

    private Shops() {
    }

    /** The shop tab of the main screen once its stores have loaded. */
    static View tab(Activity main) {
        AppRun.tab(main, R.id.tab_shop);
        View tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("shop").getView();
        RecyclerView list = tab.findViewById(R.id.recycleView);
        AppRun.until("the stores", () -> list.getChildCount() > 0);
        return tab;
    }

    /** Signs a new user in and opens the store of that name from the shop tab, once its goods are in. */
    static Activity store(String name) throws Exception {
        View tab = tab(AppRun.login(AppRun.newMobile()));
        AppRun.click(row(tab.findViewById(R.id.recycleView), name));
        Activity store = AppRun.next();
        RecyclerView goods = store.findViewById(R.id.shop_recycle_view);
        AppRun.until("the store and its goods", () -> goods.getChildCount() > 0
                && ((android.widget.TextView) store.findViewById(R.id.tv_shop_name)).length() > 0);
        return store;
    }

    /** The user's store cart on the server: "goods_id×goods_num" lines, or "" when empty. */
    static String serverCart() throws Exception {
        StringBuilder out = new StringBuilder();
        for (JsonElement store : AppRun.api("GET", "cart/cart", "cart_type", "2").getAsJsonArray()) {
            for (JsonElement line : store.getAsJsonObject().getAsJsonArray("cart")) {
                out.append(line.getAsJsonObject().get("goods_id").getAsString()).append('×')
                        .append(line.getAsJsonObject().get("goods_num").getAsString()).append(' ');
            }
        }
        return out.toString().trim();
    }

    /**
     * Someone else, on another phone, signs in, starts a group of the group goods and pays for it
     * from a topped-up balance, all through the server's API. Returns the group's head cart_id and
     * the starter's nickname.
     */
    static String[] groupOfAnother(String goodsId) throws Exception {
        String mobile = AppRun.newMobile();
        AppRun.call("GET", "user/code?mobile=" + mobile);
        JsonObject user = AppRun.call("GET", "user/login?mobile=" + mobile + "&code=" + AppRun.server().lastCode(mobile)).getAsJsonObject();
        AppRun.server().topUp(mobile, "100");
        String me = "user_id=" + user.get("user_id").getAsString() + "&token=" + user.get("token").getAsString();
        String head = AppRun.call("POST", "cart/cart?" + me + "&type=2&goods_num=1&goods_id=" + goodsId).getAsJsonObject().get("cart_id").getAsString();
        AppRun.call("POST", "order/order?" + me + "&store_id=0&address_id=0&order_type=1&is_self_delivery=1&pay_type=3"
                + "&is_user_integral=0&cart_ids=" + head);
        return new String[]{head, user.get("user_nickname").getAsString()};
    }

    /** The row of a list that shows the text (the last one: a list's header may show it too). */
    static View row(ViewGroup list, String text) {
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (AppRun.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in: " + AppRun.texts(list));
    }
}
