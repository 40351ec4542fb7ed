/*
 * Builds the record-editing screen from R.layout.activity_record_edit and holds typed references
 * to sixteen of its child views plus the LinearLayout root. Some of these views come from the
 * app's own widgets (FieldInputView, MoodSelectorView), and others are a Material ChipGroup and a
 * RecyclerView. inflate creates the tree and passes its root to bind. bind looks up each view by
 * ID in alphabetical order of ID name and builds the binding only when all sixteen are found. The
 * first missing view ends the search with a NullPointerException that names its resource ID.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.FieldInputView;
import com.solnotro.kiddaily.ui.widget.MoodSelectorView;

public final class ActivityRecordEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnAddMedia;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ChipGroup chipGroupTags;

  /**
   * The four FieldInputView fields (content, location, time, title) each come from their own ID.
   * They are separate instances, so changing one leaves the others untouched.
   */
  @NonNull
  public final FieldInputView fieldContent;

  @NonNull
  public final FieldInputView fieldLocation;

  @NonNull
  public final FieldInputView fieldTime;

  @NonNull
  public final FieldInputView fieldTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llTypeFields;

  @NonNull
  public final MoodSelectorView moodSelector;

  /**
   * A RecyclerView only holds a reference here. Its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView rvMedia;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvTitle;

  private ActivityRecordEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnAddMedia, @NonNull TextView btnSave,
      @NonNull ChipGroup chipGroupTags, @NonNull FieldInputView fieldContent,
      @NonNull FieldInputView fieldLocation, @NonNull FieldInputView fieldTime,
      @NonNull FieldInputView fieldTitle, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llTypeFields, @NonNull MoodSelectorView moodSelector,
      @NonNull RecyclerView rvMedia, @NonNull ScrollView scrollContent,
      @NonNull FrameLayout topBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnAddMedia = btnAddMedia;
    this.btnSave = btnSave;
    this.chipGroupTags = chipGroupTags;
    this.fieldContent = fieldContent;
    this.fieldLocation = fieldLocation;
    this.fieldTime = fieldTime;
    this.fieldTitle = fieldTitle;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.llTypeFields = llTypeFields;
    this.moodSelector = moodSelector;
    this.rvMedia = rvMedia;
    this.scrollContent = scrollContent;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and the caller has to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout params when parent is
    // non-null, and the explicit addView below then attaches the root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_record_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the ID about to be looked up. A break from any check
    // therefore reaches the error path with id naming the view that was not found.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_add_media;
      TextView btnAddMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMedia == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chip_group_tags;
      ChipGroup chipGroupTags = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTags == null) {
        break missingId;
      }

      id = R.id.field_content;
      // The type parameter of findChildViewById comes from the declared variable. If the view
      // under this ID is not a FieldInputView, a ClassCastException is thrown here, not the
      // NullPointerException below.
      FieldInputView fieldContent = ViewBindings.findChildViewById(rootView, id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.field_location;
      FieldInputView fieldLocation = ViewBindings.findChildViewById(rootView, id);
      if (fieldLocation == null) {
        break missingId;
      }

      id = R.id.field_time;
      FieldInputView fieldTime = ViewBindings.findChildViewById(rootView, id);
      if (fieldTime == null) {
        break missingId;
      }

      id = R.id.field_title;
      FieldInputView fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_type_fields;
      LinearLayout llTypeFields = ViewBindings.findChildViewById(rootView, id);
      if (llTypeFields == null) {
        break missingId;
      }

      id = R.id.mood_selector;
      // Like the other app widget lookups, this one checks only that the view exists. The view's
      // class must match MoodSelectorView, or a ClassCastException is thrown.
      MoodSelectorView moodSelector = ViewBindings.findChildViewById(rootView, id);
      if (moodSelector == null) {
        break missingId;
      }

      id = R.id.rv_media;
      // Only an absent ID counts as missing. A RecyclerView with no adapter still passes this
      // check.
      RecyclerView rvMedia = ViewBindings.findChildViewById(rootView, id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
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

      // Reached only after all sixteen checks pass. The constructor stores the references without
      // checking them again.
      return new ActivityRecordEditBinding((LinearLayout) rootView, bottomBar, btnAddMedia, btnSave,
          chipGroupTags, fieldContent, fieldLocation, fieldTime, fieldTitle, ivBack, ivDelete,
          llTypeFields, moodSelector, rvMedia, scrollContent, topBar, tvTitle);
    }
    // Resolves the stored ID to its resource name for the message. For example, if rv_media is
    // absent but every earlier view is present, the message ends with a name ending in
    // id/rv_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
