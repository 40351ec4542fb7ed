/*
 * Builds the add-solid-food screen from R.layout.activity_solid_food_add and holds seven child
 * views with its LinearLayout root. Two of the views are FieldInputView instances (date and name)
 * and one is a SegmentedControlView. inflate creates the tree and passes its root to bind. bind
 * searches for each ID in turn and builds the binding only when every view is found. The first
 * missing view ends the search with a NullPointerException naming its ID.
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

public final class ActivitySolidFoodAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FieldInputView fieldDate;

  @NonNull
  public final FieldInputView fieldName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SegmentedControlView segmentCategory;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTitle;

  private ActivitySolidFoodAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull FieldInputView fieldDate, @NonNull FieldInputView fieldName,
      @NonNull ImageView ivBack, @NonNull SegmentedControlView segmentCategory,
      @NonNull FrameLayout topBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.fieldDate = fieldDate;
    this.fieldName = fieldName;
    this.ivBack = ivBack;
    this.segmentCategory = segmentCategory;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySolidFoodAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySolidFoodAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. A non-null parent still contributes layout
    // params, and addView below attaches the root when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_solid_food_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolidFoodAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found. If both fieldDate and fieldName were absent, only field_date would be reported
    // because it comes first.
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.field_date;
      FieldInputView fieldDate = ViewBindings.findChildViewById(rootView, id);
      if (fieldDate == null) {
        break missingId;
      }

      id = R.id.field_name;
      FieldInputView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.segment_category;
      // SegmentedControlView is an app widget. The lookup only checks that a view with this ID
      // exists, and a view of another class throws ClassCastException.
      SegmentedControlView segmentCategory = ViewBindings.findChildViewById(rootView, id);
      if (segmentCategory == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. The constructor copies the references as they
      // are.
      return new ActivitySolidFoodAddBinding((LinearLayout) rootView, btnSave, fieldDate, fieldName,
          ivBack, segmentCategory, topBar, tvTitle);
    }
    // Builds the message from the resource name. For example, a missing segment_category gives a
    // name ending in id/segment_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
