/*
 * Inflates or binds the activity_mine layout and keeps three LinearLayout children as final
 * fields. inflate passes the root to bind. bind looks up my_address, my_setting and my_task in
 * that order, casts the root to LinearLayout and throws a NullPointerException naming the first ID
 * it cannot find.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyAddress;

  @NonNull
  public final LinearLayout llMySetting;

  @NonNull
  public final LinearLayout llMyTask;

  /**
   * All four parameters are LinearLayouts, so swapping any of them in bind's call would compile
   * and bind the wrong row to a field.
   */
  private ActivityMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMyAddress,
      @NonNull LinearLayout llMySetting, @NonNull LinearLayout llMyTask) {
    this.rootView = rootView;
    this.llMyAddress = llMyAddress;
    this.llMySetting = llMySetting;
    this.llMyTask = llMyTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back for bind.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // For example, if ll_my_setting is missing, ll_my_address is found, the break leaves id =
      // R.id.ll_my_setting, and ll_my_task is never searched.
      id = R.id.ll_my_address;
      LinearLayout llMyAddress = rootView.findViewById(id);
      if (llMyAddress == null) {
        break missingId;
      }

      id = R.id.ll_my_setting;
      LinearLayout llMySetting = rootView.findViewById(id);
      if (llMySetting == null) {
        break missingId;
      }

      id = R.id.ll_my_task;
      LinearLayout llMyTask = rootView.findViewById(id);
      if (llMyTask == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if activity_mine's top view is not a LinearLayout.
      return new ActivityMineBinding((LinearLayout) rootView, llMyAddress, llMySetting, llMyTask);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
