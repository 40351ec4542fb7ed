/*
 * Settings group: a caption-styled title above a card that receives rows through addRow. Rows
 * appear in call order, and the card is the only container that rows and dividers go into.
 */
package com.solnotro.kiddaily.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotro.kiddaily.R

/** 一组设置：组标题，下面是一张卡片里的若干行，行间有分隔线。 */
class SettingGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val card = LinearLayout(context)

    init {
        orientation = VERTICAL
        titleView.setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
        val pad = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        titleView.setPadding(0, pad, 0, pad)
        addView(titleView)
        card.orientation = VERTICAL
        card.setBackgroundResource(R.drawable.bg_card)
        addView(card)
    }

    fun setGroupTitle(title: String) {
        titleView.text = title
    }

    fun addRow(row: SettingRowView) {
        // A divider goes before every row except the first, so n rows get n - 1 dividers and none
        // trails the last; three rows give row, line, row, line, row.
        if (card.childCount > 0) {
            // The divider is a plain colored View spanning the card width at hairline height.
            card.addView(View(context).apply {
                setBackgroundColor(ContextCompat.getColor(context, R.color.hairline_divider))
            }, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.hairline_height)))
        }
        card.addView(row)
    }
}
