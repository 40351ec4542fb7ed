/*
 * Shows one month of footprints grouped by place, narrowed by kind chips, with buttons to step the
 * month back and forward. The year, month and kind filter are restored from and saved to the
 * instance-state bundle. Every change goes through render, which clears and rebuilds the list from
 * FootprintRepository; it also runs on resume, so edits made in the editor or detail screens
 * appear on return. An empty month shows an action that opens the editor for a new footprint timed
 * within that month, and the promo card triggers the same action.
 */
package com.solnotro.kiddaily.ui.footprint

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.Footprint
import com.solnotro.kiddaily.data.model.FootprintKind
import com.solnotro.kiddaily.data.repository.FootprintRepository
import com.solnotro.kiddaily.ui.widget.TabPromoCard
import com.solnotro.kiddaily.util.DateUtils

import java.util.Calendar
import java.util.Locale

class FootprintBookFragment : Fragment() {

    /**
     * month is 1-based (January is 1) and is converted from and to Calendar's 0-based month.
     */
    private var year: Int = 0
    private var month: Int = 0
    /**
     * null means all kinds are shown.
     */
    private var kindFilter: FootprintKind? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_footprint_book, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cal = Calendar.getInstance(Locale.CHINA)
        // onSaveInstanceState always writes both keys, so getInt reads real values whenever the
        // bundle exists.
        year = savedInstanceState?.getInt(KEY_YEAR) ?: cal.get(Calendar.YEAR)
        month = savedInstanceState?.getInt(KEY_MONTH) ?: (cal.get(Calendar.MONTH) + 1)
        // The kind is saved only when it is set, so a missing key means all kinds; a name that no
        // longer matches any FootprintKind also falls back to null.
        kindFilter = savedInstanceState?.getString(KEY_KIND)?.let { name ->
            runCatching { FootprintKind.valueOf(name) }.getOrNull()
        }

        TabPromoCard.bind(
            view.findViewById(R.id.tab_promo_card),
            R.drawable.img_tab_promo_album,
            R.string.tab_promo_album_title,
            R.string.tab_promo_album_subtitle
        ) {
            // The lambda looks up the button at tap time, so it runs the listener set further down
            // and opens the same editor as the empty-state action.
            view.findViewById<View>(R.id.btn_book_empty_action)?.performClick()
        }

        view.findViewById<View>(R.id.btn_month_prev).setOnClickListener { shiftMonth(-1) }
        view.findViewById<View>(R.id.btn_month_next).setOnClickListener { shiftMonth(1) }

        setupKindChips(view)

        view.findViewById<View>(R.id.btn_book_empty_action).setOnClickListener {
            startActivity(defaultMonthFootprintIntent())
        }

