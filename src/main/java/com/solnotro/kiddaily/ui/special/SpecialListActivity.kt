/*
 * Lists every special record of one type, shown as rows under a three-value summary. onCreate
 * finishes if the type extra does not resolve, and otherwise only wires the bar and the add
 * button. render runs on every onResume and rebuilds both the stats and the rows from
 * SpecialRepository. This way, changes made in SpecialEditActivity show up on return. The summary
 * and value lines decode metrics with the same keys and option lists that the editor writes.
 */
package com.solnotro.kiddaily.ui.special

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.SpecialRecord
import com.solnotro.kiddaily.data.model.SpecialType
import com.solnotro.kiddaily.data.repository.SpecialRepository
import com.solnotro.kiddaily.data.repository.SpecialStats
import com.solnotro.kiddaily.ui.base.AuthActivity
import com.solnotro.kiddaily.ui.widget.FormRows
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.SystemBars
import java.util.Locale

/** 一类特殊事项（成绩、存钱罐、预付）的记录列表与摘要。 */
class SpecialListActivity : AuthActivity() {

    private lateinit var type: SpecialType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An unknown type closes the screen before the layout is set.
        type = SpecialType.fromName(intent.getStringExtra(EXTRA_TYPE)) ?: run {
            finish()
            return
        }
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_special_list)
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).setText(type.labelRes)
        findViewById<View>(R.id.btn_add).setOnClickListener {
            // Adding goes through requireLogin. Opening an existing row at 596 does not.
            requireLogin { startActivity(SpecialEditActivity.createIntent(this, type)) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rendering here, not in onCreate, refreshes the list after the editor finishes.
        render()
    }

    private fun render() {
        val records = SpecialRepository.byType(type)
        renderStats(records)
        findViewById<View>(R.id.tv_empty).visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        val container = findViewById<LinearLayout>(R.id.ll_content)
        // Needed because render runs on every resume. Without it, rows would pile up.
        container.removeAllViews()
        records.forEach { record ->
            val row = LayoutInflater.from(this).inflate(R.layout.item_special_record, container, false)
            // Piggy records have an empty title, so the type label is shown in its place.
            row.findViewById<TextView>(R.id.tv_special_title).text = record.title.ifBlank { getString(type.labelRes) }
            row.findViewById<TextView>(R.id.tv_special_summary).text = summary(record)
            row.findViewById<TextView>(R.id.tv_special_value).text = value(record)
            row.setOnClickListener { startActivity(SpecialEditActivity.createIntent(this, type, record.id)) }
            container.addView(row)
        }
    }

    private fun renderStats(records: List<SpecialRecord>) {
        // Each branch yields three label and value pairs, matching the three slots below.
        val stats: List<Pair<Int, String>> = when (type) {
            SpecialType.SCORE -> SpecialStats.score(records).let {
                listOf(
                    R.string.special_stat_avg_rate to String.format(Locale.CHINA, "%.0f%%", it.averageRate * 100),
                    R.string.special_stat_max_score to number(it.maxScore),
                    R.string.special_stat_count to it.count.toString(),
                )
            }
            SpecialType.PIGGY -> SpecialStats.piggy(records).let {
                listOf(
                    R.string.special_stat_income to number(it.income),
                    R.string.special_stat_expense to number(it.expense),
                    R.string.special_stat_balance to number(it.balance),
                )
            }
            SpecialType.PREPAID -> SpecialStats.prepaid(records).let {
                listOf(
                    R.string.special_stat_total to number(it.total),
                    R.string.special_stat_used to number(it.used),
                    R.string.special_stat_remaining to number(it.remaining),
                )
            }
        }
        val labels = listOf(R.id.tv_stat_label_1, R.id.tv_stat_label_2, R.id.tv_stat_label_3)
        val values = listOf(R.id.tv_stat_value_1, R.id.tv_stat_value_2, R.id.tv_stat_value_3)
        // Slots are matched by position. More than three stats would go past the id lists.
        stats.forEachIndexed { i, (labelRes, value) ->
            findViewById<TextView>(labels[i]).setText(labelRes)
            findViewById<TextView>(values[i]).text = value
        }
    }

    private fun summary(record: SpecialRecord): String {
        val date = DateUtils.dateText(record.timestamp)
        // An index outside the list, such as 7 with 5 subjects, shows the last option.
        fun option(options: List<Int>, key: String) =
            getString(options.getOrElse(record.indexOf(key)) { options.last() })
        val detail = when (type) {
            SpecialType.SCORE -> option(SpecialEditActivity.SUBJECTS, SpecialRecord.M_SUBJECT_INDEX)
            SpecialType.PIGGY -> option(SpecialEditActivity.CATEGORIES, SpecialRecord.M_CATEGORY_INDEX)
            SpecialType.PREPAID -> ""
        }
        // Blank parts are dropped. For example, a prepaid record with no note shows only its date.
        return listOf(detail, date, record.content).filter { it.isNotBlank() }.joinToString(" · ")
    }

    private fun value(record: SpecialRecord): String = when (type) {
        SpecialType.SCORE -> {
            val score = number(record.metricOrZero(SpecialRecord.M_SCORE))
            // Shows score and full score together when the full score exists, and only the score
            // otherwise. A missing score shows as 0.
            record.metric(SpecialRecord.M_FULL_SCORE)?.let { getString(R.string.special_row_score, score, number(it)) }
                ?: getString(R.string.special_row_score_only, score)
        }
        SpecialType.PIGGY -> {
            val amount = number(record.metricOrZero(SpecialRecord.M_AMOUNT))
            // Any direction index other than DIRECTION_INCOME is shown as an expense.
            val income = record.indexOf(SpecialRecord.M_DIRECTION_INDEX) == SpecialRecord.DIRECTION_INCOME
            getString(if (income) R.string.special_row_income else R.string.special_row_expense, amount)
        }
        // Remaining is total minus used, with missing values as 0. For example, 1000 - 250 gives
        // 750, and used above total gives a negative value.
        SpecialType.PREPAID -> getString(
            R.string.special_row_remaining,
            number(record.metricOrZero(SpecialRecord.M_TOTAL) - record.metricOrZero(SpecialRecord.M_USED)),
        )
    }

    /**
     * Formatting is left to FormRows, so the list and the editor show numbers the same way.
     */
    private fun number(value: Float): String = FormRows.numberText(value)

    companion object {
        // Holds the same string as the type extra in SpecialEditActivity, but as a separate
        // constant.
        private const val EXTRA_TYPE = "extra_special_type"

        fun createIntent(context: Context, type: SpecialType): Intent =
            Intent(context, SpecialListActivity::class.java).putExtra(EXTRA_TYPE, type.name)
    }
}
