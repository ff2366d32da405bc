/*
 * Binds the view_supend_container layout: a CoordinatorLayout root holding a toolbar container,
 * two image views, a PoiDetailBottomView and a Toolbar. inflate builds the tree and passes its
 * root to bind, which resolves each required child in a fixed order and either returns a binding
 * with all of them or throws naming the first one it could not find. The coordinator field is the
 * root itself, so getRoot() and coordinator return the same view. Callers need no lookup of their
 * own after bind returns, since every public field is guaranteed non-null.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.view.PoiDetailBottomView;

public final class ViewSupendContainerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintToolBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final PoiDetailBottomView poiDetailTaxi;

  @NonNull
  public final Toolbar toolBar;

  private ViewSupendContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintToolBar, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView ivMine, @NonNull ImageView ivOrder,
      @NonNull PoiDetailBottomView poiDetailTaxi, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.constraintToolBar = constraintToolBar;
    this.coordinator = coordinator;
    this.ivMine = ivMine;
    this.ivOrder = ivOrder;
    this.poiDetailTaxi = poiDetailTaxi;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSupendContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSupendContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CoordinatorLayout root itself, which bind
    // expects; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.view_supend_container, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater, so a true attachToParent with a null
      // parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSupendContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the ID
    // that failed; lookups run in the order constraint_toolBar, iv_mine, iv_order,
    // poi_detail_taxi, toolBar, so if iv_mine and toolBar were both absent, iv_mine is reported.
    missingId: {
      id = R.id.constraint_toolBar;
      ConstraintLayout constraintToolBar = rootView.findViewById(id);
      if (constraintToolBar == null) {
        break missingId;
      }

      // coordinator is not searched for: it is the root, so a root of another type throws
      // ClassCastException here rather than reaching the missing-view message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

      id = R.id.poi_detail_taxi;
      // findViewById is generic, so the result is cast to PoiDetailBottomView by assignment; a
      // view with this ID of an unrelated type would throw ClassCastException.
      PoiDetailBottomView poiDetailTaxi = rootView.findViewById(id);
      if (poiDetailTaxi == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      return new ViewSupendContainerBinding((CoordinatorLayout) rootView, constraintToolBar,
          coordinator, ivMine, ivOrder, poiDetailTaxi, toolBar);
    }
    // Reached only after a break; getResourceName turns the integer ID into its resource name so
    // the message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
