/*
 * Shows a static help screen of two titled groups of question-and-answer rows built from string
 * resources. Each group is filled by buildGroup, which adds a row from buildFaqRow for each item
 * and a hairline divider between rows. Every answer starts collapsed. Tapping its row toggles the
 * answer and also swaps the arrow's rotation and accessibility label. The views themselves hold
 * the state, so nothing is kept in fields.
 */
package com.solnotro.kiddaily.ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.ui.widget.SectionHeaderView
import com.solnotro.kiddaily.util.SystemBars

class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_help)
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<SectionHeaderView>(R.id.header_start).setTitle(getString(R.string.help_group_start))
        findViewById<SectionHeaderView>(R.id.header_faq).setTitle(getString(R.string.help_group_faq))

        // Each container is paired with its own list, and the list order sets the order rows
        // appear on screen.
        buildGroup(
            findViewById(R.id.ll_group_start),
            listOf(
                FaqItem(R.string.help_q_first_record, R.string.help_a_first_record),
                FaqItem(R.string.help_q_rhythm, R.string.help_a_rhythm),
                FaqItem(R.string.help_q_multi_baby, R.string.help_a_multi_baby),
                FaqItem(R.string.help_q_milestone, R.string.help_a_milestone),
                FaqItem(R.string.help_q_segment, R.string.help_a_segment)
            )
        )
        buildGroup(
            findViewById(R.id.ll_group_faq),
            listOf(
                FaqItem(R.string.help_q_offline, R.string.help_a_offline),
                FaqItem(R.string.help_q_age, R.string.help_a_age),
                FaqItem(R.string.help_q_privacy, R.string.help_a_privacy),
                FaqItem(R.string.help_q_onboarding, R.string.help_a_onboarding)
            )
        )
    }

    /**
     * Clearing first keeps the container from gaining duplicate rows if it is filled again.
     * Dividers go only between items, so five items give five rows and four dividers, and an empty
     * list leaves the container empty.
     */
    private fun buildGroup(container: LinearLayout, items: List<FaqItem>) {
        container.removeAllViews()
        items.forEachIndexed { index, item ->
            if (index > 0) {
                container.addView(divider())
            }
            container.addView(buildFaqRow(item))
        }
    }

    private fun buildFaqRow(item: FaqItem): View {
        // With a null parent, the inflated root's XML layout params are not applied, so addView
        // later gives the row the container's default LinearLayout params.
        val row = LayoutInflater.from(this).inflate(R.layout.item_help_faq, null, false)
        val tvQuestion = row.findViewById<TextView>(R.id.tv_question)
        val tvAnswer = row.findViewById<TextView>(R.id.tv_answer)
        val arrow = row.findViewById<ImageView>(R.id.iv_arrow)

        tvQuestion.text = getString(item.questionRes)
        tvAnswer.text = getString(item.answerRes)
        tvAnswer.visibility = View.GONE

        // Tapping the row toggles the answer and rotates the arrow accordingly
        row.setOnClickListener {
            // The answer's current visibility is the only expanded or collapsed state. Each tap
            // reads it and flips it.
            val expanded = tvAnswer.visibility == View.VISIBLE
            tvAnswer.visibility = if (expanded) View.GONE else View.VISIBLE
            arrow.rotation = if (expanded) 0f else 90f
            // The label names the action the next tap will perform, so after collapsing it reads
            // expand, and after expanding it reads collapse.
            arrow.contentDescription = getString(
                if (expanded) R.string.help_expand else R.string.help_collapse
            )
        }

        return row
    }

    /**
     * A full-width view whose height comes from the hairline dimension. It is created fresh for
     * each gap because a view can have only one parent.
     */
    private fun divider(): View {
        return View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.hairline_height)
            )
            setBackgroundColor(getColor(R.color.hairline_divider))
        }
    }

    /**
     * Holds string resource ids, not text, so the strings are resolved in the current locale when
     * each row is built.
     */
    private data class FaqItem(val questionRes: Int, val answerRes: Int)
}
