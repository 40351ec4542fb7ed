/*
 * Builds a child-growth dashboard. onViewCreated wires section headers, charts, collapsible cards,
 * the calendar and the special-feature buttons, then hides and rearranges parts of the inflated
 * layout, and finally starts collecting the view model's state. Each state emission goes through
 * render, which rewrites the summary texts, all four charts, the suggestion cards, the milestone
 * timeline, the month calendar and the selected day's record list from scratch, so repeated
 * renders never pile up views. The lateinit view fields are assigned in the bind steps and read by
 * the render steps, so every bind call must run before observeState. Login status decides which
 * actions run and which placeholders are shown.
 */
package com.solnotro.kiddaily.ui.growth

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.GrowthSuggestion
import com.solnotro.kiddaily.data.model.Milestone
import com.solnotro.kiddaily.data.model.PeriodSummary
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.model.SpecialType
import com.solnotro.kiddaily.data.repository.GrowthRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.ui.base.SyncFragment
import com.solnotro.kiddaily.ui.base.SyncViewModel
import com.solnotro.kiddaily.ui.login.AuthGuard
import com.solnotro.kiddaily.ui.special.SpecialListActivity
import com.solnotro.kiddaily.ui.widget.MonthCalendarView
import com.solnotro.kiddaily.ui.widget.SectionHeaderView
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import com.solnotro.kiddaily.ui.widget.TabPromoCard
import com.solnotro.kiddaily.ui.widget.TimelineNodeView
import com.solnotro.kiddaily.util.DateUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class GrowthFragment : SyncFragment() {

    /**
     * Scoped to this fragment, and handed to SyncFragment through syncViewModel, so the base
     * class and this fragment share one instance.
     */
    private val viewModel: GrowthViewModel by viewModels()

    override val syncViewModel: SyncViewModel get() = viewModel

    /**
     * These views are assigned in bindHeaders, bindCharts and bindCalendar during onViewCreated.
     * Reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var calendarView: MonthCalendarView
    private lateinit var suggestionContainer: LinearLayout
    private lateinit var timelineContainer: LinearLayout
    private lateinit var selectedDayTitle: TextView
    private lateinit var selectedDayContainer: LinearLayout
    private lateinit var growthChart: LineChart
    private lateinit var feedChart: LineChart
    private lateinit var sleepChart: BarChart
    private lateinit var tempChart: LineChart

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_growth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters. bindHeaders sets titles that applyChuyaLayout later overwrites, and
        // applyChuyaLayout collapses whole sections after bindCollapsibleCards has set each card's
        // inner state.
        bindHeaders(view)
        bindTabPromo(view)
        bindPeriodSwitch(view)
        bindCharts(view)
        bindCollapsibleCards(view)
        bindCalendar(view)
        bindSpecialEntries(view)
        applyChuyaLayout(view)
        // Collection starts last, once every lateinit view that render touches has been assigned.
        observeState()
    }

    /**
     * Relies on a fixed layout shape: the root's first child is a NestedScrollView whose first
     * child is a LinearLayout, with every section header and card as a direct child. If that shape
     * is not found, the method returns after the hiding steps, with nothing moved, retitled or
     * collapsed.
     */
    private fun applyChuyaLayout(view: View) {
        // 隐藏时间维度切换与周期文字
        view.findViewById<View>(R.id.segment_period).visibility = View.GONE
        view.findViewById<View>(R.id.tv_period_range).visibility = View.GONE
        // 隐藏周/月/年摘要卡
        view.findViewById<View>(R.id.card_growth_summary).visibility = View.GONE
        // 特色功能：隐藏入口行 + 小节标题
        view.findViewById<View>(R.id.header_special).visibility = View.GONE
        (view.findViewById<View>(R.id.btn_special_score)?.parent as? View)?.visibility = View.GONE
        // 把成长节点标题与时间线移到看板标题之前
        val scroll = (view as ViewGroup).getChildAt(0) as? NestedScrollView ?: return
        val container = scroll.getChildAt(0) as? LinearLayout ?: return
        val hTimeline = view.findViewById<View>(R.id.header_timeline)
        val llTimeline = view.findViewById<View>(R.id.ll_timeline)
        val hBoard = view.findViewById<View>(R.id.header_board)
        // The board header's index is read before the timeline views are removed. When both
        // timeline views sit after the board header, inserting at boardIdx and boardIdx + 1 puts
        // the timeline header, then its list, where the board header was, and pushes the board
        // header down.
        val boardIdx = container.indexOfChild(hBoard)
        // A board header that is not a direct child gives -1, and the timeline then stays where it
        // is.
        if (boardIdx >= 0) {
            container.removeView(hTimeline); container.removeView(llTimeline)
            container.addView(hTimeline, boardIdx)
            container.addView(llTimeline, boardIdx + 1)
        }
        // 重设小节标题
        view.findViewById<SectionHeaderView>(R.id.header_board).setTitle(
            getString(R.string.growth_measure_section)
        )
        // These titles replace the ones bindHeaders set. The board header now carries the
        // measurement title.
        view.findViewById<SectionHeaderView>(R.id.header_timeline).setTitle(
            getString(R.string.growth_timeline_title)
        )
        // 看板标题与建议标题之间的内容默认折叠，点击看板标题切换
        var expanded = false
        // Indexes are taken after the move. Example: board header at 5 and suggestion header at 9
        // means children 6, 7 and 8 are toggled. If the suggestion header is not a child (-1),
        // every child after the board header is toggled.
        val cardStartIdx = container.indexOfChild(hBoard) + 1
        val cardEndIdx = container.indexOfChild(view.findViewById<View>(R.id.header_suggestion))
        // Captures the indexes once, so any child added to or removed from the container later
        // would shift which views this toggles.
        fun setCardsVisible(v: Boolean) {
            for (i in cardStartIdx until (if (cardEndIdx >= 0) cardEndIdx else container.childCount)) {
                container.getChildAt(i).visibility = if (v) View.VISIBLE else View.GONE
            }
        }
        // The cards start hidden. The captured expanded flag lives only as long as this view, so a
        // recreated view starts collapsed again.
        setCardsVisible(false)
        hBoard.setOnClickListener {
            expanded = !expanded
            setCardsVisible(expanded)
        }
    }

    private fun bindHeaders(view: View) {
        view.findViewById<SectionHeaderView>(R.id.header_board).setTitle(getString(R.string.growth_board_title))
        view.findViewById<SectionHeaderView>(R.id.header_suggestion).setTitle(getString(R.string.growth_suggestion_title))
        view.findViewById<SectionHeaderView>(R.id.header_timeline).setTitle(getString(R.string.growth_timeline_title))
        view.findViewById<SectionHeaderView>(R.id.header_calendar).setTitle(getString(R.string.growth_calendar_title))
        view.findViewById<SectionHeaderView>(R.id.header_special).setTitle(getString(R.string.growth_special_section))
        // These containers are cleared and refilled on every render.
        suggestionContainer = view.findViewById(R.id.ll_suggestion)
        timelineContainer = view.findViewById(R.id.ll_timeline)
        selectedDayTitle = view.findViewById(R.id.tv_selected_day_title)
        selectedDayContainer = view.findViewById(R.id.ll_selected_day_records)
    }

    private fun bindTabPromo(view: View) {
        // A tap on the promo card simulates a click on the height/weight card header. That runs
        // the toggle installed in bindCollapsibleCards, so it collapses the card if it is already
        // open. If the header is missing, the safe call skips it.
        TabPromoCard.bind(
            view.findViewById(R.id.tab_promo_card),
            R.drawable.img_tab_promo_growth,
            R.string.tab_promo_growth_title,
            R.string.tab_promo_growth_subtitle
        ) {
            view.findViewById<View>(R.id.header_hw)?.performClick()
        }
    }

    private fun bindPeriodSwitch(view: View) {
        val segment = view.findViewById<SegmentedControlView>(R.id.segment_period)
        // Segment positions follow the Period enum's declaration order, and getOrNull ignores an
        // index outside that range.
        val labels = GrowthRepository.Period.values().map { getString(it.labelRes) }
        segment.setup(labels)
        segment.selectSegment(0)
        segment.setOnSegmentSelected { index ->
            GrowthRepository.Period.values().getOrNull(index)?.let(viewModel::selectPeriod)
        }
    }

    private fun bindCharts(view: View) {
        growthChart = view.findViewById(R.id.chart_growth)
        feedChart = view.findViewById(R.id.chart_feed)
        sleepChart = view.findViewById(R.id.chart_sleep)
        tempChart = view.findViewById(R.id.chart_temp)
        // Only the growth chart passes the extra true flag to applyAxes.
        ChartStyler.applyAxes(growthChart, true)
        ChartStyler.applyAxes(feedChart)
        ChartStyler.applyAxes(sleepChart)
        ChartStyler.applyAxes(tempChart)
        sleepChart.setFitBars(true)
        // Copying the summary is wrapped in requireLogin, the same gate openSpecial uses.
        view.findViewById<View>(R.id.btn_share_growth).setOnClickListener {
            requireLogin { copyPeriodSummary() }
        }
    }

    /**
     * Each CardBinding ties a header tap to its arrow and content views. List position 0
     * (height/weight) stays open. The rest start hidden, with the arrow turned 180 degrees.
     */
    private fun bindCollapsibleCards(view: View) {
        listOf(
            CardBinding(R.id.header_hw, R.id.arrow_hw, intArrayOf(R.id.tv_hw_desc, R.id.chart_growth)),
            CardBinding(R.id.header_feed, R.id.arrow_feed, intArrayOf(R.id.tv_feed_desc, R.id.chart_feed)),
            CardBinding(R.id.header_sleep, R.id.arrow_sleep, intArrayOf(R.id.tv_sleep_desc, R.id.chart_sleep)),
            CardBinding(R.id.header_health, R.id.arrow_health, intArrayOf(R.id.tv_health_desc, R.id.chart_temp, R.id.progress_vaccine))
        ).forEachIndexed { index, binding ->
            val header = view.findViewById<View>(binding.headerId)
            val arrow = view.findViewById<ImageView>(binding.arrowId)
            val contents = binding.contentIds.map { view.findViewById<View>(it) }
            // 第一个卡片默认展开，其余折叠
            if (index > 0) {
                contents.forEach { it.visibility = View.GONE }
                arrow.rotation = 180f
            }
            header.setOnClickListener {
                // Open or closed is read from the first content view's visibility, so all contents
                // follow that view. An arrow at 0 degrees means open and 180 means closed.
                val expanded = contents.firstOrNull()?.visibility == View.VISIBLE
                contents.forEach { it.visibility = if (expanded) View.GONE else View.VISIBLE }
                arrow.rotation = if (expanded) 180f else 0f
            }
        }
    }

    private fun bindCalendar(view: View) {
        calendarView = view.findViewById(R.id.calendar)
        // The day key goes to the view model. The updated state comes back through render, which
        // fills in renderSelectedDay.
        calendarView.setOnDayClick { dateKey -> viewModel.selectDay(dateKey) }
    }

    private fun bindSpecialEntries(view: View) {
        view.findViewById<View>(R.id.btn_special_score).setOnClickListener { openSpecial(SpecialType.SCORE) }
        view.findViewById<View>(R.id.btn_special_piggy).setOnClickListener { openSpecial(SpecialType.PIGGY) }
        view.findViewById<View>(R.id.btn_special_prepaid).setOnClickListener { openSpecial(SpecialType.PREPAID) }
    }

    private fun copyPeriodSummary() {
        // Reads the state's current value directly, so the copy reflects the last emitted state
        // even when collection is paused.
        val state = viewModel.state.value
        val text = getString(
            R.string.growth_copy_summary,
            view?.findViewById<TextView>(R.id.tv_growth_card_title)?.text ?: getString(R.string.growth_title),
            state.summary.feedCount,
            (state.summary.sleepMinutes / 60).toInt(),
            state.summary.newMilestones
        )
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.growth_title), text))
        Toast.makeText(requireContext(), R.string.journal_copied, Toast.LENGTH_SHORT).show()
    }

    private fun openSpecial(type: SpecialType) {
        requireLogin {
            // The intent is built only after requireLogin lets the block run.
            startActivity(SpecialListActivity.createIntent(requireContext(), type))
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // restarted on start, and restarting delivers the current state again. The scope
            // belongs to the view lifecycle, so it ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    private fun render(state: GrowthViewModel.GrowthState) {
        // Returns without drawing if the view is already gone.
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_period_range).text = state.periodRangeText
        renderSummary(root, state)
        renderCharts(root, state)
        renderSuggestions(state.suggestions)
        renderTimeline(state.milestones)
        renderCalendar(state)
        renderSelectedDay(state)
    }

    private fun renderSummary(root: View, state: GrowthViewModel.GrowthState) {
        val card = root.findViewById<View>(R.id.card_growth_summary)
        val age = root.findViewById<TextView>(R.id.tv_growth_card_age)
        root.findViewById<TextView>(R.id.tv_growth_card_title).text = getString(
            when (state.period) {
                GrowthRepository.Period.WEEK -> R.string.growth_card_week
                GrowthRepository.Period.MONTH -> R.string.growth_card_month
                GrowthRepository.Period.YEAR -> R.string.growth_card_year
            }
        )
        // Login status is checked on every render rather than observed, so it only updates on the
        // next state emission.
        val loggedIn = AuthGuard.isLoggedIn()
        if (loggedIn) {
            // setOnClickListener marks a view clickable even when the listener is null, so
            // isClickable is reset afterwards to keep the card inert for signed-in users.
            card.setOnClickListener(null)
            card.isClickable = false
            age.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            age.text = getString(R.string.growth_card_age, state.ageText, state.periodRangeText)
        } else {
            card.isClickable = true
            card.setOnClickListener { launchLogin() }
            age.setTextColor(ContextCompat.getColor(requireContext(), R.color.link_brand))
            age.text = getString(R.string.growth_guest_summary_hint) +
                " · " + getString(R.string.growth_guest_tap_login)
        }
        // Guests see an em dash in place of each number.
        val s = state.summary
        val dash = getString(R.string.common_em_dash)
        root.findViewById<TextView>(R.id.tv_feed_count).text =
            if (loggedIn) getString(R.string.growth_card_feed_value, s.feedCount) else dash
        root.findViewById<TextView>(R.id.tv_sleep_hours).text =
            if (loggedIn) getString(R.string.growth_card_sleep_value, (s.sleepMinutes / 60).toInt()) else dash
        root.findViewById<TextView>(R.id.tv_milestone_count).text =
            if (loggedIn) getString(R.string.growth_card_milestone_value, s.newMilestones) else dash
    }

    private fun renderCharts(root: View, state: GrowthViewModel.GrowthState) {
        val c = state.charts
        val axisLabels = monthAxisLabels()
        // One positive value, height or weight, is enough to count as having a measurement.
        val hasMeasure = summaryHasMeasure(state.summary)
        root.findViewById<TextView>(R.id.tv_hw_desc).text = if (hasMeasure) {
            getString(
                R.string.growth_chart_height_weight,
                state.summary.latestHeight,
                state.summary.latestWeight
            )
        } else {
            getString(R.string.growth_chart_height_weight_empty)
        }
        root.findViewById<View>(R.id.ll_hw_chart_empty).visibility =
            if (hasMeasure) View.GONE else View.VISIBLE
        // Without measurements, the chart stays drawn but faded to 15% behind the empty-state
        // overlay.
        growthChart.alpha = if (hasMeasure) 1f else 0.15f
        ChartStyler.applyXLabels(growthChart, axisLabels)
        // Height uses the primary colour with chart_fill on the left axis. Weight uses the
        // secondary colour with 0 in place of a fill resource, on the right axis. Both share one
        // label string.
        val heightSet = ChartStyler.lineDataSet(requireContext(), c.heightPoints, R.color.chart_line_primary, R.color.chart_fill, ChartStyler.Y_AXIS_LEFT, getString(R.string.growth_board_height_weight))
        val weightSet = ChartStyler.lineDataSet(requireContext(), c.weightPoints, R.color.chart_line_secondary, 0, ChartStyler.Y_AXIS_RIGHT, getString(R.string.growth_board_height_weight))
        ChartStyler.applyLineData(growthChart, ChartStyler.lineData(listOf(heightSet, weightSet)))

        // RECENT_DAYS labels, oldest first and ending today, shared by the feed, sleep and
        // temperature charts.
        val dayLabels = recentDayLabels(RECENT_DAYS)
        root.findViewById<TextView>(R.id.tv_feed_desc).text =
            getString(
                R.string.growth_chart_feed_total,
                getString(state.period.labelRes),
                state.summary.feedTotalMl.toInt(),
            )
        ChartStyler.applyXLabels(feedChart, dayLabels)
        val feedSet = ChartStyler.lineDataSet(requireContext(), c.feedTrendPoints, R.color.chart_line_primary, R.color.chart_fill, ChartStyler.Y_AXIS_LEFT, getString(R.string.growth_board_feed))
        ChartStyler.applyLineData(feedChart, ChartStyler.lineData(listOf(feedSet)))

        // Days with zero sleep are left out of the average, so empty days don't pull it down.
        // Example: 0, 600 and 720 minutes average to 660, shown as 11.0 hours. An empty list
        // averages to NaN, which becomes 0.
        val sleepPositive = c.sleepDailyPoints.map { it.second }.filter { it > 0f }
        val avgSleep = sleepPositive.average().let { if (it.isNaN()) 0.0 else it }
        root.findViewById<TextView>(R.id.tv_sleep_desc).text =
            getString(R.string.growth_chart_sleep_avg, String.format(Locale.CHINA, "%.1f", avgSleep / 60.0)) +
                " · " + getString(R.string.growth_chart_sleep_night, c.nightWakeCount)
        ChartStyler.applyXLabels(sleepChart, dayLabels)
        val sleepSet = ChartStyler.barDataSet(requireContext(), c.sleepDailyPoints, R.color.brand_primary_light, ChartStyler.Y_AXIS_LEFT, getString(R.string.growth_board_sleep))
        ChartStyler.applyBarData(sleepChart, ChartStyler.barData(listOf(sleepSet)))

        // Zero readings are removed. The text shows the last remaining point, and the chart draws
        // only the positive points.
        val tempPositive = c.tempPoints.filter { it.second > 0f }
        root.findViewById<TextView>(R.id.tv_health_desc).text = if (tempPositive.isEmpty()) {
            getString(R.string.growth_chart_temp_empty)
        } else {
            getString(
                R.string.growth_chart_temp,
                String.format(Locale.CHINA, "%.1f", tempPositive.last().second)
            ) + " · " + getString(R.string.growth_vaccine_progress, c.vaccineDone, c.vaccineTotal)
        }
        ChartStyler.applyXLabels(tempChart, dayLabels)
        val tempSet = ChartStyler.lineDataSet(requireContext(), tempPositive, R.color.record_temp, R.color.record_temp_tint, ChartStyler.Y_AXIS_LEFT, getString(R.string.growth_board_health))
        ChartStyler.applyLineData(tempChart, ChartStyler.lineData(listOf(tempSet)))
        root.findViewById<LinearProgressIndicator>(R.id.progress_vaccine).setProgressCompat(
            if (c.vaccineTotal == 0) 0 else c.vaccineDone * 100 / c.vaccineTotal, true
        )
    }

    private fun renderSuggestions(suggestions: List<GrowthSuggestion>) {
        // Cards are rebuilt on every state, so any expanded detail collapses again after a render.
        suggestionContainer.removeAllViews()
        suggestions.forEach { suggestion ->
            suggestionContainer.addView(buildSuggestionCard(suggestion))
        }
    }

    private fun buildSuggestionCard(suggestion: GrowthSuggestion): View {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_growth_suggestion, suggestionContainer, false)
        view.findViewById<TextView>(R.id.tv_dimension).text = suggestion.dimension
        view.findViewById<TextView>(R.id.tv_summary).text = suggestion.summary
        val detail = view.findViewById<TextView>(R.id.tv_detail)
        val expand = view.findViewById<TextView>(R.id.tv_expand)
        // The caution goes on its own line only when it has non-whitespace text.
        detail.text = buildString {
            append(suggestion.method)
            if (suggestion.caution.isNotBlank()) {
                append("\n")
                append(suggestion.caution)
            }
        }
        expand.setOnClickListener {
            // The toggle reads the detail's current visibility, so the starting state comes from
            // the item layout. The label swaps between expand and collapse to match.
            val expanded = detail.visibility == View.VISIBLE
            detail.visibility = if (expanded) View.GONE else View.VISIBLE
            expand.setText(if (expanded) R.string.home_suggestion_expand else R.string.home_suggestion_collapse)
        }
        return view
    }

    private fun renderTimeline(milestones: List<Milestone>) {
        timelineContainer.removeAllViews()
        // With no milestones, one padded card is shown instead. Guests get a login hint that opens
        // login when tapped.
        if (milestones.isEmpty()) {
            val tv = TextView(requireContext()).apply {
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                setBackgroundResource(R.drawable.bg_card)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.spacing_lg),
                    resources.getDimensionPixelSize(R.dimen.spacing_lg),
                    resources.getDimensionPixelSize(R.dimen.spacing_lg),
                    resources.getDimensionPixelSize(R.dimen.spacing_lg)
                )
                if (AuthGuard.isLoggedIn()) {
                    setText(R.string.growth_timeline_empty)
                } else {
                    setText(R.string.growth_ability_guest_hint)
                    setOnClickListener { launchLogin() }
                }
            }
            timelineContainer.addView(tv)
            return
        }
        milestones.forEachIndexed { index, m ->
            val node = TimelineNodeView(requireContext()).apply {
                bind(
                    m.title,
                    getString(R.string.growth_timeline_node_desc, DateUtils.dateTimeText(m.timestamp), m.ageText),
                    index == milestones.lastIndex
                )
            }
            timelineContainer.addView(node)
        }
    }

    private fun renderCalendar(state: GrowthViewModel.GrowthState) {
        // Always shows the device's current month, with a one-based month number. The selected day
        // key is passed through for highlighting.
        val cal = Calendar.getInstance()
        calendarView.render(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, markedDays(), state.selectedDayKey)
    }

    /**
     * Maps each day key that has records to the colour of its dominant record type. The type with
     * the most records wins. A tie goes to the type whose earliest record is later. Example: two
     * feeds starting 8:00 and two sleeps starting 9:00 choose sleep. Every record from
     * RecordRepository.all() is regrouped on each render.
     */
    private fun markedDays(): Map<String, Int> {
        val byDay = RecordRepository.all()
            .groupBy { DateUtils.dayKey(it.timestamp) }
            .mapValues { (_, dayRecords) ->
                dayRecords.groupBy { it.type }
                    .entries
                    .maxWithOrNull(
                        compareBy<Map.Entry<RecordType, List<BabyRecord>>>(
                            { it.value.size },
                            { grp -> grp.value.minOfOrNull { r -> r.timestamp } ?: Long.MAX_VALUE }
                        )
                    )?.key ?: dayRecords.first().type
            }
        return byDay.mapValues { it.value.colorRes }
    }

    private fun renderSelectedDay(state: GrowthViewModel.GrowthState) {
        selectedDayContainer.removeAllViews()
        // Nothing is listed, and the title is hidden, when no day is selected or the selected day
        // has no records.
        if (state.selectedDayKey.isEmpty() || state.selectedDayRecords.isEmpty()) {
            selectedDayTitle.visibility = View.GONE
            return
        }
        selectedDayTitle.visibility = View.VISIBLE
        // The title shows the number of records for that day.
        selectedDayTitle.text = getString(R.string.growth_calendar_day_title, state.selectedDayRecords.size)
        state.selectedDayRecords.forEach { record ->
            selectedDayContainer.addView(buildRecordRow(record))
        }
    }

    private fun buildRecordRow(record: BabyRecord): View {
        // Each row holds a tinted type icon tile, a title that takes the remaining width (weight
        // 1) and the record's time. It ends with a small bottom margin.
        val row = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundResource(R.drawable.bg_card)
            val pad = resources.getDimensionPixelSize(R.dimen.spacing_md)
            setPadding(pad, pad, pad, pad)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = resources.getDimensionPixelSize(R.dimen.spacing_sm) }
        }
        row.addView(ImageView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.record_icon_tile),
                resources.getDimensionPixelSize(R.dimen.record_icon_tile)
            )
            setBackgroundResource(R.drawable.bg_icon_tile)
            setImageResource(record.type.iconRes)
            setColorFilter(ContextCompat.getColor(requireContext(), record.type.colorRes))
            val iconPad = resources.getDimensionPixelSize(R.dimen.spacing_sm)
            setPadding(iconPad, iconPad, iconPad, iconPad)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        })
        row.addView(TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.spacing_md)
            }
            // The record type's label string is passed to displayTitle, which produces the row
            // text.
            text = record.displayTitle(getString(record.type.labelRes))
            setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
        })
        row.addView(TextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginStart = resources.getDimensionPixelSize(R.dimen.spacing_sm) }
            text = DateUtils.timeText(record.timestamp)
            setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
        })
        return row
    }

    private fun recentDayLabels(days: Int): List<String> {
        val now = System.currentTimeMillis()
        val fmt = SimpleDateFormat("M/d", Locale.CHINA)
        // Steps back in fixed 86,400,000 ms days. With 7 days, the labels run from six days ago
        // through today.
        return (days - 1 downTo 0).map { offset ->
            fmt.format(Date(now - offset * 86_400_000L))
        }
    }

    /**
     * One label per stored measurement, numbered from "0". With no measurements, there is still
     * the single label "0".
     */
    private fun monthAxisLabels(): List<String> =
        (0 until maxOf(GrowthRepository.growthMeasurementCount(), 1))
            .map { index -> index.toString() }

    private fun summaryHasMeasure(summary: PeriodSummary): Boolean =
        summary.latestHeight > 0f || summary.latestWeight > 0f

    /**
     * Resource ids of a card's header, its arrow and the views that header shows or hides.
     */
    private data class CardBinding(val headerId: Int, val arrowId: Int, val contentIds: IntArray)

    private companion object {
        /**
         * Number of days covered by the recent-day axis labels.
         */
        const val RECENT_DAYS = 7
    }
}
