/*
 * Links a ViewPager of fragments to a row of tab views held in a LinearLayout. Each constructor
 * stores its views and then calls initData, which runs the subclass hooks init and initFragment,
 * wraps fragments in a TabFragmentPagerAdapter and registers this object as the page listener.
 * When a page is selected, the child at the same index in the row becomes selected; setTab and
 * setTab_ drive the same change from code. Page i and tab i must refer to the same entry.
 */
package com.galbedex.ziyou_delivery.common;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public abstract class BaseTabAdapter<T> implements ViewPager.OnPageChangeListener{
    protected Context context;
    private FragmentManager fragmentManager;
    protected ViewPager viewPage;
    private TabFragmentPagerAdapter adapter;
    protected ArrayList<Fragment> fragments;
    protected LinearLayout linearLayout;
    private int tabType;
    /**
     * Index of the last selected tab; it stays 0 until a selection happens.
     */
    protected int columnSelectIndex = 0;

    /**
     * Read only by selectSecondTab and never assigned here, so a subclass has to set it; while it
     * is 0 the scroll target is simply the tab's centre.
     */
    protected int mScreenWidth;
    protected int mItemWidth;
    protected HorizontalScrollView scrollView;
    private ImageView indicatorView;
    /**
     * Set only by the constructors that take it, before initData runs, so init and initFragment
     * can read it; with the other constructors it stays null.
     */
    protected T data;

    public BaseTabAdapter(ViewPager viewPage, LinearLayout linearLayout, Context context, int tabType, FragmentManager fragmentManager) {
        this.viewPage = viewPage;
        this.linearLayout = linearLayout;
        this.context = context;
        this.tabType = tabType;
        this.fragmentManager = fragmentManager;
        initData();
    }


    public BaseTabAdapter(ViewPager viewPage, LinearLayout linearLayout, Context context, int tabType, FragmentManager fragmentManager, HorizontalScrollView scrollView, ImageView indicatorView) {
        this.viewPage = viewPage;
        this.linearLayout = linearLayout;
        this.context = context;
        this.tabType = tabType;
        this.scrollView = scrollView;
        this.fragmentManager = fragmentManager;
        this.indicatorView = indicatorView;
        initData();
    }

    public BaseTabAdapter(ViewPager viewPage, LinearLayout linearLayout, Context context, int tabType, FragmentManager fragmentManager, HorizontalScrollView scrollView, ImageView indicatorView,T data) {
        this.viewPage = viewPage;
        this.linearLayout = linearLayout;
        this.context = context;
        this.tabType = tabType;
        this.scrollView = scrollView;
        this.fragmentManager = fragmentManager;
        this.indicatorView = indicatorView;
        this.data = data;
        initData();
    }

    public BaseTabAdapter(ViewPager viewPage, LinearLayout linearLayout, Context context, int tabType, FragmentManager fragmentManager, ImageView indicatorView) {
        this.viewPage = viewPage;
        this.linearLayout = linearLayout;
        this.context = context;
        this.tabType = tabType;
        this.fragmentManager = fragmentManager;
        this.indicatorView = indicatorView;
        initData();
    }


    public BaseTabAdapter(ViewPager viewPage, LinearLayout linearLayout, Context context, int tabType, FragmentManager fragmentManager, ImageView indicatorView, T data) {
        this.viewPage = viewPage;
        this.linearLayout = linearLayout;
        this.context = context;
        this.tabType = tabType;
        this.fragmentManager = fragmentManager;
        this.indicatorView = indicatorView;
        this.data = data;
        initData();
    }

    /**
     * Runs inside the constructor, so the subclass hooks execute before the subclass's own field
     * initializers and constructor body. initFragment must leave fragments non-null, or
     * fragments.size() throws.
     */
    private void initData() {
        init();
        initFragment();
        adapter = new TabFragmentPagerAdapter(fragmentManager, fragments);
        // Keeping as many offscreen pages as there are fragments means a page stays alive once it
        // has been created.
        viewPage.setOffscreenPageLimit(fragments.size());
        viewPage.setAdapter(adapter);
        viewPage.setOnPageChangeListener(this);
    }

    public abstract void initFragment();

    public abstract void init();

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        selectTab(i);
    }

    /**
     * Marks only child i as selected; if i is outside the child range, every child ends up
     * deselected.
     */
    private void selectTab(int i) {
        this.columnSelectIndex = i;
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            View checkView = linearLayout.getChildAt(j);
            boolean ischeck = j == i ? true : false;
            checkView.setSelected(ischeck);
        }
    }

    /**
     * Needs scrollView, which only the constructors that take a HorizontalScrollView set. Each
     * child must be a LinearLayout whose first child is a TextView, or the casts throw.
     */
    private void selectSecondTab(int i) {
        this.columnSelectIndex = i;
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            View childAt = linearLayout.getChildAt(i);
            int itemWidth = childAt.getMeasuredWidth();
            // Centres tab i: with a left of 600, a width of 120 and mScreenWidth 720, scrollPos is
            // 600 + 60 - 360 = 300.
            int scrollPos = childAt.getLeft() + itemWidth / 2 - mScreenWidth / 2;
            scrollView.smoothScrollTo(scrollPos, 0);
        }
        for (int j = 0; j < linearLayout.getChildCount(); j++) {
            LinearLayout checkView = (LinearLayout) linearLayout.getChildAt(j);
            boolean ischeck = j == i ? true : false;
            ((TextView) checkView.getChildAt(0)).setSelected(ischeck);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Moves the pager and updates the row's selection directly, without waiting for the listener.
     */
    public void setTab(int i) {
        viewPage.setCurrentItem(i);
        selectTab(i);
    }

    /**
     * Works like setTab but uses the scrolling, TextView-based selection, so selectSecondTab's
     * preconditions apply.
     */
    public void setTab_(int i) {
        viewPage.setCurrentItem(i);
        selectSecondTab(i);
    }
}