        render(view)
    }

    private fun setupKindChips(view: View) {
        val group = view.findViewById<ChipGroup>(R.id.chip_kind)
        // The group is cleared first so a repeat call does not stack duplicate chips.
        group.removeAllViews()
        fun addChip(labelRes: Int, kind: FootprintKind?) {
            val chip = Chip(requireContext()).apply {
                text = getString(labelRes)
                isCheckable = true
                tag = kind
                setOnClickListener {
                    kindFilter = kind
                    render(view)
                }
            }
            group.addView(chip)
            // Pre-checks the chip that matches the restored filter; the all chip matches when
            // kindFilter is null.
            if (kindFilter == kind) {
                chip.isChecked = true
            }
        }
        addChip(R.string.footprint_filter_all, null)
        addChip(R.string.footprint_kind_outing, FootprintKind.OUTING)
        addChip(R.string.footprint_kind_home, FootprintKind.HOME)
        addChip(R.string.footprint_kind_first, FootprintKind.FIRST)
    }

    override fun onResume() {
        super.onResume()
        view?.let { render(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_YEAR, year)
        outState.putInt(KEY_MONTH, month)
        kindFilter?.let { outState.putString(KEY_KIND, it.name) }
    }

    private fun shiftMonth(delta: Int) {
        // Day 1 is set before the shift because the Calendar still carries today's day: on the
        // 31st, setting month 2 would roll into March. add then carries across years, so month 12
        // plus 1 gives month 1 of the next year.
        val cal = Calendar.getInstance(Locale.CHINA).apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, delta)
        }
        year = cal.get(Calendar.YEAR)
        month = cal.get(Calendar.MONTH) + 1
        view?.let { render(it) }
    }

    private fun render(root: View) {
        root.findViewById<TextView>(R.id.tv_month_label).text =
            getString(R.string.footprint_month_label, year, month)

        var list = FootprintRepository.forMonth(year, month)
        // The kind filter runs after the whole month is fetched, so an empty result can mean no
        // footprints at all or none of that kind; both cases show the same empty message.
        kindFilter?.let { kind ->
            list = list.filter { it.kind == kind }
        }

        val host = root.findViewById<LinearLayout>(R.id.ll_book_groups)
        val empty = root.findViewById<TextView>(R.id.tv_book_empty)
        val emptyBtn = root.findViewById<View>(R.id.btn_book_empty_action)
        host.removeAllViews()

        if (list.isEmpty()) {
            empty.visibility = View.VISIBLE
            empty.text = getString(R.string.footprint_book_empty_month)
            emptyBtn.visibility = View.VISIBLE
            return
        }

        empty.visibility = View.GONE
        emptyBtn.visibility = View.GONE

        // Groups are ordered by their newest timestamp, newest first: a place whose latest
        // footprint is at 9 comes before one whose latest is at 5.
        val grouped = FootprintRepository.groupedByPlace(list).toList()
            .sortedByDescending { (_, items) -> items.maxOf { it.timestamp } }

        for ((place, items) in grouped) {
            host.addView(buildGroup(root, place, items))
        }
    }

    private fun buildGroup(root: View, place: String, items: List<Footprint>): View {
        val inflater = LayoutInflater.from(requireContext())
        // root supplies layout parameters only; attachToRoot is false because render adds the
        // section to ll_book_groups itself.
        val section = inflater.inflate(
            R.layout.item_footprint_book_group,
            root as ViewGroup,
            false
        ) as LinearLayout
        section.findViewById<TextView>(R.id.tv_group_place).text =
            getString(R.string.footprint_group_line, place, items.size)
        val itemsHost = section.findViewById<LinearLayout>(R.id.ll_group_items)
        itemsHost.removeAllViews()
        for (fp in items) {
            val line = TextView(requireContext()).apply {
                text = getString(
                    R.string.footprint_item_line,
                    kindLabel(fp.kind),
                    DateUtils.dateTimeText(fp.timestamp),
                )
                setPadding(0, resources.getDimensionPixelSize(R.dimen.spacing_xs), 0, 0)
                // Each line opens the detail screen for its own footprint id.
                setOnClickListener {
                    startActivity(FootprintDetailActivity.intent(requireContext(), fp.id))
                }
            }
            itemsHost.addView(line)
        }
        return section
    }

    /**
     * Exhaustive when: a new FootprintKind needs a branch here and a chip in setupKindChips.
     */
    private fun kindLabel(kind: FootprintKind): String = when (kind) {
        FootprintKind.OUTING -> getString(R.string.footprint_kind_outing)
        FootprintKind.HOME -> getString(R.string.footprint_kind_home)
        FootprintKind.FIRST -> getString(R.string.footprint_kind_first)
    }

    /** 所查看月份首日起 12 小时处，不晚于当前时间；该月尚未开始则取当前时间 */
    private fun defaultMonthFootprintIntent(): Intent {
        val now = System.currentTimeMillis()
        val monthStart = DateUtils.startOfYearMonth(year, month)
        // Example: when viewing the current month at 08:00 on its first day, the start plus 12
        // hours is 12:00, which is later than now, so ts becomes now.
        val ts = if (monthStart > now) {
            now
        } else {
            val twelveHours = 12 * 60 * 60 * 1000L
            (monthStart + twelveHours).coerceAtMost(now)
        }
        return FootprintEditActivity.intentNew(requireContext(), ts)
    }

    companion object {
        private const val KEY_YEAR = "book_year"
        private const val KEY_MONTH = "book_month"
        private const val KEY_KIND = "book_kind"
    }
}
