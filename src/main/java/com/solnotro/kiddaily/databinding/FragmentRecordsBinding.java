/*
 * Holds typed references to the views of the fragment_records layout so callers can reach them
 * without looking each one up again. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds each required child by id in a fixed order, wraps the two included
 * sub-layouts in their own bindings, and builds the instance only when every lookup succeeds. The
 * root must be a FrameLayout because bind casts it, and getRoot returns that same root object.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.LabeledFabView;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate, and every stored view reference has passed bind's null check.
 */
public final class FragmentRecordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLogEatSleep;

  @NonNull
  public final TextView btnStickPhoto;

  @NonNull
  public final TextView btnWriteLine;

  @NonNull
  public final ChipGroup chipGroupCategory;

  @NonNull
  public final LabeledFabView fabAdd;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llDayDots;

  @NonNull
  public final LinearLayout llDayPhotos;

  /**
   * Stored as a nested binding rather than a plain view, so the views inside the included
   * empty-state layout are reached through llEmpty's own fields.
   */
  @NonNull
  public final ViewContentEmptyBinding llEmpty;

  @NonNull
  public final LinearLayout llFilterBar;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final HorizontalScrollView scrollDayDots;

  @NonNull
  public final HorizontalScrollView scrollPhotos;

  /**
   * Also a nested binding, built from the included banner view in the same way as llEmpty.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvClearFilter;

  @NonNull
  public final TextView tvDayStats;

  @NonNull
  public final TextView tvFilterBar;

  @NonNull
  public final TextView tvPhotosTitle;

  @NonNull
  public final TextView tvRecordsTitle;

  /**
   * Only stores the references it is given; all lookups and null checks happen in bind before this
   * is called.
   */
  private FragmentRecordsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLogEatSleep,
      @NonNull TextView btnStickPhoto, @NonNull TextView btnWriteLine,
      @NonNull ChipGroup chipGroupCategory, @NonNull LabeledFabView fabAdd,
      @NonNull ImageView ivFilter, @NonNull ImageView ivSearch, @NonNull LinearLayout llDayDots,
      @NonNull LinearLayout llDayPhotos, @NonNull ViewContentEmptyBinding llEmpty,
      @NonNull LinearLayout llFilterBar, @NonNull RecyclerView rvRecords,
      @NonNull HorizontalScrollView scrollDayDots, @NonNull HorizontalScrollView scrollPhotos,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull TextView tvClearFilter,
      @NonNull TextView tvDayStats, @NonNull TextView tvFilterBar, @NonNull TextView tvPhotosTitle,
      @NonNull TextView tvRecordsTitle) {
    this.rootView = rootView;
    this.btnLogEatSleep = btnLogEatSleep;
    this.btnStickPhoto = btnStickPhoto;
    this.btnWriteLine = btnWriteLine;
    this.chipGroupCategory = chipGroupCategory;
    this.fabAdd = fabAdd;
    this.ivFilter = ivFilter;
    this.ivSearch = ivSearch;
    this.llDayDots = llDayDots;
    this.llDayPhotos = llDayPhotos;
    this.llEmpty = llEmpty;
    this.llFilterBar = llFilterBar;
    this.rvRecords = rvRecords;
    this.scrollDayDots = scrollDayDots;
    this.scrollPhotos = scrollPhotos;
    this.tabPromoCard = tabPromoCard;
    this.tvClearFilter = tvClearFilter;
    this.tvDayStats = tvDayStats;
    this.tvFilterBar = tvFilterBar;
    this.tvPhotosTitle = tvPhotosTitle;
    this.tvRecordsTitle = tvRecordsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached and LayoutInflater does not
    // turn the layout root's layout_* attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the call
    // returns the layout root rather than the parent; the addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_records, parent, false);
    // Despite @Nullable, parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is assigned before each lookup so that, when a break leaves the block, it still holds the
    // id that was not found.
    missingId: {
      id = R.id.btn_log_eat_sleep;
      // findChildViewById returns null when no view with this id is found under rootView, which
      // ends the block at this step.
      TextView btnLogEatSleep = ViewBindings.findChildViewById(rootView, id);
      if (btnLogEatSleep == null) {
        break missingId;
      }

      id = R.id.btn_stick_photo;
      TextView btnStickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnStickPhoto == null) {
        break missingId;
      }

      id = R.id.btn_write_line;
      TextView btnWriteLine = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteLine == null) {
        break missingId;
      }

      id = R.id.chip_group_category;
      ChipGroup chipGroupCategory = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupCategory == null) {
        break missingId;
      }

      id = R.id.fab_add;
      LabeledFabView fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_day_dots;
      LinearLayout llDayDots = ViewBindings.findChildViewById(rootView, id);
      if (llDayDots == null) {
        break missingId;
      }

      id = R.id.ll_day_photos;
      LinearLayout llDayPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llDayPhotos == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // The include is first checked as a plain View, and then its own binding is built from it;
      // this happens before the lookups that follow.
      ViewContentEmptyBinding binding_llEmpty = ViewContentEmptyBinding.bind(llEmpty);

      id = R.id.ll_filter_bar;
      LinearLayout llFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (llFilterBar == null) {
        break missingId;
      }

      id = R.id.rv_records;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.scroll_day_dots;
      HorizontalScrollView scrollDayDots = ViewBindings.findChildViewById(rootView, id);
      if (scrollDayDots == null) {
        break missingId;
      }

      id = R.id.scroll_photos;
      HorizontalScrollView scrollPhotos = ViewBindings.findChildViewById(rootView, id);
      if (scrollPhotos == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_clear_filter;
      TextView tvClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvClearFilter == null) {
        break missingId;
      }

      id = R.id.tv_day_stats;
      TextView tvDayStats = ViewBindings.findChildViewById(rootView, id);
      if (tvDayStats == null) {
        break missingId;
      }

      id = R.id.tv_filter_bar;
      TextView tvFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBar == null) {
        break missingId;
      }

      id = R.id.tv_photos_title;
      TextView tvPhotosTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotosTitle == null) {
        break missingId;
      }

      id = R.id.tv_records_title;
      TextView tvRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordsTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twenty-one lookups have succeeded, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new FragmentRecordsBinding((FrameLayout) rootView, btnLogEatSleep, btnStickPhoto,
          btnWriteLine, chipGroupCategory, fabAdd, ivFilter, ivSearch, llDayDots, llDayPhotos,
          binding_llEmpty, llFilterBar, rvRecords, scrollDayDots, scrollPhotos, binding_tabPromoCard,
          tvClearFilter, tvDayStats, tvFilterBar, tvPhotosTitle, tvRecordsTitle);
    }
    // getResourceName gives the "package:type/entry" form, so a missing tv_day_stats is reported
    // with a name ending in ":id/tv_day_stats".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; if both iv_filter and rv_records are absent, the
    // message names iv_filter because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
