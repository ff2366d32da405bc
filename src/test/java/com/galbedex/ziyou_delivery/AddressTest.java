/*
 * Robolectric end-to-end tests of the address flows: listing and picking from the book, creating
 * an address through the map, editing and deleting, editor validation, moving an address on the
 * map, and DeliveryFragment filling its pickup and delivery fields from the book. Screens started
 * for a result are not run automatically: each test reads the started intent from the shadow,
 * launches that screen itself, and uses back() to deliver its result. Each test logs in under its
 * own phone number; newAddressThroughMapShowsInBook expects that account's book to hold only the
 * address it creates.
 */
package com.galbedex.ziyou_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.galbedex.ziyou_delivery.activity.AddressEditActivity;
import com.galbedex.ziyou_delivery.activity.AddressManagerActivity;
import com.galbedex.ziyou_delivery.activity.MapActivity;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.fragment.DeliveryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class AddressTest extends AppTest {
    // 地点表中的两处：长江中路（定位点）与合肥南站
    private static final String CHANGJIANG = "安徽省合肥市庐阳区逍遥津街道长江中路";
    /**
     * Both constants are full formatted addresses, exactly as MapActivity's label shows them.
     */
    private static final String NANZHAN = "安徽省合肥市包河区骆岗街道合肥南站";

    /**
     * Posts an address with a fixed province, city, district, phone and coordinates (31.7989,
     * 117.2897); only address, detail and name vary. The values are spliced into the JSON
     * unescaped, so they must not contain quotes or backslashes.
     */
    private static void create(String token, String address, String detail, String name) {
        post("delivery/user/address/create", "{\"province\":\"安徽省\",\"city\":\"合肥市\",\"district\":\"包河区\",\"address\":\""
                + address + "\",\"addressDetail\":\"" + detail + "\",\"userName\":\"" + name
                + "\",\"userPhone\":\"13900000000\",\"latitude\":\"31.7989\",\"longitude\":\"117.2897\"}", token);
    }

    /**
     * Started directly, not for a result, so the book's picking result is read from its shadow.
     */
    private static AddressManagerActivity book() {
        return launch(AddressManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class));
    }

    /**
     * Blocks through waitUntil until exactly count row views are attached, which also waits for
     * the list request to come back.
     */
    private static RecyclerView rows(Activity book, int count) {
        RecyclerView list = book.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getChildCount() == count);
        return list;
    }

    private static IntentForResult started(Activity from, Class<?> type) {
        // Takes the next started-for-result intent and fails unless it targets the expected class.
        IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    /** Waits for the child to finish and hands its result to the screen that started it. */
    private static void back(Activity from, Activity child) {
        waitUntil(child::isFinishing);
        // The child's own launching intent is passed back so the shadow can match it to the
        // request code it was started with.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Drags the map so that the point comes to its centre, as a finger would. */
    private static void drag(MapActivity map, LatLng to) {
        MapView view = map.findViewById(R.id.mapview);
        // The target's current screen point; pressing there and releasing at the centre pans the
        // map so the target ends up centred, which ends a camera move and starts a reverse lookup.
        Point p = view.getMap().getProjection().toScreenLocation(to);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void bookListsAddressesTapReturnsOneEditIconOpensEditor() {
        String token = loginAs("13910000101");
        create(token, "合肥南站", "1号", "张三");
        create(token, "长江中路", "2号", "李四");
        AddressManagerActivity book = book();
        RecyclerView list = rows(book, 2);
        // The row joins province, city, district, address and detail: "安徽省" + "合肥市" + "包河区" +
        // "长江中路" + "2号".
        assertEquals("安徽省合肥市包河区长江中路2号", text(list.getChildAt(1), R.id.tv_address));
        assertEquals("李四", text(list.getChildAt(1), R.id.tv_user_name));

        // The edit icon opens the editor with FLAG 1 (an existing address) and the row's own bean.
        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        IntentForResult edit = started(book, AddressEditActivity.class);
        assertEquals(1, edit.intent.getIntExtra("FLAG_TAG", 0));
        assertEquals("张三", ((AddressBean) edit.intent.getSerializableExtra("DATA_TAG")).userName);

        // Tapping the row itself makes the book act as a picker: it finishes with the bean as
        // DATA_TAG.
        list.getChildAt(1).performClick();
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(book).getResultIntent().getSerializableExtra("DATA_TAG");
        assertEquals("长江中路", picked.address);
        // The code is assigned by the server and only its prefix is checked.
        assertTrue(picked.addressCode.startsWith("AD"));
    }

    @Test
    public void newAddressThroughMapShowsInBook() {
        loginAs("13910000102");
        AddressManagerActivity book = book();
        book.findViewById(R.id.btn_create_address).performClick();
        IntentForResult toMap = started(book, MapActivity.class);
        assertEquals(998, toMap.requestCode);
        // No extras means MapActivity sees lat and lon as 0.0 and starts from the device's
        // location.
        assertNull(toMap.intent.getExtras());
        MapActivity map = launch(MapActivity.class, toMap.intent);
        // The located point resolves to CHANGJIANG, which then fills the label.
        waitUntil(() -> CHANGJIANG.equals(text(map.getWindow().getDecorView(), R.id.tv_position_target)));

        map.findViewById(R.id.tv_position_target).performClick();
        IntentForResult toEdit = started(map, AddressEditActivity.class);
        assertEquals(0, toEdit.intent.getIntExtra("FLAG_TAG", -1));
        AddressEditActivity edit = launch(AddressEditActivity.class, toEdit.intent);
        // The editor receives the map's remainder: "安徽省合肥市庐阳区" is removed from CHANGJIANG.
        assertEquals("逍遥津街道长江中路", text(edit.getWindow().getDecorView(), R.id.et_basic_address));
        // FLAG 0 marks a new address, so there is nothing to delete.
        assertEquals(View.GONE, edit.findViewById(R.id.btn_del_address).getVisibility());
        type(edit, R.id.et_address_detail, "3栋301");
        type(edit, R.id.et_user_name, "赵六");
        type(edit, R.id.et_user_phone, "13900000006");
        edit.findViewById(R.id.btn_save_address).performClick();
        // The order matters: the map only finishes once it has received the editor's RESULT_OK,
        // and only then can its result reach the book.
        back(map, edit);
        back(book, map);

        RecyclerView list = rows(book, 1);
        // The saved row shows the full formatted address followed by the typed detail.
        assertEquals(CHANGJIANG + "3栋301", text(list.getChildAt(0), R.id.tv_address));
        assertEquals("赵六", text(list.getChildAt(0), R.id.tv_user_name));
    }

    @Test
    public void editorSavesChangesAndDeletes() {
        String token = loginAs("13910000103");
        create(token, "合肥南站", "1号", "张三");
        create(token, "长江中路", "2号", "李四");
        AddressManagerActivity book = book();
        RecyclerView list = rows(book, 2);
        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        AddressEditActivity edit = launch(AddressEditActivity.class, started(book, AddressEditActivity.class).intent);
        // An existing address can be deleted, unlike a new one.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_del_address).getVisibility());
        type(edit, R.id.et_user_name, "王五");
        edit.findViewById(R.id.btn_save_address).performClick();
        back(book, edit);
        // After the save the same row shows the new name and the count stays 2, so editing updates
        // the address in place.
        waitUntil(() -> "王五".equals(text(list.getChildAt(0), R.id.tv_user_name)));
        assertEquals(2, list.getChildCount());

        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        AddressEditActivity del = launch(AddressEditActivity.class, started(book, AddressEditActivity.class).intent);
        // Deleting the first row leaves only the second address in the book.
        del.findViewById(R.id.btn_del_address).performClick();
        back(book, del);
        rows(book, 1);
        assertEquals("李四", text(list.getChildAt(0), R.id.tv_user_name));
    }

    @Test
    public void editorAsksForEachEmptyFieldInOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressEditActivity.class);
        // An empty bean gives the editor blank fields, so each save stops at the first empty one.
        intent.putExtra("DATA_TAG", new AddressBean());
        AddressEditActivity edit = launch(AddressEditActivity.class, intent);
        View save = edit.findViewById(R.id.btn_save_address);
        save.performClick();
        // The fields are checked in a fixed order: address, door number, name, phone. Each step
        // fills one field and expects the next prompt.
        assertEquals("请先输入地址", toast());
        type(edit, R.id.et_basic_address, "长江中路");
        save.performClick();
        assertEquals("请先输入门牌号", toast());
        type(edit, R.id.et_address_detail, "1号");
        save.performClick();
        assertEquals("请先输入姓名", toast());
        type(edit, R.id.et_user_name, "张三");
        save.performClick();
        assertEquals("请先输入电话号码", toast());
        // The phone is never filled, so the editor must still be open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void addressMovedOnMapKeepsItsCodeAndSaves() {
        String token = loginAs("13910000104");
        create(token, "合肥南站", "1号", "张三");
        AddressManagerActivity book = book();
        RecyclerView list = rows(book, 1);
        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        AddressEditActivity edit = launch(AddressEditActivity.class, started(book, AddressEditActivity.class).intent);
        edit.findViewById(R.id.iv_to_position).performClick();
        IntentForResult toMap = started(edit, MapActivity.class);
        // Opened from the editor with FLAG 1, so the map returns its bean instead of opening
        // another editor.
        assertEquals(1, toMap.intent.getIntExtra("FLAG_TAG", 0));
        MapActivity map = launch(MapActivity.class, toMap.intent);
        // The stored coordinates are passed on, so the map starts there instead of locating and
        // shows NANZHAN.
        waitUntil(() -> NANZHAN.equals(text(map.getWindow().getDecorView(), R.id.tv_position_target)));
        // 直辖市：格式化地址里市名只出现一次
        drag(map, new LatLng(31.230416, 121.473701));
        // Shanghai is a municipality: its formatted address has "上海市" only once.
        waitUntil(() -> "上海市黄浦区南京东路街道人民大道200号".equals(text(map.getWindow().getDecorView(), R.id.tv_position_target)));
        map.findViewById(R.id.tv_position_target).performClick();
        back(edit, map);

        // Only the district is removed after the shared province and city name, following
        // MapActivity's prefix stripping.
        assertEquals("南京东路街道人民大道200号", text(edit.getWindow().getDecorView(), R.id.et_basic_address));
        // A moved address starts with an empty door number, which has to be typed again.
        assertEquals("", text(edit.getWindow().getDecorView(), R.id.et_address_detail));
        type(edit, R.id.et_address_detail, "5号");
        edit.findViewById(R.id.btn_save_address).performClick();
        back(book, edit);
        // Only the tail of the row text is checked; the count check that follows shows the address
        // was updated in place, not added.
        waitUntil(() -> text(list.getChildAt(0), R.id.tv_address).endsWith("黄浦区南京东路街道人民大道200号5号"));
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void deliveryFragmentShowsAddressesPickedFromBook() {
        String token = loginAs("13910000105");
        create(token, "合肥南站", "1号", "张三");
        create(token, "长江中路", "2号", "李四");
        // A bare FragmentActivity hosts the fragment, so the book is started from the host
        // activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeliveryFragment fragment = new DeliveryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        int[] fields = {R.id.tv_pickup_address, R.id.tv_delivery_address};
        // Pass i taps field i and picks row i: pickup gets the first address, delivery the second.
        for (int i = 0; i < 2; i++) {
            fragment.getView().findViewById(fields[i]).performClick();
            AddressManagerActivity book = launch(AddressManagerActivity.class, started(host, AddressManagerActivity.class).intent);
            rows(book, 2).getChildAt(i).performClick();
            back(host, book);
        }
        // The fragment shows only the address and the detail, without province, city or district.
        assertEquals("合肥南站1号", text(fragment.getView(), R.id.tv_pickup_address));
        assertEquals("长江中路2号", text(fragment.getView(), R.id.tv_delivery_address));
    }
}
