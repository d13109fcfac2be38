package com.mellemex.caihuaprogram.entiy.store;

/**
 * 商家数据
 *
 */

public class StoreData{


}
