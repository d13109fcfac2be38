package com.mellemex.caihuaprogram.bean;

import com.mellemex.caihuaprogram.entiy.home.CategoryData;

/**
 * Store goods item parsed from the server. All server fields are read-only, and chooseCount is the
 * only field that changes afterwards.
 */
public class MallGoods {
    private String goods_id;
    private String store_id;
    private String goods_name;
    private String goods_photo;
    /**
     * Prices are strings here, unlike CartBean's double, so parse them before arithmetic.
     */
    private String goods_price;
    private String goods_oldprice;
    private String category_id;
    private CategoryData category;
    /**
     * Defaults to 0 when the object is built and changes only through setChooseCount.
     */
    private int chooseCount;  // 本地已选数量，不来自服务器

    public String getGoods_id() {
        return goods_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_oldprice() {
        return goods_oldprice;
    }

    public String getCategory_id() {
        return category_id;
    }

    public CategoryData getCategory() {
        return category;
    }

    public int getChooseCount() {
        return chooseCount;
    }

    public void setChooseCount(int chooseCount) {
        this.chooseCount = chooseCount;
    }
}
