/*
 * Binds the footprint trail layout the same way: inflate builds it and passes the root to bind,
 * which checks the drop button, header and item container in turn. The first missing one aborts
 * with a NullPointerException naming its id, and the root is cast to LinearLayout.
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
import com.solnotro.kiddaily.ui.widget.SectionHeaderView;

/**
 * Holds the views of the view_footprint_trail layout: its header, the drop button and the item
 * container. Rows added to the container later have no fields here.
 */
public final class ViewFootprintTrailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDropFootprint;

  @NonNull
  public final SectionHeaderView header;

  @NonNull
  public final LinearLayout llFootprintItems;

  private ViewFootprintTrailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDropFootprint, @NonNull SectionHeaderView header, @NonNull LinearLayout llFootprintItems) {
    this.rootView = rootView;
    this.btnDropFootprint = btnDropFootprint;
    this.header = header;
    this.llFootprintItems = llFootprintItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFootprintTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFootprintTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, so the parent only lends layout params during
    // inflation.
    View root = inflater.inflate(R.layout.view_footprint_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFootprintTrailBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup control jumps past the return, leaving id on the missing view.
    missingId: {
      id = R.id.btn_drop_footprint;
      TextView btnDropFootprint = ViewBindings.findChildViewById(rootView, id);
      if (btnDropFootprint == null) {
        break missingId;
      }

      id = R.id.header;
      // header is a custom SectionHeaderView; if the view found under this id is of another type,
      // the assignment throws ClassCastException.
      SectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ll_footprint_items;
      LinearLayout llFootprintItems = ViewBindings.findChildViewById(rootView, id);
      if (llFootprintItems == null) {
        break missingId;
      }

      return new ViewFootprintTrailBinding((LinearLayout) rootView, btnDropFootprint, header, llFootprintItems);
    }
    // Resolves the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
