/*
 * Gives typed access to the three children of the item_album_category layout, whose root is a
 * LinearLayout: a container for covers and two text views. inflate inflates the layout detached
 * and then calls bind, which looks up ll_covers, tv_count and tv_title in that order. If any of
 * them is absent, bind throws with the resource name of the first missing one.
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

public final class ItemAlbumCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCovers;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ItemAlbumCategoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCovers,
      @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llCovers = llCovers;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the row's own root; a row created for a RecyclerView
    // can pass its parent and false here and get correct layout params.
    View root = inflater.inflate(R.layout.item_album_category, parent, false);
    // A true attachToParent with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order ll_covers, tv_count, tv_title, which fixes which id is reported
    // when more than one is missing.
    missingId: {
      id = R.id.ll_covers;
      LinearLayout llCovers = ViewBindings.findChildViewById(rootView, id);
      if (llCovers == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and runs only after all three
      // lookups pass.
      return new ItemAlbumCategoryBinding((LinearLayout) rootView, llCovers, tvCount, tvTitle);
    }
    // For a missing tv_count, the message ends in ":id/tv_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
