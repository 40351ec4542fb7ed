/*
 * Binds the home screen layout into one object of typed, final references, so callers reach each
 * child without repeated lookups. Callers normally use one of the two inflate methods, which
 * inflate the layout and hand its root to bind; bind alone suits a root that already exists. bind
 * searches the root for thirty required children in a fixed order. It stops at the first one that
 * is absent and throws an exception naming that ID. Two children are wrapped in their own binding
 * objects, so their inner views are reached through those objects rather than as plain views.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.SectionHeaderView;

/**
 * Instances come only from bind, since the constructor is private. Every reference is final, so a
 * binding never changes which views it points at, and a new inflation needs a new binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot: the same view that was passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnEatSleep;

  @NonNull
  public final TextView btnEditProfile;

  @NonNull
  public final TextView btnGoRecord;

  @NonNull
  public final TextView btnNextTip;

  @NonNull
  public final TextView btnSeeAllRecords;

  @NonNull
  public final TextView btnSwitchBaby;

  @NonNull
  public final TextView btnWriteToday;

  @NonNull
  public final LinearLayout cardCover;

  @NonNull
  public final LinearLayout cardToday;

  /**
   * Holds a binding object built from the view found under footprint_trail, not the view itself,
   * so that view's own children are reached through it.
   */
  @NonNull
  public final ViewFootprintTrailBinding footprintTrail;

  @NonNull
  public final SectionHeaderView headerKnowledge;

  @NonNull
  public final SectionHeaderView headerRhythm;

  @NonNull
  public final SectionHeaderView headerStatus;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llTodayRecords;

  @NonNull
  public final LinearLayout llWeekStickers;

  @NonNull
  public final LinearLayout rowMetricCapsules;

  @NonNull
  public final NestedScrollView scrollHome;

  @NonNull
  public final HorizontalScrollView scrollWeekStickers;

  /**
   * Likewise a binding object, built from the view found under tab_promo_card.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvCapFeedValue;

  @NonNull
  public final TextView tvCapJournalValue;

  @NonNull
  public final TextView tvCapSleepValue;

  @NonNull
  public final TextView tvCoverMeta;

  @NonNull
  public final TextView tvDailyTip;

  @NonNull
  public final TextView tvRhythmProgress;

  @NonNull
  public final TextView tvTodayPreview;

  @NonNull
  public final TextView tvWeekStats;

  /**
   * Only stores the references. Every check that a view exists has already happened in bind, its
   * sole caller.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnEatSleep,
      @NonNull TextView btnEditProfile, @NonNull TextView btnGoRecord,
      @NonNull TextView btnNextTip, @NonNull TextView btnSeeAllRecords,
      @NonNull TextView btnSwitchBaby, @NonNull TextView btnWriteToday,
      @NonNull LinearLayout cardCover, @NonNull LinearLayout cardToday,
      @NonNull ViewFootprintTrailBinding footprintTrail,
      @NonNull SectionHeaderView headerKnowledge, @NonNull SectionHeaderView headerRhythm,
      @NonNull SectionHeaderView headerStatus, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llTodayRecords, @NonNull LinearLayout llWeekStickers,
      @NonNull LinearLayout rowMetricCapsules, @NonNull NestedScrollView scrollHome,
      @NonNull HorizontalScrollView scrollWeekStickers,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull TextView tvAge,
      @NonNull TextView tvBookTitle, @NonNull TextView tvCapFeedValue,
      @NonNull TextView tvCapJournalValue, @NonNull TextView tvCapSleepValue,
      @NonNull TextView tvCoverMeta, @NonNull TextView tvDailyTip,
      @NonNull TextView tvRhythmProgress, @NonNull TextView tvTodayPreview,
      @NonNull TextView tvWeekStats) {
    this.rootView = rootView;
    this.btnEatSleep = btnEatSleep;
    this.btnEditProfile = btnEditProfile;
    this.btnGoRecord = btnGoRecord;
    this.btnNextTip = btnNextTip;
    this.btnSeeAllRecords = btnSeeAllRecords;
    this.btnSwitchBaby = btnSwitchBaby;
    this.btnWriteToday = btnWriteToday;
    this.cardCover = cardCover;
    this.cardToday = cardToday;
    this.footprintTrail = footprintTrail;
    this.headerKnowledge = headerKnowledge;
    this.headerRhythm = headerRhythm;
    this.headerStatus = headerStatus;
    this.ivAvatar = ivAvatar;
    this.llTodayRecords = llTodayRecords;
    this.llWeekStickers = llWeekStickers;
    this.rowMetricCapsules = rowMetricCapsules;
    this.scrollHome = scrollHome;
    this.scrollWeekStickers = scrollWeekStickers;
    this.tabPromoCard = tabPromoCard;
    this.tvAge = tvAge;
    this.tvBookTitle = tvBookTitle;
    this.tvCapFeedValue = tvCapFeedValue;
    this.tvCapJournalValue = tvCapJournalValue;
    this.tvCapSleepValue = tvCapSleepValue;
    this.tvCoverMeta = tvCoverMeta;
    this.tvDailyTip = tvDailyTip;
    this.tvRhythmProgress = tvRhythmProgress;
    this.tvTodayPreview = tvTodayPreview;
    this.tvWeekStats = tvWeekStats;
  }

  /**
   * Narrows the interface's return type to FrameLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * container. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent, optionally adds the result to it, then binds the inflated
   * root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root even when a parent is given. With
    // true, the inflater would return the parent, and bind would search the wrong view. A non-null
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand after inflation makes the attached view and the bound view the same
    // object.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a failed lookup it still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, and the success path returns inside it,
    // so the code after the block runs only after a break. The order of lookups therefore decides
    // which ID is reported when several are absent: the first missing one in this sequence wins.
    missingId: {
      id = R.id.btn_eat_sleep;
      // findChildViewById searches below rootView and returns null when nothing carries the ID,
      // which triggers the break.
      TextView btnEatSleep = ViewBindings.findChildViewById(rootView, id);
      if (btnEatSleep == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      TextView btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btn_go_record;
      TextView btnGoRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnGoRecord == null) {
        break missingId;
      }

      id = R.id.btn_next_tip;
      TextView btnNextTip = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTip == null) {
        break missingId;
      }

      id = R.id.btn_see_all_records;
      TextView btnSeeAllRecords = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllRecords == null) {
        break missingId;
      }

      id = R.id.btn_switch_baby;
      TextView btnSwitchBaby = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchBaby == null) {
        break missingId;
      }

      id = R.id.btn_write_today;
      TextView btnWriteToday = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteToday == null) {
        break missingId;
      }

      id = R.id.card_cover;
      LinearLayout cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.card_today;
      LinearLayout cardToday = ViewBindings.findChildViewById(rootView, id);
      if (cardToday == null) {
        break missingId;
      }

      id = R.id.footprint_trail;
      View footprintTrail = ViewBindings.findChildViewById(rootView, id);
      if (footprintTrail == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups. If
      // building it throws, bind ends before the later views are checked.
      ViewFootprintTrailBinding binding_footprintTrail = ViewFootprintTrailBinding.bind(footprintTrail);

      id = R.id.header_knowledge;
      SectionHeaderView headerKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (headerKnowledge == null) {
        break missingId;
      }

      id = R.id.header_rhythm;
      SectionHeaderView headerRhythm = ViewBindings.findChildViewById(rootView, id);
      if (headerRhythm == null) {
        break missingId;
      }

      id = R.id.header_status;
      SectionHeaderView headerStatus = ViewBindings.findChildViewById(rootView, id);
      if (headerStatus == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_today_records;
      LinearLayout llTodayRecords = ViewBindings.findChildViewById(rootView, id);
      if (llTodayRecords == null) {
        break missingId;
      }

      id = R.id.ll_week_stickers;
      LinearLayout llWeekStickers = ViewBindings.findChildViewById(rootView, id);
      if (llWeekStickers == null) {
        break missingId;
      }

      id = R.id.row_metric_capsules;
      LinearLayout rowMetricCapsules = ViewBindings.findChildViewById(rootView, id);
      if (rowMetricCapsules == null) {
        break missingId;
      }

      id = R.id.scroll_home;
      NestedScrollView scrollHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollHome == null) {
        break missingId;
      }

      id = R.id.scroll_week_stickers;
      HorizontalScrollView scrollWeekStickers = ViewBindings.findChildViewById(rootView, id);
      if (scrollWeekStickers == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // Built at once from the found view, in the same way as the footprint trail binding above.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_cap_feed_value;
      TextView tvCapFeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCapFeedValue == null) {
        break missingId;
      }

      id = R.id.tv_cap_journal_value;
      TextView tvCapJournalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCapJournalValue == null) {
        break missingId;
      }

      id = R.id.tv_cap_sleep_value;
      TextView tvCapSleepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCapSleepValue == null) {
        break missingId;
      }

      id = R.id.tv_cover_meta;
      TextView tvCoverMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverMeta == null) {
        break missingId;
      }

      id = R.id.tv_daily_tip;
      TextView tvDailyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTip == null) {
        break missingId;
      }

      id = R.id.tv_rhythm_progress;
      TextView tvRhythmProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRhythmProgress == null) {
        break missingId;
      }

      id = R.id.tv_today_preview;
      TextView tvTodayPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayPreview == null) {
        break missingId;
      }

      id = R.id.tv_week_stats;
      TextView tvWeekStats = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekStats == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast assumes the layout root is a
      // FrameLayout; a root of any other type raises ClassCastException here, even though every
      // child was found.
      return new FragmentHomeBinding((FrameLayout) rootView, btnEatSleep, btnEditProfile,
          btnGoRecord, btnNextTip, btnSeeAllRecords, btnSwitchBaby, btnWriteToday, cardCover,
          cardToday, binding_footprintTrail, headerKnowledge, headerRhythm, headerStatus, ivAvatar,
          llTodayRecords, llWeekStickers, rowMetricCapsules, scrollHome, scrollWeekStickers,
          binding_tabPromoCard, tvAge, tvBookTitle, tvCapFeedValue, tvCapJournalValue,
          tvCapSleepValue, tvCoverMeta, tvDailyTip, tvRhythmProgress, tvTodayPreview, tvWeekStats);
    }
    // Turns the last ID tried into its resource name, in the form package:id/entry, for the
    // message. For example, if no view carries btn_next_tip, the three lookups before it pass and
    // id is left as R.id.btn_next_tip. The message then ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so callers catching it see the
    // same type as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
