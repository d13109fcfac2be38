/*
 * Holds one category record in seven fields with plain getters and setters that store and return
 * values unchanged.
 */
package com.mellemex.caihuaprogram.entiy.home;

public class CategoryData {
    /**
     * A String id, whereas GoodsData keeps category_id as an int, so matching a goods item to its
     * category needs a conversion.
     */
    private String category_id;
    private String category_content;
    private String is_deleted;
    /**
     * Typed as Object, unlike the String ids beside it, so the getter can return any type, and
     * callers must check the runtime type before casting.
     */
    private Object store_id;
    private String category_type;
    private String gmt_create;
    private String gmt_modified;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_content() {
        return category_content;
    }

    public void setCategory_content(String category_content) {
        this.category_content = category_content;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public Object getStore_id() {
        return store_id;
    }

    public void setStore_id(Object store_id) {
        this.store_id = store_id;
    }

    public String getCategory_type() {
        return category_type;
    }

    public void setCategory_type(String category_type) {
        this.category_type = category_type;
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
