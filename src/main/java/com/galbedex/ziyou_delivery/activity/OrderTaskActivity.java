/*
 * Builds a tabbed screen of order lists with one page per `OrderStatus` constant, in declaration
 * order. `onCreate` binds the layout and the included toolbar, then creates one
 * `OrderListFragment` per status, passing the status name and its index. A `ViewPager2` adapter
 * hands back those prebuilt fragments by position. `TabLayoutMediator` then labels each tab with
 * that status's `getStatus()` text. The back icon closes the screen.
 */
package com.galbedex.ziyou_delivery.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.bean.OrderStatus;
import com.galbedex.ziyou_delivery.databinding.ActivityOrderTaskBinding;
import com.galbedex.ziyou_delivery.databinding.ViewToolbarBinding;
import com.galbedex.ziyou_delivery.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderTaskActivity extends BaseNetActivity implements View.OnClickListener {

    private ActivityOrderTaskBinding binding;
    /**
     * The order of this array sets both the page order and the tab order, and index i here matches
     * `fragments.get(i)`.
     */
    private OrderStatus[] orderStatuses = OrderStatus.values();
    private ViewToolbarBinding viewToolbarBinding;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so the same root view can be bound by both the screen
        // binding and the toolbar binding.
        View inflate = View.inflate(this, R.layout.activity_order_task, null);
        setContentView(inflate);
        binding = ActivityOrderTaskBinding.bind(inflate);
        viewToolbarBinding = ViewToolbarBinding.bind(inflate.findViewById(R.id.rl_toolbar));
        viewToolbarBinding.tvTitle.setText("我的任务");
        viewToolbarBinding.ivBack.setOnClickListener(this);

        // Fragments are created up front, one per status, so the list size always equals
        // `orderStatuses.length`, which the adapter relies on.
        for (int i = 0; i < orderStatuses.length; i++) {
            fragments.add(OrderListFragment.newInstance(orderStatuses[i].name(), i));
        }

        binding.tablayout.setTabIndicatorFullWidth(false);
        binding.tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        binding.tablayout.setTabMode(TabLayout.MODE_FIXED);

        // `OFFSCREEN_PAGE_LIMIT_DEFAULT` sets no explicit limit and leaves page retention to
        // `ViewPager2`'s default caching.
        binding.viewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        //viewpager适配器
        binding.viewPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), this.getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // Returns the instance built in `onCreate` for this position rather than a new
                // one.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // This must equal `fragments.size()`, otherwise `createFragment` would index past
                // the list.
                return orderStatuses.length;
            }
        });

        // Each override only forwards to super, so page changes trigger no extra work here.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The adapter itself resumes the selected page's fragment.
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // With autoRefresh false, the tabs are not rebuilt when the adapter's data changes. The
        // labels come from the enum: for example, tab 0 shows `orderStatuses[0].getStatus()`.
        new TabLayoutMediator(binding.tablayout, binding.viewPager, false, (tab, position) -> tab.setText(orderStatuses[position].getStatus())).attach();
        // Selects the first tab explicitly after the mediator has created the tabs.
        binding.tablayout.selectTab(binding.tablayout.getTabAt(0));



    }

    @Override
    public void onClick(View v) {
        // Only the back icon registers this listener.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
