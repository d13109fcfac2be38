package com.mellemex.caihuaprogram.view.order;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;

/** Where the order tests go through: the cart, the confirm screen, its balance dialog. */
final class Checkout {

    private Checkout() {
    }

    /** Opens the cart from the main screen's cart button, once it has loaded. */
    static Activity cart(Activity main) {
        AppRun.click(main.findViewById(R.id.iv_cart));
        Activity cart = AppRun.next();
        RecyclerView stores = cart.findViewById(R.id.recycleView);
        AppRun.until("the cart", () -> stores.getChildCount() > 0 || cart.findViewById(R.id.tv_empty).isShown());
        return cart;
    }

    /** Checks out the first store of the cart and returns the confirm screen once its point rate is in. */
    static Activity confirm(Activity cart) {
        AppRun.click(((RecyclerView) cart.findViewById(R.id.recycleView)).getChildAt(0).findViewById(R.id.btn_sure));
        return loaded(AppRun.next());
    }

    static Activity loaded(Activity confirm) {
        TextView points = confirm.findViewById(R.id.tv_integral_choose);
        AppRun.until("the point rate", () -> points.getText().toString().startsWith("可用"));
        return confirm;
    }

    /** Submits the order and, for balance, agrees in the dialog; returns the screen that follows. */
    static Activity submit(Activity confirm) {
        AppRun.click(confirm.findViewById(R.id.btn_pay_sure));
        if (AppRun.dialog() != null) {
            AppRun.click(AppRun.dialog().findViewById(android.R.id.button1));
        }
        AppRun.until("the order", confirm::isFinishing);
        return AppRun.next();
    }
}
