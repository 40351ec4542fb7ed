/*
 * Binds the item_album_diary layout, a LinearLayout root holding a cover image and three text
 * views, to typed fields. inflate inflates the layout with attachToRoot false, adds it to the
 * parent only on request, and passes the root to bind. bind looks up the four children in a fixed
 * order, and the first one missing ends the lookups with an exception naming its id. Otherwise
 * bind casts the root and returns a binding whose fields are all non-null.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.kiddaily.R;

public final class ItemAlbumDiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDiaryCover;

  @NonNull
  public final TextView tvDiaryContent;

  @NonNull
  public final TextView tvDiaryTime;

  @NonNull
  public final TextView tvDiaryTitle;

  /**
   * Stores the references exactly as bind found them; nothing is looked up or checked here.
   */
  private ItemAlbumDiaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDiaryCover,
      @NonNull TextView tvDiaryContent, @NonNull TextView tvDiaryTime,
      @NonNull TextView tvDiaryTitle) {
    this.rootView = rootView;
    this.ivDiaryCover = ivDiaryCover;
    this.tvDiaryContent = tvDiaryContent;
    this.tvDiaryTime = tvDiaryTime;
    this.tvDiaryTitle = tvDiaryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only supplies layout params, and the method
    // always returns the layout root.
    View root = inflater.inflate(R.layout.item_album_diary, parent, false);
    // When attachToParent is true, parent cannot be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumDiaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order of checks is iv_diary_cover, tv_diary_content, tv_diary_time, tv_diary_title; with
    // content and time both absent, the message names tv_diary_content.
    missingId: {
      id = R.id.iv_diary_cover;
      ImageView ivDiaryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDiaryCover == null) {
        break missingId;
      }

      id = R.id.tv_diary_content;
      TextView tvDiaryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryContent == null) {
        break missingId;
      }

      id = R.id.tv_diary_time;
      TextView tvDiaryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryTime == null) {
        break missingId;
      }

      id = R.id.tv_diary_title;
      TextView tvDiaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiaryTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a wrongly typed root fails with ClassCastException
      // only after all four children were found.
      return new ItemAlbumDiaryBinding((LinearLayout) rootView, ivDiaryCover, tvDiaryContent,
          tvDiaryTime, tvDiaryTitle);
    }
    // Gives a "package:type/entry" name, such as one ending in ":id/iv_diary_cover", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
