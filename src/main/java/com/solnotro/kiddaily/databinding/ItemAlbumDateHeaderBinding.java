/*
 * Binds the item_album_date_header layout, a LinearLayout holding two text views, to typed fields.
 * Either inflate overload inflates the layout without attaching it and calls bind. bind requires
 * tv_date_count and then tv_date_title and throws if either is absent, naming the first id that
 * was not found.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.kiddaily.R;

public final class ItemAlbumDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateCount;

  @NonNull
  public final TextView tvDateTitle;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private ItemAlbumDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateCount,
      @NonNull TextView tvDateTitle) {
    this.rootView = rootView;
    this.tvDateCount = tvDateCount;
    this.tvDateTitle = tvDateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; attaching, when asked for, is done separately with addView.
    View root = inflater.inflate(R.layout.item_album_date_header, parent, false);
    // This path needs a non-null parent even though the parameter is marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumDateHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // tv_date_count is checked before tv_date_title, so if both are missing, the error names
    // tv_date_count.
    missingId: {
      id = R.id.tv_date_count;
      TextView tvDateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCount == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemAlbumDateHeaderBinding((LinearLayout) rootView, tvDateCount, tvDateTitle);
    }
    // The numeric id is turned back into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
