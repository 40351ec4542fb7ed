/*
 * Builds the solid-food detail screen from R.layout.activity_solid_food_detail. It holds
 * references to ten child views and the LinearLayout root: text buttons, a FieldInputView note, a
 * SegmentedControlView taste selector and TextViews. inflate creates the tree and passes its root
 * to bind. bind searches the root's descendants for each ID in a fixed order. The first ID that is
 * missing ends the search with a NullPointerException naming it. Otherwise every field is filled
 * and the binding is returned.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.FieldInputView;
import com.solnotro.kiddaily.ui.widget.SegmentedControlView;

public final class ActivitySolidFoodDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three TextView actions btnDefer, btnDelete and btnSaveTaste are separate views found under
   * their own IDs. Click listeners are not set here.
   */
  @NonNull
  public final TextView btnDefer;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSaveTaste;

  @NonNull
  public final FieldInputView fieldNote;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SegmentedControlView segmentTaste;

  @NonNull
  public final FrameLayout topBar;

  /**
   * tvCategory, tvName and tvTitle are three distinct TextViews. Sharing the TextView type does
   * not let one ID stand in for another, since each is looked up separately.
   */
  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ActivitySolidFoodDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDefer, @NonNull TextView btnDelete, @NonNull TextView btnSaveTaste,
      @NonNull FieldInputView fieldNote, @NonNull ImageView ivBack,
      @NonNull SegmentedControlView segmentTaste, @NonNull FrameLayout topBar,
      @NonNull TextView tvCategory, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDefer = btnDefer;
    this.btnDelete = btnDelete;
    this.btnSaveTaste = btnSaveTaste;
    this.fieldNote = fieldNote;
    this.ivBack = ivBack;
    this.segmentTaste = segmentTaste;
    this.topBar = topBar;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolidFoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the caller gets a detached root to attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySolidFoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params while
    // leaving the attaching to the explicit addView below. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_solid_food_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolidFoodDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break from any check leaves id holding the ID of the
    // first view not found in this order.
    missingId: {
      id = R.id.btn_defer;
      TextView btnDefer = ViewBindings.findChildViewById(rootView, id);
      if (btnDefer == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save_taste;
      TextView btnSaveTaste = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTaste == null) {
        break missingId;
      }

      id = R.id.field_note;
      FieldInputView fieldNote = ViewBindings.findChildViewById(rootView, id);
      if (fieldNote == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.segment_taste;
      // Checks only that the view exists. If the view under segment_taste is not a
      // SegmentedControlView, a ClassCastException is thrown instead of the NullPointerException
      // below.
      SegmentedControlView segmentTaste = ViewBindings.findChildViewById(rootView, id);
      if (segmentTaste == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded. The constructor stores each reference
      // without checking it again.
      return new ActivitySolidFoodDetailBinding((LinearLayout) rootView, btnDefer, btnDelete,
          btnSaveTaste, fieldNote, ivBack, segmentTaste, topBar, tvCategory, tvName, tvTitle);
    }
    // Resolves the stored ID to its resource name for the message. For example, if tv_name is the
    // first missing view, the message ends with a name ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
