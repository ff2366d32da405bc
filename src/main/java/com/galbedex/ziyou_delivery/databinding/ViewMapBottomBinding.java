/*
 * Binds the view_map_bottom layout, whose LinearLayout root holds a submit button, a fee row and
 * text views for distance, pickup fee and total fee. inflate creates the view tree and delegates
 * to bind, which looks up each child by ID in a fixed order, stops at the first one not found and
 * reports it by name in a NullPointerException. The root is exposed twice, through getRoot() and
 * through llBottomMap, so both refer to the same LinearLayout.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

public final class ViewMapBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout llBottomMap;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPickupFee;

  @NonNull
  public final TextView tvTotalFee;

  private ViewMapBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout llBottomMap, @NonNull LinearLayout llFee, @NonNull TextView tvDistance,
      @NonNull TextView tvPickupFee, @NonNull TextView tvTotalFee) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llBottomMap = llBottomMap;
    this.llFee = llFee;
    this.tvDistance = tvDistance;
    this.tvPickupFee = tvPickupFee;
    this.tvTotalFee = tvTotalFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the layout root; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.view_map_bottom, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapBottomBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so on a break id holds the ID that failed; if both tv_distance
    // and tv_total_fee were absent, the message would name tv_distance because it is checked
    // earlier.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // No lookup here: llBottomMap is the root view itself, so this step cannot break out; a root
      // that is not a LinearLayout throws ClassCastException instead.
      LinearLayout llBottomMap = (LinearLayout) rootView;

      id = R.id.ll_fee;
      LinearLayout llFee = rootView.findViewById(id);
      if (llFee == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_pickup_fee;
      TextView tvPickupFee = rootView.findViewById(id);
      if (tvPickupFee == null) {
        break missingId;
      }

      id = R.id.tv_total_fee;
      TextView tvTotalFee = rootView.findViewById(id);
      if (tvTotalFee == null) {
        break missingId;
      }

      // llBottomMap and the cast rootView are the same object, passed once as the private root and
      // once as a public field.
      return new ViewMapBottomBinding((LinearLayout) rootView, btnSubmit, llBottomMap, llFee,
          tvDistance, tvPickupFee, tvTotalFee);
    }
    // Only a break reaches this point, and getResourceName converts the failing ID into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
