/*
 * Inflates or binds the activity_map layout and keeps its AMap MapView and one text view as final
 * fields. inflate passes the root to bind. bind finds the map first and then the text view, and
 * casts the root to LinearLayout. It throws a NullPointerException naming the first absent ID.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.galbedex.ziyou_delivery.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final TextView tvPositionTarget;

  /**
   * Private; bind is the only caller and has already null-checked both views.
   */
  private ActivityMapBinding(@NonNull LinearLayout rootView, @NonNull MapView mapview,
      @NonNull TextView tvPositionTarget) {
    this.rootView = rootView;
    this.mapview = mapview;
    this.tvPositionTarget = tvPositionTarget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root itself is returned for bind to cast.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // For example, if both views are absent, the break happens here with id = R.id.mapview, so
      // only mapview is reported.
      id = R.id.mapview;
      MapView mapview = rootView.findViewById(id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.tv_position_target;
      TextView tvPositionTarget = rootView.findViewById(id);
      if (tvPositionTarget == null) {
        break missingId;
      }

      // The cast throws ClassCastException if activity_map's top view is not a LinearLayout.
      return new ActivityMapBinding((LinearLayout) rootView, mapview, tvPositionTarget);
    }
    // id holds whichever of the two IDs was being looked up when the break ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
