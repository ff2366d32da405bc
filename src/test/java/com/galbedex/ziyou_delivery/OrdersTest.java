/*
 * Drives the ordering screens under Robolectric against the `server` from `AppTest`. Each test
 * logs in with its own phone number, creates addresses and orders over HTTP, and moves some orders
 * forward with `server.riderMoves` or cancels them. It then launches the pay, detail, mine or
 * task-list activity and checks the text, images and visibility it shows, plus the activity or
 * dial intent it starts. The screens find their order through the `DATA_TAG` extra set by
 * `orderIntent`, and the helpers read side effects back through the shadow application and package
 * manager.
 */
package com.galbedex.ziyou_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.galbedex.ziyou_delivery.activity.AddressManagerActivity;
import com.galbedex.ziyou_delivery.activity.BaseNetActivity;
import com.galbedex.ziyou_delivery.activity.MineActivity;
import com.galbedex.ziyou_delivery.activity.OrderPayActivity;
import com.galbedex.ziyou_delivery.activity.OrderTaskActivity;
import com.galbedex.ziyou_delivery.activity.OrderTaskDetailActivity;
import com.galbedex.ziyou_delivery.activity.SettingActivity;
import com.galbedex.ziyou_delivery.common.MultipleLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrdersTest extends AppTest {
    /**
     * Each test appends its own digit, so no two tests log in with the same number.
     */
    private static final String PHONE = "1367788990";

    /**
     * Sends a GET with the login token in the `satoken` header and parses the whole body as a JSON
     * object. Any I/O or parse failure becomes an unchecked exception, so the calling test fails
     * at once. Also used for the cancel calls, whose reply is ignored.
     */
    private static JsonObject get(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("satoken", token);
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Creates count orders (flag 0) for the logged-in user between two new addresses; returns their numbers, oldest first. */
    private static String[] orders(String token, int count) {
        // The two addresses have different coordinates and serve as pickup and drop-off. Each
        // string is latitude,longitude, so `ll[0]` is the latitude and `ll[1]` the longitude.
        for (String p : new String[]{"31.86,117.28", "31.88,117.30"}) {
            String[] ll = p.split(",");
            post("delivery/user/address/create", "{\"userName\":\"张三\",\"userPhone\":\"13800000000\",\"address\":\"合肥" + p
                    + "\",\"addressDetail\":\"1号\",\"latitude\":\"" + ll[0] + "\",\"longitude\":\"" + ll[1] + "\"}", token);
        }
        // Creation replies are not read. The codes come from the list, whose first two entries are
        // taken as `from` and `to`, which holds while the user has no other addresses.
        JsonObject list = get("delivery/user/address/list", token);
        String from = list.getAsJsonArray("data").get(0).getAsJsonObject().get("addressCode").getAsString();
        String to = list.getAsJsonArray("data").get(1).getAsJsonObject().get("addressCode").getAsString();
        String[] sns = new String[count];
        for (int i = 0; i < count; i++) {
            // The product text carries the index so the orders differ. Each reply's `data.orderSn`
            // is stored at the same index, keeping creation order.
            String body = post("delivery/user/order/ride/create", "{\"orderType\":0,\"estimateTime\":" + System.currentTimeMillis()
                    + ",\"productInfo\":\"文件" + i + "\",\"pickupAddressCode\":\"" + from + "\",\"arriveAddressCode\":\"" + to + "\",\"remark\":\"轻放\"}", token);
            sns[i] = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("orderSn").getAsString();
        }
        return sns;
    }

    /**
     * Consumes the next activity the app started, checks that it is a dial intent, and returns the
     * URI part after the scheme; for `tel:123` that is `123`. Each call takes a new intent, so it
     * must follow the click that dialled.
     */
    private static String dialed() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getData().getSchemeSpecificPart();
    }

    /**
     * Registers the Alipay package with the shadow package manager, so the app's installed-app
     * check finds it. Before this, the pay button only toasts that Alipay is missing.
     */
    private static void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /**
     * Samples one middle pixel, so two bitmaps can be compared even if their sizes differ; a
     * 100x80 bitmap is read at (50,40).
     */
    private static int centre(Bitmap b) {
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * The order number travels in the `DATA_TAG` extra, the same key the pay screen sets when it
     * opens the detail screen.
     */
    private static Intent orderIntent(Class<?> type, String sn) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("DATA_TAG", sn);
    }

    @Test
    public void payOrder() {
        String token = loginAs(PHONE + "1");
        String sn = orders(token, 1)[0];
        JsonObject info = get("delivery/user/order/ride/info?orderSn=" + sn, token).getAsJsonObject("data");
        OrderPayActivity pay = launch(OrderPayActivity.class, orderIntent(OrderPayActivity.class, sn));
        // The price text appears only after the order info arrives, so the test waits for the
        // currency sign before comparing.
        waitUntil(() -> text(pay, R.id.tv_pay_price).startsWith("￥"));
        // The expected text joins the sign with the price read as a double, so a price of 12 gives
        // `￥12.0` and 12.5 gives `￥12.5`.
        assertEquals("￥" + info.get("price").getAsDouble(), text(pay, R.id.tv_pay_price));
        // The deadline is the server's `timeout` in milliseconds, formatted to the minute in the
        // default locale.
        assertEquals("支付截止时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(info.get("timeout").getAsLong())), text(pay, R.id.tv_last_pay_time));

        // With Alipay absent, the toast is read straight away without waiting.
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("未安装支付宝", toast());

        installAlipay();
        pay.findViewById(R.id.btn_pay).performClick();
        waitToast("支付宝支付失败");

        // A `9000` status makes the payment succeed. The `finally` puts back `6001` even if the
        // wait fails, so later tests don't see the success status.
        PayTask.sResultStatus = "9000";
        try {
            pay.findViewById(R.id.btn_pay).performClick();
            waitToast("支付宝支付成功");
        } finally {
            PayTask.sResultStatus = "6001";
        }
        // After success, the pay screen opens this order's detail screen.
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(OrderTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(sn, detail.getStringExtra("DATA_TAG"));
    }

    @Test
    public void payRefusedShowsServerMessage() {
        String token = loginAs(PHONE + "2");
        String sn = orders(token, 1)[0];
        get("delivery/user/order/ride/cancel?orderSn=" + sn, token);
        installAlipay();
        // The order was cancelled just before, so the server refuses payment and its message
        // becomes the toast.
        OrderPayActivity pay = launch(OrderPayActivity.class, orderIntent(OrderPayActivity.class, sn));
        pay.findViewById(R.id.btn_pay).performClick();
        waitToast("订单当前状态不可支付");
    }

    @Test
    public void mineOpensAddressesTasksSettings() {
        // Built through a controller rather than `launch`, so the test can destroy it and watch
        // `BaseNetActivity.activities` drop it.
        ActivityController<MineActivity> controller = Robolectric.buildActivity(MineActivity.class, new Intent()).setup();
        MineActivity mine = controller.get();
        int[] ids = {R.id.ll_my_address, R.id.ll_my_task, R.id.ll_my_setting};
        Class<?>[] types = {AddressManagerActivity.class, OrderTaskActivity.class, SettingActivity.class};
        // `getNextStartedActivity` consumes each intent, so every click must start exactly the
        // screen at the same index in `types`.
        for (int i = 0; i < ids.length; i++) {
            mine.findViewById(ids[i]).performClick();
            assertEquals(types[i].getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(BaseNetActivity.activities.contains(mine));
        controller.destroy();
        assertFalse(BaseNetActivity.activities.contains(mine));
    }

    /**
     * Native graphics mode gives decoded bitmaps real pixels, which the centre-pixel comparison
     * needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailPerFlag() {
        // Status image per order index: 0 unpaid, 1 to 4 moved by `riderMoves` with that count, 5
        // cancelled.
        int[] images = {R.mipmap.icon_order_refunding, R.mipmap.icon_wait_delivery, R.mipmap.icon_wait_delivery,
                R.mipmap.icon_wait_delivery, R.mipmap.icon_refund_success, R.mipmap.icon_refund_close};
        String token = loginAs(PHONE + "3");
        String[] sns = orders(token, 6);
        // `riderMoves` with 1 to 4 yields the awaiting-acceptance, awaiting-pickup, delivering and
        // delivered rows of `expected`.
        for (int i = 1; i <= 4; i++) server.riderMoves(sns[i], i);
        get("delivery/user/order/ride/cancel?orderSn=" + sns[5], token);
        // Built with `"" +` a double so it matches the pay button text; a price of 12 gives
        // `立即支付￥12.0`.
        String price = "" + get("delivery/user/order/ride/info?orderSn=" + sns[0], token).getAsJsonObject("data").get("price").getAsDouble();
        // Each row is the status text, a space, then btn_1|btn_2|btn_3, with `-` for any button
        // that is not visible.
        String[] expected = {
                "待支付 联系客服|立即支付￥" + price + "|-",
                "待接单 取消订单|联系客服|-",
                "待取货 取消订单|联系客服|-",
                "配送中 -|联系客服|联系骑手",
                "已送达 -|联系客服|联系骑手",
                "已取消 联系客服|联系骑手|-"};
        for (int i = 0; i < sns.length; i++) {
            OrderTaskDetailActivity detail = launch(OrderTaskDetailActivity.class, orderIntent(OrderTaskDetailActivity.class, sns[i]));
            // Waits for the order number so the info reply has been applied before any view is
            // read.
            waitUntil(() -> !text(detail, R.id.tv_order_no).isEmpty());
            ImageView image = detail.findViewById(R.id.iv_order_status);
            waitUntil(() -> image.getDrawable() != null);
            assertEquals(centre(BitmapFactory.decodeResource(detail.getResources(), images[i])),
                    centre(((BitmapDrawable) image.getDrawable()).getBitmap()));
            StringBuilder row = new StringBuilder(text(detail, R.id.tv_task_status) + " ");
            for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3}) {
                TextView b = detail.findViewById(id);
                // Any visibility other than `VISIBLE` prints as `-`, and no separator follows
                // btn_3.
                row.append(b.getVisibility() == View.VISIBLE ? b.getText() : "-").append(id == R.id.btn_3 ? "" : "|");
            }
            assertEquals(expected[i], row.toString());
            // The payment-deadline line shows only for the unpaid order at index 0.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, detail.findViewById(R.id.tv_task_lasttime).getVisibility());
        }
    }

    @Test
    public void detailCopyCallCancelPay() {
        String token = loginAs(PHONE + "4");
        String[] sns = orders(token, 4);
        // `sns[0]` stays unpaid; `sns[1]` to `sns[3]` are moved one, two and three steps further
        // down.
        OrderTaskDetailActivity detail = launch(OrderTaskDetailActivity.class, orderIntent(OrderTaskDetailActivity.class, sns[0]));
        waitUntil(() -> !text(detail, R.id.tv_order_no).isEmpty());
        detail.findViewById(R.id.tv_copy_no).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sns[0], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", toast());
        // On the unpaid order, btn_1 calls customer service and btn_2 opens the pay screen for
        // this order.
        detail.findViewById(R.id.btn_1).performClick();
        assertEquals("000-0000000", dialed());
        detail.findViewById(R.id.btn_2).performClick();
        assertEquals(sns[0], next(detail, OrderPayActivity.class).getIntent().getStringExtra("DATA_TAG"));

        server.riderMoves(sns[1], 1);
        OrderTaskDetailActivity waiting = launch(OrderTaskDetailActivity.class, orderIntent(OrderTaskDetailActivity.class, sns[1]));
        waitUntil(() -> text(waiting, R.id.tv_task_status).equals("待接单"));
        // Cancelling an order awaiting acceptance asks for confirmation, and the positive button
        // sends it.
        waiting.findViewById(R.id.btn_1).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> text(waiting, R.id.tv_task_status).equals("已取消"));

        server.riderMoves(sns[2], 2);
        OrderTaskDetailActivity taken = launch(OrderTaskDetailActivity.class, orderIntent(OrderTaskDetailActivity.class, sns[2]));
        waitUntil(() -> text(taken, R.id.tv_task_status).equals("待取货"));
        taken.findViewById(R.id.btn_1).performClick();
        waitUntil(() -> text(taken, R.id.tv_task_status).equals("已取消"));
        // The latest dialog is still the earlier one, so cancelling at the pickup stage went
        // through without asking.
        assertEquals(confirm, ShadowAlertDialog.getLatestAlertDialog());

        server.riderMoves(sns[3], 3);
        OrderTaskDetailActivity moving = launch(OrderTaskDetailActivity.class, orderIntent(OrderTaskDetailActivity.class, sns[3]));
        waitUntil(() -> text(moving, R.id.tv_task_status).equals("配送中"));
        // On a delivering order, btn_3 dials the rider.
        moving.findViewById(R.id.btn_3).performClick();
        assertEquals("13900000000", dialed());
    }

    /** The list of tab i, once that tab is selected and its page built. */
    private static RecyclerView list(OrderTaskActivity tasks, int i) {
        ((TabLayout) tasks.findViewById(R.id.tablayout)).getTabAt(i).select();
        // Pages are built after selection, so it waits until the fragment tagged `f` plus the
        // index exists and has a view before reading its list.
        waitUntil(() -> tasks.getSupportFragmentManager().findFragmentByTag("f" + i) != null
                && tasks.getSupportFragmentManager().findFragmentByTag("f" + i).getView() != null);
        return tasks.getSupportFragmentManager().findFragmentByTag("f" + i).getView().findViewById(R.id.recyclerview);
    }

    /** The status texts of the list's rows, top first. */
    private static String statuses(RecyclerView list) {
        StringBuilder s = new StringBuilder();
        // Counts only children attached to the RecyclerView, so items not laid out are left out of
        // the string.
        for (int i = 0; i < list.getChildCount(); i++) s.append(text(list.getChildAt(i), R.id.tv_order_status)).append(' ');
        return s.toString();
    }

    @Test
    public void taskTabsListOrders() {
        String token = loginAs(PHONE + "5");
        String[] sns = orders(token, 3);
        // `sns[0]` goes to awaiting acceptance and `sns[1]` to delivered, while `sns[2]` stays
        // unpaid.
        server.riderMoves(sns[0], 1);
        server.riderMoves(sns[1], 4);
        OrderTaskActivity tasks = launch(OrderTaskActivity.class, new Intent());
        TabLayout tabs = tasks.findViewById(R.id.tablayout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(' ');
        assertEquals("全部 待接单 待取货 配送中 已取消 已送达 ", titles.toString());
        RecyclerView all = list(tasks, 0);
        // The adapter holds all three orders even when fewer rows are laid out.
        waitUntil(() -> all.getAdapter().getItemCount() == 3);
        assertEquals("待支付 已送达 ", statuses(all)); // newest first, as many as fit
        // Tab 5 is the delivered tab, which holds only `sns[1]`.
        RecyclerView delivered = list(tasks, 5);
        waitUntil(() -> delivered.getChildCount() == 1);
        assertEquals("已送达 ", statuses(delivered));

        RecyclerView cancelled = list(tasks, 4);
        // The list sits in a `MultipleLayout` inside a `SmartRefreshLayout`. An empty result adds
        // a second child and hides the list.
        MultipleLayout layout = (MultipleLayout) cancelled.getParent();
        waitUntil(() -> layout.getChildCount() == 2);
        assertEquals(View.GONE, cancelled.getVisibility());
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());

        get("delivery/user/order/ride/cancel?orderSn=" + sns[2], token);
        ((SmartRefreshLayout) layout.getParent()).autoRefresh();
        // Lets the refresh run before polling.
        idleFor(1000);
        waitUntil(() -> cancelled.getAdapter().getItemCount() == 1 && cancelled.getChildCount() == 1);
        assertEquals(View.VISIBLE, cancelled.getVisibility());
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        // In the list a cancelled order reads `已关闭`, while the detail screen shows `已取消`.
        assertEquals("已关闭 ", statuses(cancelled));

        RecyclerView waiting = list(tasks, 1);
        waitUntil(() -> waiting.getChildCount() == 1);
        assertEquals("待接单 ", statuses(waiting));
        waiting.getChildAt(0).performClick();
        // Tapping a row opens its order's detail screen.
        assertEquals(sns[0], next(tasks, OrderTaskDetailActivity.class).getIntent().getStringExtra("DATA_TAG"));
        // cancelled meanwhile: the reload is empty and replaces the list
        get("delivery/user/order/ride/cancel?orderSn=" + sns[0], token);
        ((SmartRefreshLayout) waiting.getParent().getParent()).autoRefresh();
        idleFor(1000);
        waitUntil(() -> waiting.getAdapter().getItemCount() == 0);
        // With an empty reload the list is hidden again.
        assertEquals(View.GONE, waiting.getVisibility());
    }

    @Test
    public void taskListPages() {
        String token = loginAs(PHONE + "6");
        // Twelve orders fill a first page of 10 and a second page of 2.
        orders(token, 12);
        OrderTaskActivity tasks = launch(OrderTaskActivity.class, new Intent());
        RecyclerView all = list(tasks, 0);
        waitUntil(() -> all.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent().getParent();
        // The first load-more appends the remaining 2, giving 10 + 2 = 12.
        refresh.autoLoadMore();
        idleFor(1000);
        waitUntil(() -> all.getAdapter().getItemCount() == 12);
        refresh.autoLoadMore();
        idleFor(1000);
        // The second load-more finds nothing more. The poll idles 50 ms per try so the layout can
        // settle back to `None`, and the count stays 12.
        waitUntil(() -> { idleFor(50); return refresh.getState() == RefreshState.None; });
        assertEquals(12, all.getAdapter().getItemCount());
        // A refresh reloads from the first page and replaces the list, back to 10.
        refresh.autoRefresh();
        idleFor(1000);
        waitUntil(() -> { idleFor(50); return refresh.getState() == RefreshState.None; });
        assertEquals(10, all.getAdapter().getItemCount());

        // the system recreates the screen: each restored tab lists its orders again
        ActivityController<OrderTaskActivity> controller = Robolectric.buildActivity(OrderTaskActivity.class, new Intent()).setup();
        // `recreate()` destroys and rebuilds the activity as a configuration change does, so the
        // restored tab must fetch its first page again.
        controller.recreate();
        RecyclerView restored = list(controller.get(), 0);
        waitUntil(() -> restored.getAdapter().getItemCount() == 10);
    }
}
