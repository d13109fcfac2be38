package com.mellemex.caihuaprogram.bean;

import com.mellemex.caihuaprogram.entiy.home.CategoryData;

import java.util.List;

/**
 * A store's category with the goods listed under it on the store page.
 */
public class MallCategory extends CategoryData {
    private List<MallGoods> mallGoodsList;

    public List<MallGoods> getMallGoodsList() {
        return mallGoodsList;
    }

    public void setMallGoodsList(List<MallGoods> mallGoodsList) {
        this.mallGoodsList = mallGoodsList;
    }
}
