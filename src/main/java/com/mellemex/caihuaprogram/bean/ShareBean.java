/*
 * Read-only ids for a shared item: goods, store, group goods and target cart. All are strings
 * filled only by deserialization, since there are no setters.
 */
package com.mellemex.caihuaprogram.bean;

public class ShareBean {
    private String goods_id;
    private String store_id;
    private String group_goods_id;
    private String target_cart_id;

    public String getGoods_id() {
        return goods_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getGroup_goods_id() {
        return group_goods_id;
    }

    public String getTarget_cart_id() {
        return target_cart_id;
    }
}
