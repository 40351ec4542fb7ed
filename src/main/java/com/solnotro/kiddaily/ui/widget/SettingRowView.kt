/*
 * One clickable settings row built in code: a fixed-size icon, a weighted column holding title and
 * subtitle, and a trailing chevron. bindWithIcon fills both texts and tints the icon. hideArrow
 * drops the chevron, after which the text column takes its space.
 */
package com.solnotro.kiddaily.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotro.kiddaily.R

/** 一行设置：图标、标题与说明，末尾箭头。 */
class SettingRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val arrowView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = resources.getDimensionPixelSize(R.dimen.row_min_height)
        val pad = resources.getDimensionPixelSize(R.dimen.spacing_md)
        setPadding(pad, pad / 2, pad, pad / 2)
        // The row itself is clickable, so callers attach setOnClickListener to the whole view.
        isClickable = true
        // The icon uses the quick grid icon size, so both places share one dimension.
        val icon = resources.getDimensionPixelSize(R.dimen.quick_grid_icon_size)
        addView(iconView, LayoutParams(icon, icon))
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            titleView.setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
            subtitleView.setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
            addView(titleView)
            addView(subtitleView)
        }
        // Width 0 with weight 1 lets the texts fill the space between icon and chevron and pushes
        // the chevron to the end.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = pad })
        arrowView.setImageResource(R.drawable.ic_chevron_right)
        addView(arrowView)
    }

    fun bindWithIcon(iconRes: Int, colorRes: Int, title: String, subtitle: String) {
        iconView.setImageResource(iconRes)
        // The color filter tints the drawable with colorRes, so the same icon can take a different
        // color on each row.
        iconView.setColorFilter(ContextCompat.getColor(context, colorRes))
        titleView.text = title
        subtitleView.text = subtitle
    }

    fun hideArrow() {
        // GONE and not INVISIBLE, so the weighted text column grows into the freed space.
        arrowView.visibility = View.GONE
    }
}
