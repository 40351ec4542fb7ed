/*
 * Binds the handbook screen layout to typed fields. inflate builds R.layout.fragment_handbook and
 * hands its root to bind. bind finds each of sixteen required children by id in a fixed order and
 * builds the binding through the private constructor. The first missing id stops the lookups and
 * is reported by its resource name in a NullPointerException. The promo card is kept as a nested
 * ViewTabBannerBinding made from the view under tab_promo_card.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.SectionHeaderView;

public final class FragmentHandbookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnHandbookSearch;

  @NonNull
  public final TextView btnVaccineAll;

  @NonNull
  public final LinearLayout cardVaccine;

  @NonNull
  public final SectionHeaderView headerRef;

  @NonNull
  public final SectionHeaderView headerSayings;

  @NonNull
  public final SectionHeaderView headerShelf;

  @NonNull
  public final SectionHeaderView headerVaccine;

  @NonNull
  public final LinearLayout llAgeBands;

  @NonNull
  public final LinearLayout llHandbookCards;

  @NonNull
  public final LinearLayout llSayings;

  /**
   * Uses the same tab_promo_card id and ViewTabBannerBinding type as the growth screen's binding,
   * so both screens reach the banner's views through one nested class.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvRefMilk;

  @NonNull
  public final TextView tvRefSleep;

  @NonNull
  public final TextView tvRefWake;

  @NonNull
  public final TextView tvRefYours;

  @NonNull
  public final TextView tvVaccineNext;

  /**
   * Private, so only bind creates instances. The seven TextView parameters are matched by position
   * alone, so reordering the call in bind still compiles but swaps views between fields.
   */
  private FragmentHandbookBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnHandbookSearch, @NonNull TextView btnVaccineAll,
      @NonNull LinearLayout cardVaccine, @NonNull SectionHeaderView headerRef,
      @NonNull SectionHeaderView headerSayings, @NonNull SectionHeaderView headerShelf,
      @NonNull SectionHeaderView headerVaccine, @NonNull LinearLayout llAgeBands,
      @NonNull LinearLayout llHandbookCards, @NonNull LinearLayout llSayings,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull TextView tvRefMilk,
      @NonNull TextView tvRefSleep, @NonNull TextView tvRefWake, @NonNull TextView tvRefYours,
      @NonNull TextView tvVaccineNext) {
    this.rootView = rootView;
    this.btnHandbookSearch = btnHandbookSearch;
    this.btnVaccineAll = btnVaccineAll;
    this.cardVaccine = cardVaccine;
    this.headerRef = headerRef;
    this.headerSayings = headerSayings;
    this.headerShelf = headerShelf;
    this.headerVaccine = headerVaccine;
    this.llAgeBands = llAgeBands;
    this.llHandbookCards = llHandbookCards;
    this.llSayings = llSayings;
    this.tabPromoCard = tabPromoCard;
    this.tvRefMilk = tvRefMilk;
    this.tvRefSleep = tvRefSleep;
    this.tvRefWake = tvRefWake;
    this.tvRefYours = tvRefYours;
    this.tvVaccineNext = tvVaccineNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; with true,
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_handbook, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    // bind runs only after the view is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided its root is a FrameLayout and all sixteen
   * ids are present among its descendants.
   */
  @NonNull
  public static FragmentHandbookBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are missing, only the first in this
    // sequence reaches the message.
    missingId: {
      id = R.id.btn_handbook_search;
      // The result is cast to TextView at this assignment, so an element of another type throws
      // ClassCastException here instead of following the missing-view path.
      TextView btnHandbookSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnHandbookSearch == null) {
        break missingId;
      }

      id = R.id.btn_vaccine_all;
      TextView btnVaccineAll = ViewBindings.findChildViewById(rootView, id);
      if (btnVaccineAll == null) {
        break missingId;
      }

      id = R.id.card_vaccine;
      LinearLayout cardVaccine = ViewBindings.findChildViewById(rootView, id);
      if (cardVaccine == null) {
        break missingId;
      }

      id = R.id.header_ref;
      SectionHeaderView headerRef = ViewBindings.findChildViewById(rootView, id);
      if (headerRef == null) {
        break missingId;
      }

      id = R.id.header_sayings;
      SectionHeaderView headerSayings = ViewBindings.findChildViewById(rootView, id);
      if (headerSayings == null) {
        break missingId;
      }

      id = R.id.header_shelf;
      SectionHeaderView headerShelf = ViewBindings.findChildViewById(rootView, id);
      if (headerShelf == null) {
        break missingId;
      }

      id = R.id.header_vaccine;
      SectionHeaderView headerVaccine = ViewBindings.findChildViewById(rootView, id);
      if (headerVaccine == null) {
        break missingId;
      }

      id = R.id.ll_age_bands;
      LinearLayout llAgeBands = ViewBindings.findChildViewById(rootView, id);
      if (llAgeBands == null) {
        break missingId;
      }

      id = R.id.ll_handbook_cards;
      LinearLayout llHandbookCards = ViewBindings.findChildViewById(rootView, id);
      if (llHandbookCards == null) {
        break missingId;
      }

      id = R.id.ll_sayings;
      LinearLayout llSayings = ViewBindings.findChildViewById(rootView, id);
      if (llSayings == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Fetched as a plain View and wrapped straight away; only the nested binding is stored.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_ref_milk;
      TextView tvRefMilk = ViewBindings.findChildViewById(rootView, id);
      if (tvRefMilk == null) {
        break missingId;
      }

      id = R.id.tv_ref_sleep;
      TextView tvRefSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvRefSleep == null) {
        break missingId;
      }

      id = R.id.tv_ref_wake;
      TextView tvRefWake = ViewBindings.findChildViewById(rootView, id);
      if (tvRefWake == null) {
        break missingId;
      }

      id = R.id.tv_ref_yours;
      TextView tvRefYours = ViewBindings.findChildViewById(rootView, id);
      if (tvRefYours == null) {
        break missingId;
      }

      id = R.id.tv_vaccine_next;
      TextView tvVaccineNext = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineNext == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The FrameLayout cast happens here, so a
      // root of another type fails with ClassCastException at this point.
      return new FragmentHandbookBinding((FrameLayout) rootView, btnHandbookSearch, btnVaccineAll,
          cardVaccine, headerRef, headerSayings, headerShelf, headerVaccine, llAgeBands,
          llHandbookCards, llSayings, binding_tabPromoCard, tvRefMilk, tvRefSleep, tvRefWake,
          tvRefYours, tvVaccineNext);
    }
    // Only a break reaches this line. For example, a layout without tv_ref_wake produces a message
    // whose name ends in :id/tv_ref_wake.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
