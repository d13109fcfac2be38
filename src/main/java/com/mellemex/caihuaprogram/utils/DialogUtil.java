/*
 * Builds dialogs. The tip and confirm dialogs use standard AlertDialog buttons, are shown
 * immediately, and return their builder. The other three set a custom layout on the dialog window
 * and sit at the bottom of the screen: a two-choice sheet, a payment picker whose selected code is
 * handed to an OnPayWay callback, and a group-join sheet filled from a CartBean with avatars
 * loaded via GlideUtils. In each custom dialog, show() runs before setContentView, because
 * AlertDialog installs its own layout when shown and would replace an earlier content view.
 */
package com.mellemex.caihuaprogram.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.entiy.UserData;

import java.util.concurrent.atomic.AtomicReference;

public class DialogUtil {
    public static AlertDialog.Builder showTipDialog(Context context, String msg) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setTitle("提示");
        ab.setMessage(msg);
        ab.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        // show() on the builder creates and shows a new dialog. The returned builder is not tied
        // to that shown dialog.
        ab.show();
        return ab;
    }

    public static AlertDialog.Builder showConfirmDialog(Context context, String title, String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setTitle(title);
        ab.setMessage(msg);
        // AlertDialog buttons dismiss the dialog automatically after the listener runs.
        ab.setPositiveButton("确定", onClickListener);

        ab.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        ab.show();
        return ab;
    }

    /**
     * Only the cancel button dismisses the dialog. The two caller listeners must dismiss it
     * themselves if they need to.
     */
    private void showBottomChoose(Context context, String text1, String text2, View.OnClickListener listener, View.OnClickListener listener2) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // A default ColorDrawable is transparent, so only the custom layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_order_deal);
        window.setGravity(Gravity.BOTTOM);

        TextView btnRef = window.findViewById(R.id.btn_up);
        TextView btnDel = window.findViewById(R.id.btn_down);
        TextView btnCancel = window.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btnRef.setText(text1);
        btnDel.setText(text2);
        btnRef.setOnClickListener(listener);
        btnDel.setOnClickListener(listener2);
    }

    public static AlertDialog showPay(Activity context, OnPayWay onEnsure) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        Window window = dialog.getWindow();
        // Zero decor padding plus a layout at full display width makes the sheet span edge to
        // edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setContentView(R.layout.dialog_pay);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        TextView btn_cancel = window.findViewById(R.id.btn_cancel);
        TextView btn_sure = window.findViewById(R.id.btn_sure);

        LinearLayout llShippingOne = window.findViewById(R.id.ll_shipping_one);
        LinearLayout llShippingTwo = window.findViewById(R.id.ll_shipping_two);
        LinearLayout llShippingThree = window.findViewById(R.id.ll_shipping_three);

        TextView tick_one = window.findViewById(R.id.tick_one);
        TextView tick_two = window.findViewById(R.id.tick_two);
        TextView tick_three = window.findViewById(R.id.tick_three);

        // A mutable holder that the lambdas can update, since they can only capture effectively
        // final locals. The default "1" matches the first tick being visible.
        AtomicReference<String> payWay = new AtomicReference<>("1");
        tick_one.setVisibility(View.VISIBLE);
        llShippingOne.setOnClickListener(v -> {
            tick_one.setVisibility(View.VISIBLE);
            tick_two.setVisibility(View.GONE);
            tick_three.setVisibility(View.GONE);
            payWay.set("1");
        });

        llShippingTwo.setOnClickListener(v -> {
            tick_two.setVisibility(View.VISIBLE);
            tick_one.setVisibility(View.GONE);
            tick_three.setVisibility(View.GONE);
            payWay.set("2");
        });

        llShippingThree.setOnClickListener(v -> {
            tick_three.setVisibility(View.VISIBLE);
            tick_one.setVisibility(View.GONE);
            tick_two.setVisibility(View.GONE);
            payWay.set("3");
        });

        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        btn_sure.setOnClickListener(v -> {
            // Confirming does not dismiss the dialog. It stays open unless the callback closes the
            // dialog it receives; the code is "1", "2" or "3".
            onEnsure.onClick(dialog, payWay.get());
        });
        return dialog;
    }

    public static AlertDialog showGroup(Activity context, View.OnClickListener onClickListener, CartBean cartBean) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.show();
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setContentView(R.layout.dialog_group);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        ImageView iv_close = window.findViewById(R.id.iv_close);
        TextView btn_sure = window.findViewById(R.id.btn_sure);

        LinearLayout layout = window.findViewById(R.id.layout_avatar);
        UserData user = cartBean.getUser();
        // Adds one avatar slot per group_count, which must parse as an int. Slots beyond the
        // joined users get no image loaded.
        for (int i = 0; i < Integer.parseInt(cartBean.getGroup_count()); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_group_avatar, layout, false);
            ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            if (i < cartBean.getUser_list().size()) {
                GlideUtils.showImage(ivAvatar, cartBean.getUser_list().get(i).getUser_avatar(), R.mipmap.pic_user_head);
            }
            layout.addView(view);
        }

        TextView tv_title = window.findViewById(R.id.tv_title);
        // The nickname is HTML-escaped so markup in a name is shown as text. getUser() must not be
        // null.
        String str_title = "确认参与" + "<font color=\"#E73B3B\">" + TextUtils.htmlEncode(user.getUser_nickname()) + "</font>" + "的团";
        tv_title.setText(CommonUtil.htmlToCharSequence(str_title));

        // The remaining count is group_count minus the joined users: 5 and 3 gives "2".
        String str_tip = "还差" + " <font color=\"#E73B3B\">" + (Integer.parseInt(cartBean.getGroup_count()) - cartBean
                .getUser_list().size()) + "</font>" + " 人成团,，拼团成功，均可返还" + cartBean.getGroup_integral() + "积分";
        TextView tv_tip = window.findViewById(R.id.tv_integral);
        tv_tip.setText(CommonUtil.htmlToCharSequence(str_tip));

        iv_close.setOnClickListener(v -> dialog.dismiss());
        // The caller's listener is attached directly, so confirming leaves the dialog open unless
        // that listener dismisses it.
        btn_sure.setOnClickListener(onClickListener);
        return dialog;
    }
}
