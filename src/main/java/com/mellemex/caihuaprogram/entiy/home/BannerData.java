/*
 * Holds one banner record as eight String fields with plain accessors that store and return values
 * unchanged. It implements Serializable, so an instance can be written out whole with Java
 * serialization.
 */
package com.mellemex.caihuaprogram.entiy.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or renaming members changes that value, and older serialized forms can then no longer
 * be read back.
 */
public class BannerData implements Serializable {
    private String banner_id;
    private String banner_cover;
    private String banner_type;
    private String target_id;
    /**
     * The deleted flag is a String here, while GoodsData and RedpacketData keep theirs as int.
     */
    private String is_deleted;
    private String detail_type;
    private String gmt_create;
    private String gmt_modified;

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getBanner_cover() {
        return banner_cover;
    }

    public void setBanner_cover(String banner_cover) {
        this.banner_cover = banner_cover;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_modified() {
        return gmt_modified;
    }

    public void setGmt_modified(String gmt_modified) {
        this.gmt_modified = gmt_modified;
    }
}
