/*
 * Binds the fragment_footprint_book layout, which has a FrameLayout root, to typed fields for two
 * month buttons and a month label, a ChipGroup, a NestedScrollView, a LinearLayout of groups, an
 * empty text with its action button, and the tab_promo_card include. bind checks nine children in
 * a fixed order and stops at the first absent one with an exception. tab_promo_card is found as a
 * plain view and wrapped in ViewTabBannerBinding, just as the album binding does.
 */
package com.solnotro.kiddaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.solnotro.kiddaily.R;

public final class FragmentFootprintBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnBookEmptyAction;

  @NonNull
  public final TextView btnMonthNext;

  @NonNull
  public final TextView btnMonthPrev;

  @NonNull
  public final ChipGroup chipKind;

  @NonNull
  public final LinearLayout llBookGroups;

  @NonNull
  public final NestedScrollView scrollBook;

  /**
   * A nested binding rather than a view; callers reach the included layout's children through it.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvBookEmpty;

  @NonNull
  public final TextView tvMonthLabel;

  private FragmentFootprintBookBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnBookEmptyAction, @NonNull TextView btnMonthNext,
      @NonNull TextView btnMonthPrev, @NonNull ChipGroup chipKind, @NonNull LinearLayout llBookGroups,
      @NonNull NestedScrollView scrollBook, @NonNull ViewTabBannerBinding tabPromoCard,
      @NonNull TextView tvBookEmpty, @NonNull TextView tvMonthLabel) {
    this.rootView = rootView;
    this.btnBookEmptyAction = btnBookEmptyAction;
    this.btnMonthNext = btnMonthNext;
    this.btnMonthPrev = btnMonthPrev;
    this.chipKind = chipKind;
    this.llBookGroups = llBookGroups;
    this.scrollBook = scrollBook;
    this.tabPromoCard = tabPromoCard;
    this.tvBookEmpty = tvBookEmpty;
    this.tvMonthLabel = tvMonthLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFootprintBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFootprintBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. When attachToParent is true, addView below does it
    // instead, so parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_footprint_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFootprintBookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id always holds the ID of the lookup in progress. For
    // example, if chip_kind is missing, the three button lookups succeed, id ends as
    // R.id.chip_kind, and the exception message names that resource.
    missingId: {
      id = R.id.btn_book_empty_action;
      TextView btnBookEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (btnBookEmptyAction == null) {
        break missingId;
      }

      id = R.id.btn_month_next;
      TextView btnMonthNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthNext == null) {
        break missingId;
      }

      id = R.id.btn_month_prev;
      TextView btnMonthPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthPrev == null) {
        break missingId;
      }

      id = R.id.chip_kind;
      ChipGroup chipKind = ViewBindings.findChildViewById(rootView, id);
      if (chipKind == null) {
        break missingId;
      }

      id = R.id.ll_book_groups;
      LinearLayout llBookGroups = ViewBindings.findChildViewById(rootView, id);
      if (llBookGroups == null) {
        break missingId;
      }

      id = R.id.scroll_book;
      NestedScrollView scrollBook = ViewBindings.findChildViewById(rootView, id);
      if (scrollBook == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Found as a plain View, because its only use is to be wrapped by the nested binding on the
      // next step.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // The wrapping happens before tv_book_empty is looked up, so the lookup order stays the same
      // as the field order.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_book_empty;
      TextView tvBookEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBookEmpty == null) {
        break missingId;
      }

      id = R.id.tv_month_label;
      TextView tvMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new FragmentFootprintBookBinding((FrameLayout) rootView, btnBookEmptyAction,
          btnMonthNext, btnMonthPrev, chipKind, llBookGroups, scrollBook, binding_tabPromoCard,
          tvBookEmpty, tvMonthLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
