/*
 * Exercises shared pieces directly rather than through whole flows. It posts to and unregisters
 * from the event bus, subclasses the tab adapter with plain tabs and fragments, and inspects the
 * application's start-up state and token store. It also round-trips order statuses and a `LoginVo`
 * parcel, and binds rows in real and hand-made RecyclerViews. Views are forced to a fixed
 * 1080x1920 layout by `layOut`, so their child rows exist to be read and clicked.
 */
package com.galbedex.ziyou_delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galbedex.ziyou_delivery.activity.AddressEditActivity;
import com.galbedex.ziyou_delivery.activity.AddressManagerActivity;
import com.galbedex.ziyou_delivery.bean.AddressBean;
import com.galbedex.ziyou_delivery.bean.LoginVo;
import com.galbedex.ziyou_delivery.bean.OrderListVo;
import com.galbedex.ziyou_delivery.bean.OrderStatus;
import com.galbedex.ziyou_delivery.common.BaseTabAdapter;
import com.galbedex.ziyou_delivery.common.CommonAppConfig;
import com.galbedex.ziyou_delivery.common.CommonListAdapter;
import com.galbedex.ziyou_delivery.common.UserCacheManager;
import com.galbedex.ziyou_delivery.common.net.ThrowableConsumer.RxBus;
import com.galbedex.ziyou_delivery.holder.OrderHolder;
import com.galbedex.ziyou_delivery.init.CommonAppContext;
import com.galbedex.ziyou_delivery.view.PickerDialog;
import com.tencent.mmkv.MMKV;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/** RxBus, BaseTabAdapter, CommonAppConfig with the start-up, OrderStatus, LoginVo and CommonListAdapter, as callers use them. */
public class PartsTest extends AppTest {
    /**
     * RecyclerView creates its child views only during layout, so this exact measure and layout
     * pass is needed before `getChildCount` or `getChildAt` return rows.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void rxBusDeliversUntilUnregistered() {
        // Two subscribers registered under the same tag both receive each post to it.
        RxBus bus = RxBus.$();
        List<Object> a = new ArrayList<>(), b = new ArrayList<>();
        Observable<Object> first = bus.register("pay"), second = bus.register("pay");
        // `OnEvent` returns the bus, which allows the chained call.
        bus.OnEvent(first, a::add).OnEvent(second, b::add);
        bus.post("pay", "paid");
        // The lists are read only after idling, so deliveries queued on the looper have run.
        idleFor(1);
        assertEquals("[paid] [paid]", a + " " + b);
        // Unregistering one observable stops only that subscriber, so `second` alone still gets
        // `sent`.
        bus.unregister("pay", first);
        bus.post("pay", "sent");
        idleFor(1);
        assertEquals("[paid] [paid, sent]", a + " " + b);
        // Unregistering by tag alone drops the remaining subscriber, so the post without content
        // reaches no one.
        bus.unregister("pay");
        bus.post("pay");
        idleFor(1);
        assertEquals("[paid] [paid, sent]", a + " " + b);
    }

    @Test
    public void tabAdapterShowsItsPagesAndSelectsTheTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity), tabs = new LinearLayout(activity);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        // The subclass supplies one tab view per status in `init` and one empty fragment per tab
        // in `initFragment`, filling the adapter's `context`, `linearLayout` and `fragments`
        // fields.
        BaseTabAdapter<Void> adapter = new BaseTabAdapter<Void>(pager, tabs, activity, 0, activity.getSupportFragmentManager()) {
            public void init() {
                for (OrderStatus s : OrderStatus.getTabs()) {
                    TextView tab = new TextView(context);
                    tab.setText(s.getStatus());
                    linearLayout.addView(tab);
                }
            }

            public void initFragment() {
                fragments = new ArrayList<>();
                for (int i = 0; i < linearLayout.getChildCount(); i++) fragments.add(new Fragment());
            }
        };
        // Picks page 2 before layout; both the pager and the tab row must reflect it.
        adapter.setTab(2);
        layOut(root);
        idleFor(1);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // All six fragments are in the manager after the idle.
        assertEquals(6, activity.getSupportFragmentManager().getFragments().size());
        for (int i = 0; i < 6; i++) assertEquals(i == 2, tabs.getChildAt(i).isSelected());
        pager.setCurrentItem(4); // as a swipe does
        // Tab selection follows the pager, so only tab 4 is selected now.
        for (int i = 0; i < 6; i++) assertEquals(i == 4, tabs.getChildAt(i).isSelected());
    }

    @Test
    public void appStartsItsLibrariesAndKeepsTheToken() {
        CommonAppContext app = (CommonAppContext) RuntimeEnvironment.getApplication();
        assertEquals(app, CommonAppContext.sInstance);
        ARouter.getInstance(); // throws unless init ran
        assertTrue(BasePicker.sDefaultDialogCreator.create(app) instanceof PickerDialog);
        assertEquals(0xFF333333, PickerView.sCenterColor);
        assertEquals(0xFFCCCCCC, DefaultCenterDecoration.sDefaultLineColor);
        // The margins are in dp: 10 left and right, minus 2 top and bottom, so at density 2 the
        // rect is (20, -4, 20, -4).
        float d = app.getResources().getDisplayMetrics().density;
        assertEquals(new Rect(Math.round(10 * d), -Math.round(2 * d), Math.round(10 * d), -Math.round(2 * d)), DefaultCenterDecoration.sDefaultMarginRect);

        // With no token the user is not logged in. Setting one stores it under `USER_TOKEN` in the
        // default MMKV store and makes `hasLogin` true.
        assertFalse(UserCacheManager.hasLogin());
        CommonAppConfig.getInstance().setToken("tk-2");
        assertEquals("tk-2", CommonAppConfig.getInstance().getToken());
        assertTrue(UserCacheManager.hasLogin());
        assertEquals("tk-2", MMKV.defaultMMKV().decodeString("USER_TOKEN"));

        // The check is false for an absent package and for an empty name, and true once the
        // package is registered with the shadow package manager.
        assertFalse(CommonAppConfig.isAppExist("com.eg.android.AlipayGphone"));
        assertFalse(CommonAppConfig.isAppExist(""));
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(app.getPackageManager()).installPackage(alipay);
        assertTrue(CommonAppConfig.isAppExist("com.eg.android.AlipayGphone"));
    }

    @Test
    public void orderStatusLookupsAndLoginVoParcel() {
        // Six tab statuses. For every enum value, lookup by position and by name give back its
        // status text and position.
        assertEquals(6, OrderStatus.getTabs().length);
        for (OrderStatus s : OrderStatus.values()) {
            assertEquals(s.getStatus(), OrderStatus.getType(s.getPosition()));
            assertEquals(s.getStatus(), OrderStatus.getType(s.name()));
            assertEquals(s.getPosition(), OrderStatus.getPosition(s.name()));
        }
        LoginVo vo = new LoginVo();
        vo.account = "a";
        vo.avatar = "b";
        vo.nickname = "c";
        vo.phone = "d";
        vo.realName = "e";
        vo.satoken = "g";
        // The parcel is rewound to 0 before reading; otherwise `readParcelable` would start after
        // the written data.
        Parcel p = Parcel.obtain();
        p.writeParcelable(vo, 0);
        p.setDataPosition(0);
        LoginVo back = p.readParcelable(LoginVo.class.getClassLoader());
        assertEquals("abcdeg", back.account + back.avatar + back.nickname + back.phone + back.realName + back.satoken);
        // `remark` was never set and comes back null.
        assertNull(back.remark);
    }

    @Test
    public void listAdapterBindsTheHoldersAndReportsTaps() {
        String token = loginAs("13755500004");
        // The shown address is province, city, district, address and detail joined with no spaces.
        post("delivery/user/address/create", "{\"province\":\"安徽省\",\"city\":\"合肥市\",\"district\":\"蜀山区\",\"address\":\"天鹅湖\",\"addressDetail\":\"1号\",\"userName\":\"张三\",\"userPhone\":\"13800000000\"}", token);
        AddressManagerActivity book = launch(AddressManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class));
        RecyclerView rv = book.findViewById(R.id.recyclerview);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        layOut(rv);
        assertEquals("安徽省合肥市蜀山区天鹅湖1号 张三", text(rv.getChildAt(0), R.id.tv_address) + " " + text(rv.getChildAt(0), R.id.tv_user_name));
        // The edit icon starts the edit screen for a result, with `FLAG_TAG` 1 and the tapped
        // `AddressBean` in `DATA_TAG`.
        rv.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        Intent edit = shadowOf(book).getNextStartedActivityForResult().intent;
        assertEquals(AddressEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("FLAG_TAG", 0));
        assertEquals("张三", ((AddressBean) edit.getSerializableExtra("DATA_TAG")).userName);

        RecyclerView orders = new RecyclerView(book);
        orders.setLayoutManager(new LinearLayoutManager(book));
        // The adapter is built from a holder class, here the order row holder.
        CommonListAdapter<OrderListVo.Records> adapter = new CommonListAdapter<>(OrderHolder.class);
        int[] tapped = {-1};
        adapter.setOnItemClickListen((v, position) -> tapped[0] = position);
        orders.setAdapter(adapter);
        // `setDataList` sets the first two rows and `addDataList` appends a third. One notify
        // after both lets the RecyclerView bind all three.
        adapter.setDataList(Arrays.asList(order(0, "文件"), order(99, "蛋糕")));
        adapter.addDataList(Arrays.asList(order(2, "鲜花")));
        adapter.notifyDataSetChanged();
        layOut(orders);
        assertEquals(3, orders.getChildCount());
        // Row 1 has flag 99 and shows `已关闭`. Row 2 has flag 2 and shows `待取货` with its goods text.
        assertEquals("已关闭 鲜花 待取货", text(orders.getChildAt(1), R.id.tv_order_status) + " " + text(orders.getChildAt(2), R.id.tv_delivery_goods) + " " + text(orders.getChildAt(2), R.id.tv_order_status));
        orders.getChildAt(2).performClick();
        // The listener receives the tapped row's adapter position, here 2.
        assertEquals(2, tapped[0]);
    }

    /**
     * Only `flag` and `productInfo` are set; the other fields keep their defaults.
     */
    private static OrderListVo.Records order(int flag, String goods) {
        OrderListVo.Records r = new OrderListVo.Records();
        r.flag = flag;
        r.productInfo = goods;
        return r;
    }
}
