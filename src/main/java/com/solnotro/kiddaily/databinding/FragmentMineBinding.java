/*
 * Holds typed references to the views of the fragment_mine layout so callers can reach each view
 * without calling findViewById themselves. An inflate overload builds the view tree from the
 * layout and passes its root to bind. bind looks up each required id under that root, wraps the
 * tab_promo_card view in its own ViewTabBannerBinding, and hands everything to the private
 * constructor. If any lookup fails, no instance is built and a NullPointerException names the
 * missing id. Every field is final and set once, so a binding always matches the tree it was bound
 * from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.SectionHeaderView;

/**
 * Instances come only from bind, or from inflate through bind, because the constructor is private;
 * each field is therefore a view that was actually found under the root.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnEditProfile;

  @NonNull
  public final TextView btnHelp;

  @NonNull
  public final TextView btnMultiBaby;

  @NonNull
  public final TextView btnOpenBook;

  @NonNull
  public final TextView btnTagsAdd;

  @NonNull
  public final TextView btnWrite;

  @NonNull
  public final LinearLayout cardAlbumEntry;

  @NonNull
  public final LinearLayout cardBook;

  @NonNull
  public final LinearLayout cardFirst;

  @NonNull
  public final LinearLayout cardFooter;

  @NonNull
  public final LinearLayout cardLock;

  @NonNull
  public final LinearLayout cardShot;

  @NonNull
  public final LinearLayout cardSolidFood;

  @NonNull
  public final LinearLayout cardTags;

  @NonNull
  public final Chip chipAbout;

  @NonNull
  public final Chip chipAgreement;

  @NonNull
  public final Chip chipCache;

  @NonNull
  public final Chip chipChangelog;

  @NonNull
  public final Chip chipDefaultTab;

  @NonNull
  public final ChipGroup chipGroupFooter;

  @NonNull
  public final ChipGroup chipGroupTags;

  @NonNull
  public final Chip chipPrivacy;

  @NonNull
  public final SectionHeaderView headerStash;

  @NonNull
  public final ImageView ivBookAvatar;

  @NonNull
  public final LinearLayout llBookEmpty;

  @NonNull
  public final LinearLayout llBookFilled;

  @NonNull
  public final NestedScrollView scrollMine;

  @NonNull
  public final SwitchMaterial switchWeekly;

  /**
   * Held as a nested binding rather than a raw View, so the views inside tab_promo_card are
   * reached as tabPromoCard's own fields, and the container view itself through its getRoot.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBookCount;

  @NonNull
  public final TextView tvBookEmpty;

  @NonNull
  public final TextView tvBookMeta;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvFirstBody;

  @NonNull
  public final TextView tvFirstEmpty;

  @NonNull
  public final TextView tvIcp;

  @NonNull
  public final TextView tvLockLogin;

  @NonNull
  public final TextView tvLockLogout;

  @NonNull
  public final TextView tvLockTitle;

  @NonNull
  public final TextView tvMineAlbumCount;

  @NonNull
  public final TextView tvMineSolidProgress;

  @NonNull
  public final TextView tvShotBody;

  @NonNull
  public final TextView tvTagCount;

  @NonNull
  public final TextView tvTagsEmpty;

  /**
   * The arguments are matched by position only. Many of them share the type TextView or
   * LinearLayout, so swapping two of them here or in the call in bind would still compile but
   * would wire a field to the wrong view.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull TextView btnEditProfile,
      @NonNull TextView btnHelp, @NonNull TextView btnMultiBaby, @NonNull TextView btnOpenBook,
      @NonNull TextView btnTagsAdd, @NonNull TextView btnWrite,
      @NonNull LinearLayout cardAlbumEntry, @NonNull LinearLayout cardBook,
      @NonNull LinearLayout cardFirst, @NonNull LinearLayout cardFooter,
      @NonNull LinearLayout cardLock, @NonNull LinearLayout cardShot,
      @NonNull LinearLayout cardSolidFood, @NonNull LinearLayout cardTags, @NonNull Chip chipAbout,
      @NonNull Chip chipAgreement, @NonNull Chip chipCache, @NonNull Chip chipChangelog,
      @NonNull Chip chipDefaultTab, @NonNull ChipGroup chipGroupFooter,
      @NonNull ChipGroup chipGroupTags, @NonNull Chip chipPrivacy,
      @NonNull SectionHeaderView headerStash, @NonNull ImageView ivBookAvatar,
      @NonNull LinearLayout llBookEmpty, @NonNull LinearLayout llBookFilled,
      @NonNull NestedScrollView scrollMine, @NonNull SwitchMaterial switchWeekly,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull TextView tvAppVersion,
      @NonNull TextView tvBookCount, @NonNull TextView tvBookEmpty, @NonNull TextView tvBookMeta,
      @NonNull TextView tvBookTitle, @NonNull TextView tvFirstBody, @NonNull TextView tvFirstEmpty,
      @NonNull TextView tvIcp, @NonNull TextView tvLockLogin, @NonNull TextView tvLockLogout,
      @NonNull TextView tvLockTitle, @NonNull TextView tvMineAlbumCount,
      @NonNull TextView tvMineSolidProgress, @NonNull TextView tvShotBody,
      @NonNull TextView tvTagCount, @NonNull TextView tvTagsEmpty) {
    this.rootView = rootView;
    this.btnEditProfile = btnEditProfile;
    this.btnHelp = btnHelp;
    this.btnMultiBaby = btnMultiBaby;
    this.btnOpenBook = btnOpenBook;
    this.btnTagsAdd = btnTagsAdd;
    this.btnWrite = btnWrite;
    this.cardAlbumEntry = cardAlbumEntry;
    this.cardBook = cardBook;
    this.cardFirst = cardFirst;
    this.cardFooter = cardFooter;
    this.cardLock = cardLock;
    this.cardShot = cardShot;
    this.cardSolidFood = cardSolidFood;
    this.cardTags = cardTags;
    this.chipAbout = chipAbout;
    this.chipAgreement = chipAgreement;
    this.chipCache = chipCache;
    this.chipChangelog = chipChangelog;
    this.chipDefaultTab = chipDefaultTab;
    this.chipGroupFooter = chipGroupFooter;
    this.chipGroupTags = chipGroupTags;
    this.chipPrivacy = chipPrivacy;
    this.headerStash = headerStash;
    this.ivBookAvatar = ivBookAvatar;
    this.llBookEmpty = llBookEmpty;
    this.llBookFilled = llBookFilled;
    this.scrollMine = scrollMine;
    this.switchWeekly = switchWeekly;
    this.tabPromoCard = tabPromoCard;
    this.tvAppVersion = tvAppVersion;
    this.tvBookCount = tvBookCount;
    this.tvBookEmpty = tvBookEmpty;
    this.tvBookMeta = tvBookMeta;
    this.tvBookTitle = tvBookTitle;
    this.tvFirstBody = tvFirstBody;
    this.tvFirstEmpty = tvFirstEmpty;
    this.tvIcp = tvIcp;
    this.tvLockLogin = tvLockLogin;
    this.tvLockLogout = tvLockLogout;
    this.tvLockTitle = tvLockTitle;
    this.tvMineAlbumCount = tvMineAlbumCount;
    this.tvMineSolidProgress = tvMineSolidProgress;
    this.tvShotBody = tvShotBody;
    this.tvTagCount = tvTagCount;
    this.tvTagsEmpty = tvTagsEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The return type is narrowed from View to FrameLayout, which a covariant override allows, so
    // callers get the concrete root type without casting.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no parent to build layout params from, so the
    // root's layout_ attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here even when attachToParent is true. With attachment,
    // LayoutInflater returns the parent instead of the layout's root, and bind needs the root.
    // Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true, since this call
      // dereferences it; with false, parent only supplies layout params and may be null.
      parent.addView(root);
    }
    // When attached, the root is already in parent before the lookups, so a failure in bind leaves
    // it added there even though the method throws.
    return bind(root);
  }

  /**
   * bind checks the ids one after another in the order written, so only the first missing one is
   * reported even if several are absent. The checks run in the same order as the constructor
   * arguments, and all 45 must succeed before any binding exists.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set for the error message.
    int id;
    // The successful path returns from inside the labeled block, so the code after the block runs
    // only after a break, that is, only when a lookup came back null.
    missingId: {
      // Each id is stored in the shared variable before its lookup, not after, so that at a break
      // the variable still names the view that failed.
      id = R.id.btn_edit_profile;
      TextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_help;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_multi_baby;
      TextView btnMultiBaby = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiBaby == null) {
        break missingId;
      }

      id = R.id.btn_open_book;
      TextView btnOpenBook = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenBook == null) {
        break missingId;
      }

      id = R.id.btn_tags_add;
      TextView btnTagsAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTagsAdd == null) {
        break missingId;
      }

      id = R.id.btn_write;
      TextView btnWrite = ViewBindings.findChildViewById(rootView, id);
      if (btnWrite == null) {
        break missingId;
      }

      id = R.id.card_album_entry;
      LinearLayout cardAlbumEntry = ViewBindings.findChildViewById(rootView, id);
      if (cardAlbumEntry == null) {
        break missingId;
      }

      id = R.id.card_book;
      LinearLayout cardBook = ViewBindings.findChildViewById(rootView, id);
      if (cardBook == null) {
        break missingId;
      }

      id = R.id.card_first;
      LinearLayout cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.card_footer;
      LinearLayout cardFooter = ViewBindings.findChildViewById(rootView, id);
      if (cardFooter == null) {
        break missingId;
      }

      id = R.id.card_lock;
      LinearLayout cardLock = ViewBindings.findChildViewById(rootView, id);
      if (cardLock == null) {
        break missingId;
      }

      id = R.id.card_shot;
      LinearLayout cardShot = ViewBindings.findChildViewById(rootView, id);
      if (cardShot == null) {
        break missingId;
      }

      id = R.id.card_solid_food;
      LinearLayout cardSolidFood = ViewBindings.findChildViewById(rootView, id);
      if (cardSolidFood == null) {
        break missingId;
      }

      id = R.id.card_tags;
      LinearLayout cardTags = ViewBindings.findChildViewById(rootView, id);
      if (cardTags == null) {
        break missingId;
      }

      id = R.id.chip_about;
      Chip chipAbout = ViewBindings.findChildViewById(rootView, id);
      if (chipAbout == null) {
        break missingId;
      }

      id = R.id.chip_agreement;
      Chip chipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (chipAgreement == null) {
        break missingId;
      }

      id = R.id.chip_cache;
      Chip chipCache = ViewBindings.findChildViewById(rootView, id);
      if (chipCache == null) {
        break missingId;
      }

      id = R.id.chip_changelog;
      Chip chipChangelog = ViewBindings.findChildViewById(rootView, id);
      if (chipChangelog == null) {
        break missingId;
      }

      id = R.id.chip_default_tab;
      Chip chipDefaultTab = ViewBindings.findChildViewById(rootView, id);
      if (chipDefaultTab == null) {
        break missingId;
      }

      id = R.id.chip_group_footer;
      ChipGroup chipGroupFooter = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFooter == null) {
        break missingId;
      }

      id = R.id.chip_group_tags;
      ChipGroup chipGroupTags = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTags == null) {
        break missingId;
      }

      id = R.id.chip_privacy;
      Chip chipPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (chipPrivacy == null) {
        break missingId;
      }

      id = R.id.header_stash;
      SectionHeaderView headerStash = ViewBindings.findChildViewById(rootView, id);
      if (headerStash == null) {
        break missingId;
      }

      id = R.id.iv_book_avatar;
      ImageView ivBookAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBookAvatar == null) {
        break missingId;
      }

      id = R.id.ll_book_empty;
      LinearLayout llBookEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llBookEmpty == null) {
        break missingId;
      }

      id = R.id.ll_book_filled;
      LinearLayout llBookFilled = ViewBindings.findChildViewById(rootView, id);
      if (llBookFilled == null) {
        break missingId;
      }

      id = R.id.scroll_mine;
      NestedScrollView scrollMine = ViewBindings.findChildViewById(rootView, id);
      if (scrollMine == null) {
        break missingId;
      }

      id = R.id.switch_weekly;
      SwitchMaterial switchWeekly = ViewBindings.findChildViewById(rootView, id);
      if (switchWeekly == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // This lookup uses the plain View type, because the view is passed on to
      // ViewTabBannerBinding.bind rather than stored directly.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so if tab_promo_card is missing one of its
      // own views, that failure is raised by ViewTabBannerBinding.bind before tv_app_version and
      // the ids after it are checked.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_book_count;
      TextView tvBookCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBookCount == null) {
        break missingId;
      }

      id = R.id.tv_book_empty;
      TextView tvBookEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBookEmpty == null) {
        break missingId;
      }

      id = R.id.tv_book_meta;
      TextView tvBookMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBookMeta == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_first_body;
      TextView tvFirstBody = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstBody == null) {
        break missingId;
      }

      id = R.id.tv_first_empty;
      TextView tvFirstEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstEmpty == null) {
        break missingId;
      }

      id = R.id.tv_icp;
      TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
      if (tvIcp == null) {
        break missingId;
      }

      id = R.id.tv_lock_login;
      TextView tvLockLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLockLogin == null) {
        break missingId;
      }

      id = R.id.tv_lock_logout;
      TextView tvLockLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLockLogout == null) {
        break missingId;
      }

      id = R.id.tv_lock_title;
      TextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_album_count;
      TextView tvMineAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAlbumCount == null) {
        break missingId;
      }

      id = R.id.tv_mine_solid_progress;
      TextView tvMineSolidProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSolidProgress == null) {
        break missingId;
      }

      id = R.id.tv_shot_body;
      TextView tvShotBody = ViewBindings.findChildViewById(rootView, id);
      if (tvShotBody == null) {
        break missingId;
      }

      id = R.id.tv_tag_count;
      TextView tvTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCount == null) {
        break missingId;
      }

      id = R.id.tv_tags_empty;
      TextView tvTagsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTagsEmpty == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A root of any other type would
      // pass all the checks and then fail here with a ClassCastException rather than the
      // missing-view error.
      return new FragmentMineBinding((FrameLayout) rootView, btnEditProfile, btnHelp, btnMultiBaby,
          btnOpenBook, btnTagsAdd, btnWrite, cardAlbumEntry, cardBook, cardFirst, cardFooter,
          cardLock, cardShot, cardSolidFood, cardTags, chipAbout, chipAgreement, chipCache,
          chipChangelog, chipDefaultTab, chipGroupFooter, chipGroupTags, chipPrivacy, headerStash,
          ivBookAvatar, llBookEmpty, llBookFilled, scrollMine, switchWeekly, binding_tabPromoCard,
          tvAppVersion, tvBookCount, tvBookEmpty, tvBookMeta, tvBookTitle, tvFirstBody,
          tvFirstEmpty, tvIcp, tvLockLogin, tvLockLogout, tvLockTitle, tvMineAlbumCount,
          tvMineSolidProgress, tvShotBody, tvTagCount, tvTagsEmpty);
    }
    // id still holds the value assigned just before the failed lookup, so the message names the
    // view that was missing. For example, a missing card_lock gives "Missing required view with
    // ID: com.solnotro.kiddaily:id/card_lock".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException keeps bind's @NonNull promise: a caller gets either a full binding or
    // an exception, never a binding with null fields. getResourceName throws
    // Resources.NotFoundException if the id is not known to the root's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
