/*
 * Binds each annotated view field of SearchHomeActivity by resource id and clears them again on
 * unbind. The constructor looks up every view under the source root and casts it to its field's
 * type. unbind may run only once; it drops the activity reference and sets every field back to
 * null.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.widget.MaxRecyclerView;
import com.google.android.flexbox.FlexboxLayout;

public class SearchHomeActivity_ViewBinding implements Unbinder {
    private SearchHomeActivity target;


    public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public SearchHomeActivity_ViewBinding(SearchHomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
        target.goodsRecycleView = Utils.findRequiredViewAsType(source, R.id.goods_recycleView, "field 'goodsRecycleView'", MaxRecyclerView.class);
        target.shopRecycleView = Utils.findRequiredViewAsType(source, R.id.shop_recycleView, "field 'shopRecycleView'", MaxRecyclerView.class);
        target.shop_goods_recycleView = Utils.findRequiredViewAsType(source, R.id.shop_goods_recycleView, "field 'shop_goods_recycleView'", MaxRecyclerView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexBoxLayout, "field 'flexboxLayout'", FlexboxLayout.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
        target.tv_search_button = Utils.findRequiredViewAsType(source, R.id.tv_search_button, "field 'tv_search_button'", TextView.class);

    }

    @Override
    public void unbind() {
        SearchHomeActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Releases the activity so this binder no longer holds a reference to it.
        this.target = null;

        target.tvSearch = null;
        target.goodsRecycleView = null;
        target.shopRecycleView = null;
        target.shop_goods_recycleView = null;
        target.ivClear = null;
        target.tvDelete = null;
        target.flexboxLayout = null;
        target.layoutSearch = null;
        target.tv_search_button = null;


    }
}
