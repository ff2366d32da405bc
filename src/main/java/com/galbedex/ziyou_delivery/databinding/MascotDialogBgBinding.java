/*
 * Holds R.layout.mascot_dialog_bg: a LinearLayout root with a RelativeLayout and a LinearLayout
 * found by id. inflate builds the tree and passes it to bind, which looks up the two views in
 * order. bind either returns a binding with both fields set or throws, naming the first id it
 * could not find.
 */
package com.galbedex.ziyou_delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbedex.ziyou_delivery.R;

public final class MascotDialogBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layLoading;

  @NonNull
  public final LinearLayout progressToast;

  private MascotDialogBgBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layLoading, @NonNull LinearLayout progressToast) {
    this.rootView = rootView;
    this.layLoading = layLoading;
    this.progressToast = progressToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MascotDialogBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MascotDialogBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment here, so the inflater returns the new root. A manual addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mascot_dialog_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById also matches rootView itself. progressToast could therefore be the root if the
   * root carried the progress_toast id.
   */
  @NonNull
  public static MascotDialogBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lay_loading;
      // The view with id lay_loading must be a RelativeLayout. Any other class throws
      // ClassCastException at this assignment, not a missing-view error.
      RelativeLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.progress_toast;
      LinearLayout progressToast = rootView.findViewById(id);
      if (progressToast == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root class fails here even
      // after both lookups succeed.
      return new MascotDialogBgBinding((LinearLayout) rootView, layLoading, progressToast);
    }
    // id is whichever of the two lookups failed. If lay_loading is missing, progress_toast is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
