package com.mellemex.caihuaprogram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.request.target.ViewTarget;
import com.mellemex.caihuaprogram.model.https.RetrofitFactory;
import com.mellemex.caihuaprogram.utils.LocationBaiduUtils;
import com.mellemex.caihuaprogram.utils.SpManager;
import com.mellemex.caihuaprogram.utils.WechatShareManager;

import org.greenrobot.eventbus.EventBus;
import stubserver.ShopServer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellemex.caihuaprogram.application.MyApplication;
import com.mellemex.caihuaprogram.entiy.UserData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Runs the app as Android would under Robolectric: starts screens from their intents, follows the
 * screens they start, waits for the server's replies, and reads what a screen shows.
 */
public final class AppRun {

    /** The screens started so far; a finishing one is destroyed, as Android would. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private static ShopServer server;
    private static int mobiles;

    private AppRun() {
    }

    /** The shop server stand-in on a free port of this machine, with the app pointed at it. */
    public static ShopServer server() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
        }
        pointAt(server.baseUrl());
        return server;
    }

    /** A phone number no test has used yet in this run, so each test has its own new user. */
    public static String newMobile() {
        return String.format("139%04d%04d", (int) (System.nanoTime() % 10000), ++mobiles);
    }

    /**
     * Signs a new user in through the login screen with the code the server made, grants the
     * permissions the main screen asks for (as a user would), and returns the main screen.
     */
    public static <T extends Activity> T login(String mobile) throws Exception {
        server();
        grantPermissions();
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(),
                com.mellemex.caihuaprogram.view.login.activity.LoginActivity.class));
        signIn(login, mobile);
        return next();
    }

    /** Allows the permissions the main screen asks for, as a user would. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * On the login screen: types the phone, asks for a code, types the one the server made, agrees
     * and logs in; returns once the login screen closes. The server must be started.
     */
    public static void signIn(Activity login, String mobile) {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        click(login.findViewById(R.id.tv_countdown));
        until("the login code", () -> server.lastCode(mobile) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastCode(mobile));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        idle(0);
        click(login.findViewById(R.id.tv_login));
        until("the main screen", login::isFinishing);
    }

    /**
     * Starts each test as a new process would, before Robolectric makes its application (the
     * FreshProcess plugin calls this): the last test's screens are destroyed, so their calls are
     * dropped, and what the last run left in static state is cleared: the app's singletons,
     * EventBus's subscribers, Glide's tag flag (MyApplication.onCreate's ViewTarget.setTagId throws
     * once an image was shown) and the server's data. The screens go first: Robolectric's setup
     * runs the main thread before the new application exists, and a late reply to an old screen
     * (the home popup) would open a dialog there, whose window asks Robolectric for the application.
     */
    static void freshProcess() throws Exception {
        if (RuntimeEnvironment.application == null) {
            return; // the first test: no run before it
        }
        for (ActivityController<?> c : screens) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // onDestroy has run; its window can't be removed from a display Robolectric reset
            }
        }
        screens.clear();
        for (Class<?> c : new Class<?>[]{SpManager.class, LocationBaiduUtils.class, WechatShareManager.class}) {
            setStatic(c, "instance", null);
        }
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        if (server != null) {
            // each test starts from the seed, whatever earlier tests bought or ordered
            server.reset();
        }
    }

    /** Points the app at the server at baseUrl, as the base-URL setting does at start. */
    public static void pointAt(String baseUrl) throws Exception {
        System.setProperty(RetrofitFactory.BASE_URL_SETTING, baseUrl);
        setStatic(RetrofitFactory.class, "sRetrofit", null);
    }

    private static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Lets the main thread run what is due, then time pass by the given milliseconds. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        destroyFinished();
    }

    private static void destroyFinished() {
        for (ActivityController<?> c : new ArrayList<>(screens)) {
            if (c.get().isFinishing()) {
                screens.remove(c);
                c.pause().stop().destroy();
            }
        }
    }

    /** Runs the main thread until the condition holds (replies come from background threads). */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            destroyFinished();
            Throwable notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (AssertionError | RuntimeException e) {
                // e.g. a row that a list being reloaded doesn't hold yet
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what, notYet);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that an intent names, through create, start and resume. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            screens.add(controller);
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the last screen that the app asked to start, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent of the next screen the app asks to start, once a server reply has asked for one. */
    public static Intent startedAfterReply() {
        Intent[] next = new Intent[1];
        until("the next screen", () -> (next[0] = started()) != null);
        return next[0];
    }

    /** Opens the app from a shared link with these query parameters, and the screen it leads to. */
    public static <T extends Activity> T link(String query) {
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.parse("https://link.example/?" + query)));
        return next();
    }

    /** Starts the next screen that the app asked to start; fails if none was asked for. */
    public static <T extends Activity> T next() {
        Intent intent = started();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return start(intent);
    }

    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
        destroyFinished();
    }

    /** Taps a tab of the main screen's bottom bar: a radio button checks itself, with no click listener. */
    public static void tab(Activity main, int tabId) {
        main.findViewById(tabId).performClick();
        idle(0);
    }

    /** Picks a photo in the image picker that the screen opened: a real PNG written to a temp folder. */
    public static void pickImage(Activity screen) throws Exception {
        pickImages(screen, 1);
    }

    /** Picks this many photos at once in the image picker that the screen opened. */
    public static void pickImages(Activity screen, int count) throws Exception {
        Intent picker = started();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File image = Files.createTempDirectory("photos").resolve("photo.png").toFile();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
            paths.add(image.getPath());
        }
        Intent data = new Intent().putStringArrayListExtra("select_result", paths);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, data);
        idle(0);
    }

    /**
     * What a finger pulling the layout down sets off: the layout shows its spinner and calls its
     * listener (its own start animation, which would call it, doesn't run without drawing).
     */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        layout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Brings a screen to the front again, as Android does when the screen above it closes (pause, stop, restart, resume). */
    public static void back(Activity screen) {
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) {
                c.pause().stop().restart().resume();
            }
        }
        idle(0);
    }

    /** Hands the result that a finished screen set to the screen that started it for a result. */
    public static void result(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle(0);
    }

    /** The text of the last toast, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on top, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // the home popup (a new user's red packet, or the home banner) comes whenever its reply does
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.iv_banner) == null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The view of a list's row at an adapter position, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        until("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in " + list);
        }
        return holder.itemView;
    }

    /** Types into a text box and presses the keyboard's send key. */
    public static void send(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle(0);
    }

    /** The requests the app sent to a server path (e.g. "user/getbanner"), in order, as its HTTP log shows them. */
    public static List<String> sent(String path) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RetrofitLog")) {
            if (item.msg.matches(".*--> [A-Z]+ http://[^/]+/" + Pattern.quote(path) + "(\\?.*|\\s.*|)")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    /** The texts a screen shows, in layout order, joined by " | ". */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(out.length() > 0 ? " | " : "").append(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Calls the server's HTTP API as another client of the signed-in user would: the name/value
     * pairs go in the query with user_id and token. Returns the reply's data; a refusal fails.
     */
    public static JsonElement api(String method, String path, String... pairs) throws Exception {
        UserData user = MyApplication.getInstance().getUserData();
        StringBuilder query = new StringBuilder("user_id=" + user.getUser_id() + "&token=" + user.getToken());
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            query.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        return call(method, path + "?" + query);
    }

    /** Sends a request for a server path with its query (e.g. "user/code?mobile=..."); returns the reply's data, a refusal fails. */
    public static JsonElement call(String method, String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (reply.get("code").getAsInt() != 200) {
                throw new AssertionError(pathAndQuery + ": " + reply.get("msg"));
            }
            return reply.get("data");
        }
    }

    /**
     * Orders num of a goods through the API as the confirm screen does (cart/cart type 2, then
     * order/order): a group order for group goods, else a store order; delivered to a new address
     * or picked up. Returns the order as order/order gives it.
     */
    public static JsonObject order(String goodsId, int num, boolean delivery, String payType) throws Exception {
        JsonObject line = api("POST", "cart/cart", "type", "2", "goods_id", goodsId, "goods_num", String.valueOf(num)).getAsJsonObject();
        boolean group = line.has("group_count");
        String address = "0";
        if (delivery) {
            api("GET", "user/addaddress", "address_name", "张三", "mobile", "13800000000", "address_location", "舟山市定海区",
                    "address_detail", "解放路1号", "address_lat", "30.02", "address_lng", "122.11");
            JsonArray all = api("GET", "user/getaddress").getAsJsonArray();
            address = all.get(all.size() - 1).getAsJsonObject().get("address_id").getAsString();
        }
        JsonObject made = api("POST", "order/order", "store_id", group ? "0" : line.get("store_id").getAsString(),
                "address_id", address, "cart_ids", line.get("cart_id").getAsString(), "order_type", group ? "1" : "2",
                "is_self_delivery", delivery ? "0" : "1", "pay_type", payType, "is_user_integral", "0").getAsJsonObject();
        return api("GET", "order/order", "order_id", made.get("order_id").getAsString()).getAsJsonObject();
    }

    /** Holds the whole stock of a goods with an unpaid order, so that none is left to buy. */
    public static void holdStock(String goodsId) throws Exception {
        int stock = api("GET", "user/goodsdetail", "goods_id", goodsId).getAsJsonObject().get("goods_remain").getAsInt();
        order(goodsId, stock, false, "1");
    }

    /** A goods screen with no stock left shows it, and buying says "sold out" and opens nothing. */
    public static void refusesSoldOut(Activity detail) {
        org.junit.Assert.assertTrue(texts(detail).contains("库存0"));
        click(detail.findViewById(R.id.btn_pay_sure));
        org.junit.Assert.assertEquals("已售罄", toast());
        idle(100);
        org.junit.Assert.assertNull(started());
    }

    /** A goods screen whose goods the server no longer has: share and buy, with WeChat there, do nothing. */
    public static void refusesGoneGoods(Activity detail) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        until("the server's answer", () -> "商品不存在".equals(toast()));
        click(detail.findViewById(R.id.title_bar_right_layout));
        click(detail.findViewById(R.id.btn_pay_sure));
        idle(100);
        org.junit.Assert.assertNull(started());
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
