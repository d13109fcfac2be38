/*
 * Checks how the place shown in the home header's left text changes. The changes come from
 * LocationActivity, from place search in AddressActivity, and from the saved address list with its
 * add, edit and delete screens. setUp logs in and waits until home shows HERE. openLocation then
 * opens the location screen from that text and waits for the same address there. A pick travels
 * back by AppRun.result, from a finishing child screen to its parent. Server state is checked
 * directly with AppRun.api calls.
 */
package com.mellemex.caihuaprogram.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mellemex.caihuaprogram.AppRun;
import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.view.home.activity.AddAddressActivity;
import com.mellemex.caihuaprogram.view.home.activity.AddressActivity;
import com.mellemex.caihuaprogram.view.home.activity.LocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The place shown on home, from the current location, a place search or a saved address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class LocationTest {

    /**
     * The address the current location resolves to. Both home and the location screen start from
     * it.
     */
    private static final String HERE = "浙江省舟山市定海区临城街道翁山路66号";

    private FragmentActivity main;
    /**
     * The home header's tv_left text, which every pick must end up changing.
     */
    private TextView shown;

    @Before
    public void setUp() throws Exception {
        main = AppRun.login(AppRun.newMobile());
        shown = main.getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.tv_left);
        AppRun.until("the current location on home", () -> HERE.equals(shown.getText().toString()));
    }

    private LocationActivity openLocation() {
        AppRun.click(shown);
        LocationActivity location = AppRun.next();
        AppRun.until("the current location", () -> HERE.equals(text(location, R.id.tv_location_address)));
        return location;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A place search for keyword in AddressActivity, returning its list once results show. */
    private static RecyclerView searchPlaces(AddressActivity search, String keyword) {
        // No search button is pressed: the typed text alone starts the search, and the idle gives
        // its replies time to arrive.
        type(search, R.id.et_address, keyword);
        RecyclerView places = search.findViewById(R.id.recycler_view);
        AppRun.idle(100);
        return places;
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View view) {
        // Both events share one down time, as a single gesture must. The idle past the long-press
        // timeout lets the long press fire before the finger lifts.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppRun.idle(ViewConfiguration.getLongPressTimeout() + 200);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // Idles once more so that work posted by the lift runs.
        AppRun.idle(0);
    }

    @Test
    public void searchedPlaceAndCurrentLocationShowOnHome() throws Exception {
        LocationActivity location = openLocation();
        AppRun.click(location.findViewById(R.id.tv_search));
        AddressActivity search = AppRun.next();
        // typed fast: the earlier keyword's results come in first, and the later ones replace them
        type(search, R.id.et_address, "千岛路");
        RecyclerView places = searchPlaces(search, "临城街道");
        // 10 a page: the last row shown asks for the next page, two more, one without coordinates
        assertEquals(12, places.getAdapter().getItemCount());
        // Row 11 is the result without coordinates. Picking it is refused with a toast, and the
        // search stays open.
        View district = AppRun.row(places, 11);
        assertEquals("临城街道 | 浙江省舟山市定海区临城街道", AppRun.texts(district));
        AppRun.click(district);
        assertEquals("请选择具体地址", AppRun.toast());
        assertFalse(search.isFinishing());

        // Row 0 is a result of the later keyword, which shows the earlier keyword's rows were
        // replaced.
        View road = AppRun.row(places, 0);
        assertEquals("千岛路 | 浙江省舟山市定海区临城街道千岛路", AppRun.texts(road));
        AppRun.click(road);
        assertTrue(search.isFinishing());
        // The pick goes back to the location screen, which finishes and passes it on to main.
        AppRun.result(location, search);
        assertTrue(location.isFinishing());
        AppRun.result(main, location);
        // Back on main, the home header shows the searched place's full address.
        AppRun.back(main);
        assertEquals("浙江省舟山市定海区临城街道千岛路", shown.getText().toString());

        // the current location, picked again
        location = openLocation();
        // Tapping the current location row picks it and restores HERE on home.
        AppRun.click(location.findViewById(R.id.tv_location_address));
        AppRun.result(main, location);
        assertEquals(HERE, shown.getText().toString());
    }

    @Test
    public void savedAddressesAddEditDeleteAndPick() throws Exception {
        // An address is saved through the API before the screen opens, so the list starts with one
        // address after row 0.
        AppRun.api("GET", "user/addaddress", "address_name", "李四", "mobile", "13900000001", "address_location", "定海古城",
                "address_detail", "总府弄3号", "address_lat", "30.0113", "address_lng", "122.1054", "is_default", "0");
        LocationActivity location = openLocation();
        RecyclerView saved = location.findViewById(R.id.recycleView);
        // A saved row shows location and detail joined by a space, then the name, the mobile and
        // the edit text.
        assertEquals("定海古城 总府弄3号 | 李四 | 13900000001 | 编辑", AppRun.texts(AppRun.row(saved, 1)));

        // a new address: all fields and a searched position are needed, and an 11-digit mobile
        AppRun.click(location.findViewById(R.id.tv_right));
        AddAddressActivity add = AppRun.next();
        type(add, R.id.et_name, "王五");
        // This mobile has only ten digits. The first tap still fails on the missing position,
        // because completeness is checked before the mobile.
        type(add, R.id.et_mobile, "1390000000");
        type(add, R.id.et_detail, "3号楼201");
        AppRun.click(add.findViewById(R.id.tv_add));
        assertEquals("请完善内容", AppRun.toast());
        AppRun.click(add.findViewById(R.id.tv_position));
        AddressActivity search = AppRun.next();
        AppRun.click(AppRun.row(searchPlaces(search, "新城商业广场"), 0));
        AppRun.result(add, search);
        // The picked place's address fills the position field.
        assertEquals("浙江省舟山市定海区临城街道千岛路255号", text(add, R.id.tv_position));
        AppRun.click(add.findViewById(R.id.tv_add));
        assertEquals("请输入正确手机号", AppRun.toast());
        type(add, R.id.et_mobile, "13900000002");
        AppRun.click(add.findViewById(R.id.tv_add));
        AppRun.until("the address saved", add::isFinishing);
        assertEquals("操作成功", AppRun.toast());
        AppRun.back(location);
        // A count of 3 is the row at position 0 plus two addresses.
        AppRun.until("two addresses", () -> saved.getAdapter().getItemCount() == 3);
        assertEquals("浙江省舟山市定海区临城街道千岛路255号 3号楼201 | 王五 | 13900000002 | 编辑",
                AppRun.texts(AppRun.row(saved, 2)));
        // The new address, second in the server's list, holds the coordinates that came with the
        // searched place.
        JsonObject made = AppRun.api("GET", "user/getaddress").getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("29.9893", made.get("address_lat").getAsString());
        assertEquals("122.1941", made.get("address_lng").getAsString());

        // edit the first one
        AppRun.click(AppRun.row(saved, 1).findViewById(R.id.tv_edit));
        AddAddressActivity edit = AppRun.next();
        // The edit screen opens already filled from the saved row.
        assertEquals("李四", text(edit, R.id.et_name));
        type(edit, R.id.et_name, "李四四");
        AppRun.click(edit.findViewById(R.id.tv_add));
        AppRun.until("the address edited", edit::isFinishing);
        AppRun.back(location);
        AppRun.until("the edit shown", () -> AppRun.texts(AppRun.row(saved, 1)).contains("李四四"));

        // long-press deletes it, and the press does not pick the address too
        longPress(AppRun.row(saved, 1));
        // A long press alone must not finish the screen the way a pick does.
        assertFalse(location.isFinishing());
        // The delete button is in the dialog the long press opens.
        AppRun.click(AppRun.dialog().findViewById(R.id.btn_address_delete));
        AppRun.until("one address", () -> saved.getAdapter().getItemCount() == 2);
        JsonArray left = AppRun.api("GET", "user/getaddress").getAsJsonArray();
        assertEquals(1, left.size());
        assertEquals("王五", left.get(0).getAsJsonObject().get("address_name").getAsString());

        // picking a saved address shows its detail on home
        AppRun.click(AppRun.row(saved, 1));
        AppRun.result(main, location);
        // Picking a saved address shows only its detail on home, not the full location.
        assertEquals("3号楼201", shown.getText().toString());
    }
}
