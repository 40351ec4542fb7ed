/*
 * Binds the growth screen layout to typed fields. inflate builds R.layout.fragment_growth,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child by
 * id in a fixed order and passes them all to the private constructor; it can also be called alone
 * on a tree inflated elsewhere. The first id that cannot be found stops the lookups and is
 * reported by its resource name in a NullPointerException. The promo card is held as a nested
 * ViewTabBannerBinding rather than as a plain view, and every field is final, so a binding always
 * points at the views it was built with.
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.solnotro.kiddaily.R;
import com.solnotro.kiddaily.ui.widget.MonthCalendarView;
import com.solnotro.kiddaily.ui.widget.SectionHeaderView;
import com.solnotro.kiddaily.ui.widget.SegmentedControlView;

/**
 * Holds one reference per required view so callers can reach them without their own lookups.
 * Because the fields cannot be repointed, a newly inflated tree needs a new instance from bind or
 * inflate.
 */
public final class FragmentGrowthBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the given view to FrameLayout, so a
   * layout whose top element is another type fails with ClassCastException instead of the
   * missing-view message.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowFeed;

  @NonNull
  public final ImageView arrowHealth;

  @NonNull
  public final ImageView arrowHw;

  @NonNull
  public final ImageView arrowSleep;

  @NonNull
  public final TextView btnShareGrowth;

  @NonNull
  public final TextView btnSpecialPiggy;

  @NonNull
  public final TextView btnSpecialPrepaid;

  @NonNull
  public final TextView btnSpecialScore;

  @NonNull
  public final MonthCalendarView calendar;

  @NonNull
  public final LinearLayout cardGrowthSummary;

  @NonNull
  public final LineChart chartFeed;

  @NonNull
  public final LineChart chartGrowth;

  @NonNull
  public final BarChart chartSleep;

  @NonNull
  public final LineChart chartTemp;

  @NonNull
  public final SectionHeaderView headerBoard;

  @NonNull
  public final SectionHeaderView headerCalendar;

  /**
   * header_feed, header_health, header_hw and header_sleep are typed as LinearLayout, while the
   * other headers are SectionHeaderView. The declared type must match the layout element, because
   * the assignment from findChildViewById in bind casts without checking and throws
   * ClassCastException on a mismatch.
   */
  @NonNull
  public final LinearLayout headerFeed;

  @NonNull
  public final LinearLayout headerHealth;

  @NonNull
  public final LinearLayout headerHw;

  @NonNull
  public final LinearLayout headerSleep;

  @NonNull
  public final SectionHeaderView headerSpecial;

  @NonNull
  public final SectionHeaderView headerSuggestion;

  @NonNull
  public final SectionHeaderView headerTimeline;

  @NonNull
  public final LinearLayout llHwChartEmpty;

  @NonNull
  public final LinearLayout llSelectedDayRecords;

  @NonNull
  public final LinearLayout llSuggestion;

  @NonNull
  public final LinearLayout llTimeline;

  @NonNull
  public final LinearProgressIndicator progressVaccine;

  @NonNull
  public final SegmentedControlView segmentPeriod;

  /**
   * Unlike the other fields, this is a binding rather than a view: bind wraps the view found under
   * tab_promo_card with ViewTabBannerBinding.bind, so the banner's children are reached through
   * this object.
   */
  @NonNull
  public final ViewTabBannerBinding tabPromoCard;

  @NonNull
  public final TextView tvFeedCount;

  @NonNull
  public final TextView tvFeedDesc;

  @NonNull
  public final TextView tvGrowthCardAge;

  @NonNull
  public final TextView tvGrowthCardTitle;

  @NonNull
  public final TextView tvHealthDesc;

  @NonNull
  public final TextView tvHwDesc;

  @NonNull
  public final TextView tvMilestoneCount;

  @NonNull
  public final TextView tvPeriodRange;

  @NonNull
  public final TextView tvSelectedDayTitle;

  @NonNull
  public final TextView tvSleepDesc;

  @NonNull
  public final TextView tvSleepHours;

  /**
   * Private, so instances come only from bind, which has already rejected every null. Arguments
   * are matched by position only, and fifteen of them are TextView, so a swapped pair in the call
   * from bind would still compile but attach the wrong view to a field.
   */
  private FragmentGrowthBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowFeed,
      @NonNull ImageView arrowHealth, @NonNull ImageView arrowHw, @NonNull ImageView arrowSleep,
      @NonNull TextView btnShareGrowth, @NonNull TextView btnSpecialPiggy,
      @NonNull TextView btnSpecialPrepaid, @NonNull TextView btnSpecialScore,
      @NonNull MonthCalendarView calendar, @NonNull LinearLayout cardGrowthSummary,
      @NonNull LineChart chartFeed, @NonNull LineChart chartGrowth, @NonNull BarChart chartSleep,
      @NonNull LineChart chartTemp, @NonNull SectionHeaderView headerBoard,
      @NonNull SectionHeaderView headerCalendar, @NonNull LinearLayout headerFeed,
      @NonNull LinearLayout headerHealth, @NonNull LinearLayout headerHw,
      @NonNull LinearLayout headerSleep, @NonNull SectionHeaderView headerSpecial,
      @NonNull SectionHeaderView headerSuggestion, @NonNull SectionHeaderView headerTimeline,
      @NonNull LinearLayout llHwChartEmpty, @NonNull LinearLayout llSelectedDayRecords,
      @NonNull LinearLayout llSuggestion, @NonNull LinearLayout llTimeline,
      @NonNull LinearProgressIndicator progressVaccine, @NonNull SegmentedControlView segmentPeriod,
      @NonNull ViewTabBannerBinding tabPromoCard, @NonNull TextView tvFeedCount,
      @NonNull TextView tvFeedDesc, @NonNull TextView tvGrowthCardAge,
      @NonNull TextView tvGrowthCardTitle, @NonNull TextView tvHealthDesc,
      @NonNull TextView tvHwDesc, @NonNull TextView tvMilestoneCount,
      @NonNull TextView tvPeriodRange, @NonNull TextView tvSelectedDayTitle,
      @NonNull TextView tvSleepDesc, @NonNull TextView tvSleepHours) {
    // Plain stores with no checks; the @NonNull promise on each field rests on bind having found
    // every view first.
    this.rootView = rootView;
    this.arrowFeed = arrowFeed;
    this.arrowHealth = arrowHealth;
    this.arrowHw = arrowHw;
    this.arrowSleep = arrowSleep;
    this.btnShareGrowth = btnShareGrowth;
    this.btnSpecialPiggy = btnSpecialPiggy;
    this.btnSpecialPrepaid = btnSpecialPrepaid;
    this.btnSpecialScore = btnSpecialScore;
    this.calendar = calendar;
    this.cardGrowthSummary = cardGrowthSummary;
    this.chartFeed = chartFeed;
    this.chartGrowth = chartGrowth;
    this.chartSleep = chartSleep;
    this.chartTemp = chartTemp;
    this.headerBoard = headerBoard;
    this.headerCalendar = headerCalendar;
    this.headerFeed = headerFeed;
    this.headerHealth = headerHealth;
    this.headerHw = headerHw;
    this.headerSleep = headerSleep;
    this.headerSpecial = headerSpecial;
    this.headerSuggestion = headerSuggestion;
    this.headerTimeline = headerTimeline;
    this.llHwChartEmpty = llHwChartEmpty;
    this.llSelectedDayRecords = llSelectedDayRecords;
    this.llSuggestion = llSuggestion;
    this.llTimeline = llTimeline;
    this.progressVaccine = progressVaccine;
    this.segmentPeriod = segmentPeriod;
    this.tabPromoCard = tabPromoCard;
    this.tvFeedCount = tvFeedCount;
    this.tvFeedDesc = tvFeedDesc;
    this.tvGrowthCardAge = tvGrowthCardAge;
    this.tvGrowthCardTitle = tvGrowthCardTitle;
    this.tvHealthDesc = tvHealthDesc;
    this.tvHwDesc = tvHwDesc;
    this.tvMilestoneCount = tvMilestoneCount;
    this.tvPeriodRange = tvPeriodRange;
    this.tvSelectedDayTitle = tvSelectedDayTitle;
    this.tvSleepDesc = tvSleepDesc;
    this.tvSleepHours = tvSleepHours;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the exact view passed to bind; after inflate, that is the freshly inflated layout
    // root.
    return rootView;
  }

  @NonNull
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container. Use the
    // three-argument form when the view will sit in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build matching LayoutParams, but attachToRoot stays
    // false. With true, the inflater would return parent rather than the layout root, and bind
    // would then search from the wrong view and cast it.
    View root = inflater.inflate(R.layout.fragment_growth, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException; @Nullable only holds for the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a required id is missing the exception is thrown
    // while root is already a child of parent.
    return bind(root);
  }

  /**
   * Every one of the 41 views is required; there is no optional path, so a layout variant lacking
   * any of these ids cannot be bound by this method.
   */
  @NonNull
  public static FragmentGrowthBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The label and the String declared after the block share the name missingId, which Java
    // allows because labels have their own namespace. When several views are missing, only the
    // first in this sequence is named in the message.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // if rootView is not a ViewGroup; in that case arrow_feed is the id reported.
      id = R.id.arrow_feed;
      // The generic result is cast to ImageView at this assignment, so an element of another type
      // throws ClassCastException here rather than reaching the missing-view path.
      ImageView arrowFeed = ViewBindings.findChildViewById(rootView, id);
      if (arrowFeed == null) {
        break missingId;
      }

      id = R.id.arrow_health;
      ImageView arrowHealth = ViewBindings.findChildViewById(rootView, id);
      if (arrowHealth == null) {
        break missingId;
      }

      id = R.id.arrow_hw;
      ImageView arrowHw = ViewBindings.findChildViewById(rootView, id);
      if (arrowHw == null) {
        break missingId;
      }

      id = R.id.arrow_sleep;
      ImageView arrowSleep = ViewBindings.findChildViewById(rootView, id);
      if (arrowSleep == null) {
        break missingId;
      }

      id = R.id.btn_share_growth;
      TextView btnShareGrowth = ViewBindings.findChildViewById(rootView, id);
      if (btnShareGrowth == null) {
        break missingId;
      }

      id = R.id.btn_special_piggy;
      TextView btnSpecialPiggy = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecialPiggy == null) {
        break missingId;
      }

      id = R.id.btn_special_prepaid;
      TextView btnSpecialPrepaid = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecialPrepaid == null) {
        break missingId;
      }

      id = R.id.btn_special_score;
      TextView btnSpecialScore = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecialScore == null) {
        break missingId;
      }

      id = R.id.calendar;
      MonthCalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.card_growth_summary;
      LinearLayout cardGrowthSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardGrowthSummary == null) {
        break missingId;
      }

      id = R.id.chart_feed;
      LineChart chartFeed = ViewBindings.findChildViewById(rootView, id);
      if (chartFeed == null) {
        break missingId;
      }

      id = R.id.chart_growth;
      LineChart chartGrowth = ViewBindings.findChildViewById(rootView, id);
      if (chartGrowth == null) {
        break missingId;
      }

      id = R.id.chart_sleep;
      // chart_sleep is the one BarChart; the other three charts are LineChart. Changing a chart
      // kind in the layout means changing this local, the field and the constructor parameter
      // together.
      BarChart chartSleep = ViewBindings.findChildViewById(rootView, id);
      if (chartSleep == null) {
        break missingId;
      }

      id = R.id.chart_temp;
      LineChart chartTemp = ViewBindings.findChildViewById(rootView, id);
      if (chartTemp == null) {
        break missingId;
      }

      id = R.id.header_board;
      SectionHeaderView headerBoard = ViewBindings.findChildViewById(rootView, id);
      if (headerBoard == null) {
        break missingId;
      }

      id = R.id.header_calendar;
      SectionHeaderView headerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (headerCalendar == null) {
        break missingId;
      }

      id = R.id.header_feed;
      LinearLayout headerFeed = ViewBindings.findChildViewById(rootView, id);
      if (headerFeed == null) {
        break missingId;
      }

      id = R.id.header_health;
      LinearLayout headerHealth = ViewBindings.findChildViewById(rootView, id);
      if (headerHealth == null) {
        break missingId;
      }

      id = R.id.header_hw;
      LinearLayout headerHw = ViewBindings.findChildViewById(rootView, id);
      if (headerHw == null) {
        break missingId;
      }

      id = R.id.header_sleep;
      LinearLayout headerSleep = ViewBindings.findChildViewById(rootView, id);
      if (headerSleep == null) {
        break missingId;
      }

      id = R.id.header_special;
      SectionHeaderView headerSpecial = ViewBindings.findChildViewById(rootView, id);
      if (headerSpecial == null) {
        break missingId;
      }

      id = R.id.header_suggestion;
      SectionHeaderView headerSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (headerSuggestion == null) {
        break missingId;
      }

      id = R.id.header_timeline;
      SectionHeaderView headerTimeline = ViewBindings.findChildViewById(rootView, id);
      if (headerTimeline == null) {
        break missingId;
      }

      id = R.id.ll_hw_chart_empty;
      LinearLayout llHwChartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llHwChartEmpty == null) {
        break missingId;
      }

      id = R.id.ll_selected_day_records;
      LinearLayout llSelectedDayRecords = ViewBindings.findChildViewById(rootView, id);
      if (llSelectedDayRecords == null) {
        break missingId;
      }

      id = R.id.ll_suggestion;
      LinearLayout llSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (llSuggestion == null) {
        break missingId;
      }

      id = R.id.ll_timeline;
      LinearLayout llTimeline = ViewBindings.findChildViewById(rootView, id);
      if (llTimeline == null) {
        break missingId;
      }

      id = R.id.progress_vaccine;
      LinearProgressIndicator progressVaccine = ViewBindings.findChildViewById(rootView, id);
      if (progressVaccine == null) {
        break missingId;
      }

      id = R.id.segment_period;
      SegmentedControlView segmentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (segmentPeriod == null) {
        break missingId;
      }

      id = R.id.tab_promo_card;
      // Fetched as a plain View because it is the root of an included layout. Only the nested
      // binding made from it is stored, not this View.
      View tabPromoCard = ViewBindings.findChildViewById(rootView, id);
      if (tabPromoCard == null) {
        break missingId;
      }
      // The nested binding is built at once, in the middle of the sequence, so it already exists
      // before tv_feed_count and the later ids are checked.
      ViewTabBannerBinding binding_tabPromoCard = ViewTabBannerBinding.bind(tabPromoCard);

      id = R.id.tv_feed_count;
      TextView tvFeedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedCount == null) {
        break missingId;
      }

      id = R.id.tv_feed_desc;
      TextView tvFeedDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedDesc == null) {
        break missingId;
      }

      id = R.id.tv_growth_card_age;
      TextView tvGrowthCardAge = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthCardAge == null) {
        break missingId;
      }

      id = R.id.tv_growth_card_title;
      TextView tvGrowthCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_health_desc;
      TextView tvHealthDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthDesc == null) {
        break missingId;
      }

      id = R.id.tv_hw_desc;
      TextView tvHwDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHwDesc == null) {
        break missingId;
      }

      id = R.id.tv_milestone_count;
      TextView tvMilestoneCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMilestoneCount == null) {
        break missingId;
      }

      id = R.id.tv_period_range;
      TextView tvPeriodRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodRange == null) {
        break missingId;
      }

      id = R.id.tv_selected_day_title;
      TextView tvSelectedDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_desc;
      TextView tvSleepDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDesc == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hours;
      TextView tvSleepHours = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHours == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded. The FrameLayout cast is not checked until
      // here, so a root of another type passes every lookup and then throws ClassCastException.
      return new FragmentGrowthBinding((FrameLayout) rootView, arrowFeed, arrowHealth, arrowHw,
          arrowSleep, btnShareGrowth, btnSpecialPiggy, btnSpecialPrepaid, btnSpecialScore, calendar,
          cardGrowthSummary, chartFeed, chartGrowth, chartSleep, chartTemp, headerBoard,
          headerCalendar, headerFeed, headerHealth, headerHw, headerSleep, headerSpecial,
          headerSuggestion, headerTimeline, llHwChartEmpty, llSelectedDayRecords, llSuggestion,
          llTimeline, progressVaccine, segmentPeriod, binding_tabPromoCard, tvFeedCount, tvFeedDesc,
          tvGrowthCardAge, tvGrowthCardTitle, tvHealthDesc, tvHwDesc, tvMilestoneCount,
          tvPeriodRange, tvSelectedDayTitle, tvSleepDesc, tvSleepHours);
    }
    // Only a break reaches this line. getResourceName gives the full package:type/entry form; for
    // example, a layout lacking chart_sleep yields a name ending in :id/chart_sleep, which points
    // to the element to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    // NullPointerException is unchecked, so no throws clause is needed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
