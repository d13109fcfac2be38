/*
 * Fills the store-application form one field at a time, so that each submit shows the next
 * validation toast in turn: first the empty form, then the mobile, the matching passwords, the
 * logo, the photo and the licence. Once the form is valid it is sent, and the test checks the
 * fields and upload URLs that the server stored. The server then marks the application rejected
 * and then approved, and the test reopens the screen after each change. submit returns the toast
 * of one tap; fill takes id and text pairs; str reads a JSON field with a "null" fallback.
 */
package com.mellemex.caihuaprogram.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Applying to open a store: the form with its checks and uploads, then each review state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ShopsInTest {

    @Test
    public void applyThenReviewStates() throws Exception {
        // The mobile is kept so the server can review this user's application later.
        String mobile = AppRun.newMobile();
        Activity main = AppRun.login(mobile);
        Activity apply = MyTab.enter(main, R.id.tv_shops_in);
        AppRun.until("the form", () -> AppRun.texts(apply).contains("提交申请"));
        // A user who never applied sees no status panel.
        assertEquals(View.GONE, apply.findViewById(R.id.layout_status).getVisibility());

        // The empty form is refused with "complete the information". Each fill below fixes only
        // the field that failed, so the next check shows its own toast.
        assertEquals("完善信息", submit(apply));
        fill(apply, R.id.et_shop_name, "老王蔬菜", R.id.et_name, "王老板", R.id.et_mobile, "1380013800",
                R.id.et_account, "laowang", R.id.et_password, "pw1234", R.id.et_confirm_password, "pw12345",
                R.id.et_address_detail, "定海菜市场18号");
        // "1380013800" has ten digits, so the mobile check fails, and the confirm password
        // "pw12345" is set to differ on purpose.
        assertEquals("请输入正确的手机号", submit(apply));
        fill(apply, R.id.et_mobile, "13800138000");
        assertEquals("两次密码输入不同", submit(apply));
        fill(apply, R.id.et_confirm_password, "pw1234");
        assertEquals("请上传logo", submit(apply));
        ImageView logo = apply.findViewById(R.id.iv_logo);
        AppRun.click(logo);
        AppRun.pickImage(apply);
        // The logo counts as picked once the image view holds a bitmap drawable.
        AppRun.until("the logo", () -> logo.getDrawable() instanceof BitmapDrawable);
        assertEquals("请上传店铺照片", submit(apply));
        upload(apply, R.id.image_add_photo, R.id.layout_photo_container);
        assertEquals("请上传营业执照", submit(apply));
        upload(apply, R.id.image_add_license, R.id.layout_license_container);

        // All checks pass, so tapping submit sends the application and the review panel replaces
        // the form.
        AppRun.click(apply.findViewById(R.id.tv_add));
        AppRun.until("the review panel", () -> AppRun.texts(apply).contains("信息审核中"));
        assertEquals(View.GONE, apply.findViewById(R.id.layout_apply).getVisibility());
        JsonObject stored = AppRun.api("GET", "user/getstoresettled").getAsJsonObject();
        // Status "0" is what the server holds right after submitting, and it goes with the
        // under-review panel.
        assertEquals("0", stored.get("status").getAsString());
        JsonObject store = stored.getAsJsonObject("store");
        // Longitude and latitude are stored as "0", and the certificate is an empty string, so the
        // joined value ends in "|". A JSON null would show there as "null".
        assertEquals("laowang|pw1234|老王蔬菜|定海菜市场18号|王老板|13800138000|0|0|", String.join("|",
                str(store, "store_login_name"), str(store, "store_login_password"), str(store, "store_name"),
                str(store, "store_address"), str(store, "store_user_name"), str(store, "store_mobile"),
                str(store, "store_lng"), str(store, "store_lat"), str(store, "store_certificate")));
        // Each image field must be a png URL under files/upload.
        for (String image : new String[]{"store_logo", "store_photo", "store_license"}) {
            assertTrue(str(store, image), str(store, image).matches("http://.*/files/upload.*\\.png"));
        }

        // Rejected: the form again, filled in, with the reason.
        AppRun.server().reviewStore(mobile, "2", "照片不清晰");
        // The server has rejected the application with status "2" and a reason, so the screen
        // shows the reason above the form, which is filled in from the stored application.
        Activity rejected = MyTab.enter(main, R.id.tv_shops_in);
        AppRun.until("the rejection", () -> AppRun.texts(rejected).contains("信息审核失败！原因：照片不清晰"));
        assertEquals("老王蔬菜", ((EditText) rejected.findViewById(R.id.et_shop_name)).getText().toString());
        // Two children here are the stored photo and the add button.
        assertEquals(2, ((ViewGroup) rejected.findViewById(R.id.layout_photo_container)).getChildCount());
        // Sent again with new passwords only: the images come from the first application.
        fill(rejected, R.id.et_password, "pw9999", R.id.et_confirm_password, "pw9999");
        AppRun.click(rejected.findViewById(R.id.tv_add));
        AppRun.until("the review panel", () -> AppRun.texts(rejected).contains("信息审核中"));
        JsonObject again = AppRun.api("GET", "user/getstoresettled").getAsJsonObject().getAsJsonObject("store");
        assertEquals("pw9999", str(again, "store_login_password"));
        // The resent application keeps the first one's image URLs exactly.
        for (String image : new String[]{"store_logo", "store_photo", "store_license"}) {
            assertEquals(str(store, image), str(again, image));
        }

        // Status "1" with no reason approves the application, and the screen then shows the
        // download entry and no form.
        AppRun.server().reviewStore(mobile, "1", "");
        Activity approved = MyTab.enter(main, R.id.tv_shops_in);
        AppRun.until("the approval", () -> AppRun.texts(approved).contains("审核通过"));
        assertEquals(View.VISIBLE, approved.findViewById(R.id.tv_download).getVisibility());
        assertEquals(View.GONE, approved.findViewById(R.id.layout_apply).getVisibility());
    }

    /**
     * Returns the toast that the tap leaves, so each validation step can be asserted by its
     * message.
     */
    private static String submit(Activity apply) {
        AppRun.click(apply.findViewById(R.id.tv_add));
        return AppRun.toast();
    }

    /** Adds a picked photo to the container (the add button is its last child). */
    private static void upload(Activity apply, int addId, int containerId) throws Exception {
        // Expects the container to grow from the add button alone to 2 children, so it only fits
        // the first photo of an empty container.
        ViewGroup container = apply.findViewById(containerId);
        AppRun.click(apply.findViewById(addId));
        AppRun.pickImage(apply);
        AppRun.until("the upload", () -> container.getChildCount() == 2);
    }

    /**
     * Reads the arguments as id and text pairs. Each id must be an Integer, and an odd count would
     * fail on the missing text.
     */
    private static void fill(Activity screen, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) screen.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /**
     * A JSON null is turned into "null" so it can be joined and compared. A key that is missing
     * makes get return null and fails.
     */
    private static String str(JsonObject o, String key) {
        return o.get(key).isJsonNull() ? "null" : o.get(key).getAsString();
    }
}
