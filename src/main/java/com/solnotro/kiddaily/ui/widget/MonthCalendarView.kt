/*
 * Builds a month grid in code on each render call. A fixed weekday header row comes first, then
 * rows of seven TextView cells, with blank cells before day 1 and after the last day. Each day
 * cell is keyed by DateUtils.dayKey, and that key is used both to look up markedDays and as the
 * value passed to the setOnDayClick listener. The listener is read at tap time, so it can be set
 * before or after render.
 */
package com.solnotro.kiddaily.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.util.DateUtils
import java.util.Calendar
import java.util.Locale

/**
 * 月历：周一开头，每格一天。有记录的日子用给定颜色标出，选中的日子高亮；点击一天回调其日键。
 */
class MonthCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var onDayClick: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setOnDayClick(listener: (String) -> Unit) {
        onDayClick = listener
    }

    /** [markedDays]：日键 → 颜色资源。[month1] 为 1..12。 */
    fun render(year: Int, month1: Int, markedDays: Map<String, Int>, selectedDayKey: String) {
        // All rows are rebuilt from nothing, so each render fully replaces the previous month, its
        // marks and its selection.
        removeAllViews()
        addView(row(WEEK_LABELS.map { label -> cell(label) }))
        val start = DateUtils.startOfYearMonth(year, month1)
        val cal = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = start }
        // Monday is the first column, so Sunday's leading blanks are six.
        val leading = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7
        val days = DateUtils.daysInMonth(year, month1)
        val cells = List(leading) { cell("") } + (1..days).map { day ->
            cal.set(Calendar.DAY_OF_MONTH, day)
            // The one Calendar is moved day by day, so the key is read right after each set.
            val key = DateUtils.dayKey(cal.timeInMillis)
            cell(day.toString()).apply {
                // A selected day wins over its marked color, as styleDay checks selection first.
                styleDay(this, markedDays[key], key == selectedDayKey)
                setOnClickListener { onDayClick?.invoke(key) }
            }
        }
        // The last week is padded so every row has seven equal-weight cells and the columns line
        // up; 2 blanks plus 30 days make 32 cells, so the fifth row gets 3 blanks.
        cells.chunked(7).forEach { week -> addView(row(week + List(7 - week.size) { cell("") })) }
    }

    /**
     * Selected days get the brand tint and marked days their own color tint, both with inverse
     * text. Other days only get primary text, since every cell is new on each render.
     */
    private fun styleDay(view: TextView, colorRes: Int?, selected: Boolean) {
        when {
            selected -> {
                view.setBackgroundResource(R.drawable.bg_tag_brand_tint)
                view.backgroundTintList = ContextCompat.getColorStateList(context, R.color.brand_primary)
                view.setTextColor(ContextCompat.getColor(context, R.color.text_inverse))
            }
            colorRes != null -> {
                view.setBackgroundResource(R.drawable.bg_tag_brand_tint)
                view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
                view.setTextColor(ContextCompat.getColor(context, R.color.text_inverse))
            }
            else -> view.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        }
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
        // Width 0 with weight 1 splits each row evenly among its seven cells.
        layoutParams = LayoutParams(0, resources.getDimensionPixelSize(R.dimen.calendar_cell_height), 1f)
    }

    private fun row(cells: List<TextView>) = LinearLayout(context).apply {
        orientation = HORIZONTAL
        cells.forEach { addView(it) }
    }

    private companion object {
        val WEEK_LABELS = listOf("一", "二", "三", "四", "五", "六", "日")
    }
}
