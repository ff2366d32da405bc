/*
 * Inflates or binds the activity_address_manager layout and keeps its create button,
 * MultipleLayout and RecyclerView as final fields. Each inflate overload hands the inflated root
 * to bind. bind fetches the three views by ID in a fixed order, casts the root to LinearLayout and
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;
import com.galbedex.ziyou_delivery.common.MultipleLayout;

public final class ActivityAddressManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateAddress;

  @NonNull
  public final MultipleLayout multipleLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Only bind calls this, after confirming that all three views exist.
   */
  private ActivityAddressManagerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateAddress, @NonNull MultipleLayout multipleLayout,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.btnCreateAddress = btnCreateAddress;
    this.multipleLayout = multipleLayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent yet still
    // returns the root itself. The root is only attached by the next lines, and only when asked.
    View root = inflater.inflate(R.layout.activity_address_manager, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressManagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_create_address;
      Button btnCreateAddress = rootView.findViewById(id);
      if (btnCreateAddress == null) {
        break missingId;
      }

      // findViewById's generic result is cast to MultipleLayout on assignment, so a view with this
      // ID but another class throws ClassCastException rather than taking the missing-view path.
      id = R.id.multipleLayout;
      MultipleLayout multipleLayout = rootView.findViewById(id);
      if (multipleLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityAddressManagerBinding((LinearLayout) rootView, btnCreateAddress,
          multipleLayout, recyclerview);
    }
    // Reached only through a break, so id names the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
