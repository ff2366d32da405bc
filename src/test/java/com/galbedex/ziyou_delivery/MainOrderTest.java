/*
 * Exercises Main3Activity's map and order form against the backend. The helpers log a user in and
 * store two addresses with raw posts, then fill the form the way a user would. Each address field
 * opens AddressManagerActivity for a result, a row click there is handed back, the time comes from
 * a dialog, and the goods name is typed in. The tests cover geocoding toasts after camera moves,
 * permission results, the remark screen, when a price is requested, placing an order, and the
 * order of the missing-field toasts.
 */
package com.galbedex.ziyou_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.galbedex.ziyou_delivery.activity.AddressManagerActivity;
import com.galbedex.ziyou_delivery.activity.Main3Activity;
import com.galbedex.ziyou_delivery.activity.OrderPayActivity;
import com.galbedex.ziyou_delivery.activity.TaskRemarkActivity;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.common.CommonAppConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MainOrderTest extends AppTest {
    /**
     * This is the geocoded text expected at 31.866942,117.282699, which is both the amap.fix
     * property and the first stored address. The map tests wait for it as a toast.
     */
    private static final String XIAOYAOJIN = "安徽省合肥市庐阳区逍遥津街道";

    private static Main3Activity main() {
        // The intent carries no extras, so the activity starts with an empty form.
        return launch(Main3Activity.class, new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
    }

    /** Logs in and stores two addresses on the server: 逍遥津 and 合肥南站. */
    private static String userWithAddresses(String phone) {
        String token = loginAs(phone);
        // The tests expect this address as row 0 of the address book and the next one as row 1.
        // They check this through the field texts after picking row 0 for pickup and row 1 for
        // delivery.
        post("delivery/user/address/create", "{\"userName\":\"张三\",\"userPhone\":\"" + phone + "\",\"latitude\":\"31.866942\",\"longitude\":\"117.282699\","
                + "\"province\":\"安徽省\",\"city\":\"合肥市\",\"district\":\"庐阳区\",\"address\":\"长江中路\",\"addressDetail\":\"1号\"}", token);
        post("delivery/user/address/create", "{\"userName\":\"李四\",\"userPhone\":\"" + phone + "\",\"latitude\":\"31.7989\",\"longitude\":\"117.2897\","
                + "\"province\":\"安徽省\",\"city\":\"合肥市\",\"district\":\"包河区\",\"address\":\"合肥南站\",\"addressDetail\":\"2号门\"}", token);
        return token;
    }

    /** Taps the field, picks the row in the address book and hands its result back. */
    private static void pick(Main3Activity main, int field, int row, int requestCode) {
        main.findViewById(field).performClick();
        // The request code identifies the asking field: 997 for pickup and 996 for delivery in the
        // calls here.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        AddressManagerActivity book = launch(AddressManagerActivity.class, request.intent);
        RecyclerView list = book.findViewById(R.id.recyclerview);
        // The list fills from the server on another thread, so the helper waits until both stored
        // addresses are present.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The list is measured and laid out by hand so view holders exist for the rows before one
        // is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The row click has set the address book's result. Its code and intent are delivered to
        // main's onActivityResult, as the framework does when the book closes.
        shadowOf(main).receiveResult(request.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
    }

    private static void pickTime(Main3Activity main) {
        main.findViewById(R.id.tv_select_time).performClick();
        // The picker is the latest dialog. Confirming it straight away keeps its initial value,
        // which the form test checks lies within two minutes of now.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请选择时间", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Both addresses, the time and the goods, as a user fills them in. */
    private static Main3Activity filledForm(String phone) {
        userWithAddresses(phone);
        Main3Activity main = main();
        // Row 0 (长江中路1号) becomes the pickup address and row 1 (合肥南站2号门) the delivery address.
        pick(main, R.id.tv_pickup_address, 0, 997);
        pick(main, R.id.tv_delivery_address, 1, 996);
        pickTime(main);
        ((TextView) main.findViewById(R.id.et_select_good)).setText("文件");
        return main;
    }

    @Test
    public void mapFollowsTheFixAndGeocodesEachCameraStop() throws Exception {
        // The permissions are granted before launch so the location fix starts at once and the
        // first camera stop is geocoded to XIAOYAOJIN.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Main3Activity.permission);
        Main3Activity main = main();
        waitToast(XIAOYAOJIN);

        // drag the map so that 合肥南站 comes to the centre
        MapView map = main.findViewById(R.id.map);
        // This is the screen point of the 合肥南站 coordinates. Dragging from it to the view centre
        // pans the map until those coordinates sit at the centre.
        Point from = map.getMap().getProjection().toScreenLocation(new LatLng(31.7989, 117.2897));
        float cx = map.getWidth() / 2f, cy = map.getHeight() / 2f;
        // The drag is one down, one move and one up, all with the same timestamp and no meta
        // state.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cx, cy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx, cy, 0));
        waitToast("安徽省合肥市包河区骆岗街道");
        // locationMarker is private, so reflection reads it to check that its title follows the
        // geocoded text.
        Field marker = Main3Activity.class.getDeclaredField("locationMarker");
        marker.setAccessible(true);
        assertEquals("安徽省合肥市包河区骆岗街道", ((Marker) marker.get(main)).getTitle());
    }

    @Test
    public void deniedPermissionsShowTheSettingsDialog() {
        Main3Activity main = main();
        // Launching the activity already requested the permissions under PERMISSION_REQUEST_CODE.
        assertEquals(Main3Activity.PERMISSION_REQUEST_CODE, shadowOf(main).getLastRequestedPermission().requestCode);
        // The first two of the four permissions are granted and the last two denied. The activity
        // answers with an alert that names location permission.
        main.onRequestPermissionsResult(Main3Activity.PERMISSION_REQUEST_CODE, Main3Activity.permission, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("定位权限"));
        // The queue is cleared so the only intent started afterwards comes from the dialog button.
        shadowOf(main).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idleFor(0) runs the tasks posted by the click before the started intent is read.
        idleFor(0);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen for this app is addressed with a package: URI.
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void grantedPermissionsStartTheLocationLayer() {
        Main3Activity main = main();
        waitToast(XIAOYAOJIN);
        ((MapView) main.findViewById(R.id.map)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.7989, 117.2897), 16f));
        waitToast("安徽省合肥市包河区骆岗街道");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Main3Activity.permission);
        // A new int array holds zeros, and PERMISSION_GRANTED is 0.
        main.onRequestPermissionsResult(Main3Activity.PERMISSION_REQUEST_CODE, Main3Activity.permission, new int[4]); // all PERMISSION_GRANTED
        waitToast(XIAOYAOJIN); // the layer's fix brings the camera back
    }

    @Test
    public void orderFormTakesAddressesTimeGoodsAndRemark() throws Exception {
        Main3Activity main = filledForm("13800050001");
        assertEquals("长江中路1号", text(main, R.id.tv_pickup_address));
        assertEquals("合肥南站2号门", text(main, R.id.tv_delivery_address));
        // The picked time is shown as yyyy-MM-dd HH:mm in the default locale. The two-minute
        // window covers the truncated minute and the time the test takes.
        long picked = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(text(main, R.id.tv_select_time)).getTime();
        assertTrue(Math.abs(picked - System.currentTimeMillis()) < 120000);

        main.findViewById(R.id.tv_fill_remark).performClick();
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        TaskRemarkActivity remark = launch(TaskRemarkActivity.class, request.intent);
        ((TextView) remark.findViewById(R.id.et_input_remark)).setText("轻放易碎");
        // The counter shows length/200, and 轻放易碎 is four characters.
        assertEquals("4/200", text(remark, R.id.tv_input_num));
        remark.findViewById(R.id.btn_finish).performClick();
        // The remark result is handed back by hand, in the same way as in pick.
        shadowOf(main).receiveResult(request.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("轻放易碎", text(main, R.id.tv_fill_remark));
    }

    @Test
    public void priceIsAskedOnlyOnceAllFourFieldsAreSet() throws Exception {
        userWithAddresses("13800050002");
        Main3Activity main = main();
        pick(main, R.id.tv_pickup_address, 0, 997);
        pick(main, R.id.tv_delivery_address, 1, 996);
        ((TextView) main.findViewById(R.id.et_select_good)).setText("文件");
        // time missing: no request, so no price comes back
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals("", text(main, R.id.tv_total_fee));
        assertFalse(main.findViewById(R.id.btn_submit).isEnabled());

        pickTime(main);
        // Setting the time completes the four fields, which starts the price request. The submit
        // button is enabled when the answer arrives.
        waitUntil(() -> main.findViewById(R.id.btn_submit).isEnabled());
        // The fee and distance come from the backend's quote for the two stored addresses.
        assertEquals("￥23.19", text(main, R.id.tv_total_fee));
        assertEquals("7.59公里", text(main, R.id.tv_distance));
        ((TextView) main.findViewById(R.id.et_select_good)).setText("");
        assertFalse(main.findViewById(R.id.btn_submit).isEnabled());

        // the pickup address is gone from the server: the price request fails with its message
        Field pickup = Main3Activity.class.getDeclaredField("pickUpaddress");
        pickup.setAccessible(true);
        // The delete call takes the bare code as a JSON string body.
        post("delivery/user/address/delete", "\"" + ((AddressBean) pickup.get(main)).addressCode + "\"", CommonAppConfig.getInstance().getToken());
        ((TextView) main.findViewById(R.id.et_select_good)).setText("书");
        waitToast("地址不存在");
    }

    @Test
    public void placingAnOrderOpensItsPayScreen() {
        Main3Activity main = filledForm("13800050003");
        View submit = main.findViewById(R.id.btn_submit);
        waitUntil(submit::isEnabled);
        // The queue is cleared so the next started activity can only come from the submit.
        shadowOf(main).clearNextStartedActivities();
        submit.performClick();
        // Creating the order is asynchronous. peekNextStartedActivity waits without consuming the
        // intent, which the next line then takes.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen's DATA_TAG must match the orderSn of an order the server now lists for
        // this user.
        String orders = post("delivery/user/order/task/page", "{}", CommonAppConfig.getInstance().getToken());
        assertTrue(orders.contains("\"orderSn\":\"" + pay.getStringExtra("DATA_TAG") + "\""));
    }

    @Test
    public void submitToastsTheFirstMissingFieldInFormOrder() {
        Main3Activity main = main();
        View submit = main.findViewById(R.id.btn_submit);
        submit.performClick();
        assertEquals("请选择取件地址！", toast());
        // A locally built bean, returned as the address book's result, fills each address field
        // without the address book or any server addresses.
        AddressBean bean = new AddressBean();
        bean.address = "长江中路";
        bean.addressDetail = "1号";
        for (int field : new int[]{R.id.tv_pickup_address, R.id.tv_delivery_address}) {
            main.findViewById(field).performClick();
            // Each field click starts an activity for a result. Answering it with RESULT_OK and
            // the bean under DATA_TAG fills that field.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("DATA_TAG", bean));
            submit.performClick();
            assertEquals(field == R.id.tv_pickup_address ? "请选择收件地址！" : "请选择取件时间！", toast());
        }
        pickTime(main);
        submit.performClick();
        assertEquals("请填写物品名称！", toast());
    }
}
