/*
 * Timeline entry built in code: a rail column holding a vertical line and a horizontally centered
 * dot, then a text column with title and description. The caller stacks nodes, and the isLast flag
 * passed to bind decides whether this node's line continues down toward the next.
 */
package com.solnotro.kiddaily.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotro.kiddaily.R

/** 时间线上的一个节点：左侧圆点与竖线（最后一个节点不画竖线），右侧标题与说明。 */
class TimelineNodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Kept as a field so bind can hide it; the dot is not kept.
     */
    private val line = View(context)
    private val titleView = TextView(context)
    private val descView = TextView(context)

    init {
        orientation = HORIZONTAL
        val dot = resources.getDimensionPixelSize(R.dimen.timeline_dot_size)
        val rail = FrameLayout(context).apply {
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.timeline_line))
            val lineWidth = resources.getDimensionPixelSize(R.dimen.spacing_xxs)
            val center = android.view.Gravity.CENTER_HORIZONTAL
            // The line spans the rail's full height. The dot is added after it, so it draws on
            // top, and it sits at the rail's top because only horizontal gravity is given.
            addView(line, FrameLayout.LayoutParams(lineWidth, FrameLayout.LayoutParams.MATCH_PARENT, center))
            addView(
                View(context).apply { setBackgroundResource(R.drawable.bg_timeline_dot) },
                FrameLayout.LayoutParams(dot, dot, center),
            )
        }
        // The rail is exactly as wide as the dot and matches this row's height, which comes from
        // the text column.
        addView(rail, LayoutParams(dot, LayoutParams.MATCH_PARENT))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            // Bottom padding on the texts makes the row taller than its text, so the line also
            // fills the gap down to the next node.
            setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.spacing_md))
            titleView.setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
            descView.setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
            addView(titleView)
            addView(descView)
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.spacing_md)
        })
    }

    fun bind(title: String, desc: String, isLast: Boolean) {
        titleView.text = title
        descView.text = desc
        // INVISIBLE keeps the line's space, so the rail stays aligned while nothing is drawn.
        line.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }
}
