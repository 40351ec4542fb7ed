/*
 * Binds the item_footprint_book_group layout, a LinearLayout containing a container for group
 * items and a place label, to typed fields. inflate inflates the layout unattached, optionally
 * adds it to the parent, and calls bind. bind requires ll_group_items and then tv_group_place, and
 * builds the binding only when both exist.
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

public final class ItemFootprintBookGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGroupItems;

  @NonNull
  public final TextView tvGroupPlace;

  /**
   * Private, so a binding exists only after bind has found both children.
   */
  private ItemFootprintBookGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGroupItems, @NonNull TextView tvGroupPlace) {
    this.rootView = rootView;
    this.llGroupItems = llGroupItems;
    this.tvGroupPlace = tvGroupPlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFootprintBookGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFootprintBookGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is never the parent, even when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_footprint_book_group, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFootprintBookGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // ll_group_items is checked first, so if both children are missing, the error names
    // ll_group_items.
    missingId: {
      id = R.id.ll_group_items;
      LinearLayout llGroupItems = ViewBindings.findChildViewById(rootView, id);
      if (llGroupItems == null) {
        break missingId;
      }

      id = R.id.tv_group_place;
      TextView tvGroupPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupPlace == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemFootprintBookGroupBinding((LinearLayout) rootView, llGroupItems, tvGroupPlace);
    }
    // For a missing tv_group_place, the resource name in the message ends in ":id/tv_group_place".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
