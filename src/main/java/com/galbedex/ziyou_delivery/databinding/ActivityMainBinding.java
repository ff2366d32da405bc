/*
 * Inflates or binds the activity_main layout, a RelativeLayout holding an AMap MapView, a toolbar,
 * a TabLayout with a ViewPager2, two image views and a LinearLayout. Each inflate overload passes
 * the root to bind, which looks up the seven children by ID in a fixed order and casts the root.
 * It throws a NullPointerException naming the first missing ID. Several IDs also appear in
 * activity_main_1, bound by ActivityMain1Binding, but each binding only searches its own root.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.galbedex.ziyou_delivery.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final MapView mapview;

  /**
   * Material TabLayout, stored next to viewPage; bind does not connect the two, so any linking of
   * tabs to pages is up to the caller.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private; only bind calls it, with all seven views already null-checked.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMine,
      @NonNull ImageView ivOrder, @NonNull LinearLayout llTask, @NonNull MapView mapview,
      @NonNull TabLayout tablayout, @NonNull Toolbar toolBar, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.ivMine = ivMine;
    this.ivOrder = ivOrder;
    this.llTask = llTask;
    this.mapview = mapview;
    this.tablayout = tablayout;
    this.toolBar = toolBar;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the root itself, never the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_mine;
      ImageView ivMine = rootView.findViewById(id);
      if (ivMine == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = rootView.findViewById(id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = rootView.findViewById(id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      // For example, if tablayout is absent, the four lookups before it succeed, id becomes
      // R.id.tablayout, and toolBar and viewPage are never searched.
      id = R.id.tablayout;
      TabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if activity_main's top view is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, ivMine, ivOrder, llTask, mapview,
          tablayout, toolBar, viewPage);
    }
    // id names the lookup that failed, since every step sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
