/*
 * Inflates or binds the activity_main_2 layout, whose FrameLayout root holds a SupendViewContainer
 * and an AMap MapView. inflate hands the new root to bind, which looks up the container and then
 * the map by ID. It also exposes the root itself as flRoot, and throws a NullPointerException
 * naming the first absent ID.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.view.SupendViewContainer;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SupendViewContainer container;

  /**
   * Same object as rootView: bind casts the root for this field instead of searching for it, so
   * flRoot and getRoot() refer to one view.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final MapView map;

  /**
   * Private; bind passes the root twice, once as rootView and once as flRoot.
   */
  private ActivityMain2Binding(@NonNull FrameLayout rootView,
      @NonNull SupendViewContainer container, @NonNull FrameLayout flRoot, @NonNull MapView map) {
    this.rootView = rootView;
    this.container = container;
    this.flRoot = flRoot;
    this.map = map;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the FrameLayout root is returned and can be cast in bind.
    View root = inflater.inflate(R.layout.activity_main_2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.container;
      SupendViewContainer container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // No lookup and no null check here, and id is left unchanged. A root that is not a
      // FrameLayout throws ClassCastException at this line, before the map lookup.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      // Reached only when both the container and the map were found.
      return new ActivityMain2Binding((FrameLayout) rootView, container, flRoot, map);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
