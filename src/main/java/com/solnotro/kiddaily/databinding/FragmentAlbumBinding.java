/*
 * Binds the fragment_album layout, which has a FrameLayout root, to typed fields for its buttons,
 * month navigation, section headers, backup row, two RecyclerViews and a LabeledFabView. Two
 * children, ll_empty and tab_promo_card, are included sub-layouts. bind finds them as plain views
 * and wraps each in its own binding class, so callers reach their inner views through llEmpty and
 * tabPromoCard. The inflate overloads create the tree and delegate to bind, which checks seventeen
 * children in a fixed order and throws on the first one that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.LabeledFabView;
import com.solnotro.kiddaily.ui.widget.SectionHeaderView;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAddAlbum;

  @NonNull
  public final ImageView btnAlbumManage;

  @NonNull
  public final ImageView btnNextMonth;

  @NonNull
  public final ImageView btnPrevMonth;

  @NonNull
  public final ImageView btnUpload;

  @NonNull
  public final ImageView btnViewToggle;

  @NonNull
  public final LabeledFabView fabWriteDiary;

  @NonNull
  public final SectionHeaderView headerCategories;

  @NonNull
  public final SectionHeaderView headerContent;

  @NonNull
  public final LinearLayout llBackup;

  /**
   * Holds a nested binding built from the view found under ll_empty, not that view itself.
   */
  @NonNull
  public final ViewContentEmptyBinding llEmpty;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvContent;

  /**
   * Nested binding built from the view under tab_promo_card. The footprint book binding wraps the
   * same ID the same way.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvBackupSetting;

  @NonNull
  public final TextView tvBackupStatus;

  @NonNull
  public final TextView tvYearMonth;

  private FragmentAlbumBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAddAlbum,
      @NonNull ImageView btnAlbumManage, @NonNull ImageView btnNextMonth,
      @NonNull ImageView btnPrevMonth, @NonNull ImageView btnUpload, @NonNull ImageView btnViewToggle,
      @NonNull LabeledFabView fabWriteDiary, @NonNull SectionHeaderView headerCategories,
      @NonNull SectionHeaderView headerContent, @NonNull LinearLayout llBackup,
      @NonNull ViewContentEmptyBinding llEmpty, @NonNull RecyclerView rvCategories,
      @NonNull RecyclerView rvContent, @NonNull ViewTabBannerBinding tabPromoCard,
      @NonNull TextView tvBackupSetting, @NonNull TextView tvBackupStatus,
      @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.btnAddAlbum = btnAddAlbum;
    this.btnAlbumManage = btnAlbumManage;
    this.btnNextMonth = btnNextMonth;
    this.btnPrevMonth = btnPrevMonth;
    this.btnUpload = btnUpload;
    this.btnViewToggle = btnViewToggle;
    this.fabWriteDiary = fabWriteDiary;
    this.headerCategories = headerCategories;
    this.headerContent = headerContent;
    this.llBackup = llBackup;
    this.llEmpty = llEmpty;
    this.rvCategories = rvCategories;
    this.rvContent = rvContent;
    this.tabPromoCard = tabPromoCard;
    this.tvBackupSetting = tvBackupSetting;
    this.tvBackupStatus = tvBackupStatus;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches. When attachToParent is true, the root is
    // added explicitly below, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, and each null check breaks out of this labeled
    // block. After a break, id names exactly the view that was missing, and no binding is
    // constructed.
    missingId: {
      id = R.id.btn_add_album;
      TextView btnAddAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAlbum == null) {
        break missingId;
      }

      id = R.id.btn_album_manage;
      ImageView btnAlbumManage = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbumManage == null) {
        break missingId;
      }

      id = R.id.btn_next_month;
      ImageView btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btn_prev_month;
      ImageView btnPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevMonth == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      ImageView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.btn_view_toggle;
      ImageView btnViewToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnViewToggle == null) {
        break missingId;
      }

      id = R.id.fab_write_diary;
      LabeledFabView fabWriteDiary = ViewBindings.findChildViewById(rootView, id);
      if (fabWriteDiary == null) {
        break missingId;
      }

      id = R.id.header_categories;
      SectionHeaderView headerCategories = ViewBindings.findChildViewById(rootView, id);
      if (headerCategories == null) {
        break missingId;
      }

      id = R.id.header_content;
      SectionHeaderView headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.ll_backup;
      LinearLayout llBackup = ViewBindings.findChildViewById(rootView, id);
      if (llBackup == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      // Looked up as a plain View, since only the nested binding below needs its concrete type.
      // The null check here only confirms that the include's root exists.
      View llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }
      // The nested bind runs right away, before the remaining lookups, so any failure it raises
      // surfaces before rv_categories is checked.
      ViewContentEmptyBinding binding_llEmpty = ViewContentEmptyBinding.bind(llEmpty);

      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // Same pattern as ll_empty: the found view is wrapped immediately, and the wrapper, not the
      // view, goes to the constructor.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_backup_setting;
      TextView tvBackupSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupSetting == null) {
        break missingId;
      }

      id = R.id.tv_backup_status;
      TextView tvBackupStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupStatus == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout. A different root type fails here with
      // ClassCastException rather than the missing-view error.
      return new FragmentAlbumBinding((FrameLayout) rootView, btnAddAlbum, btnAlbumManage,
          btnNextMonth, btnPrevMonth, btnUpload, btnViewToggle, fabWriteDiary, headerCategories,
          headerContent, llBackup, binding_llEmpty, rvCategories, rvContent, binding_tabPromoCard,
          tvBackupSetting, tvBackupStatus, tvYearMonth);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message; for example, it names tv_year_month if only that
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
