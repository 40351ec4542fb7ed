/*
 * Primary-styled button built in code as an icon followed by a label. The whole LinearLayout is
 * the click target, and the icon and label have no listeners of their own. It starts with the add
 * icon and an empty label until setLabel is called.
 */
package com.solnotro.kiddaily.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotro.kiddaily.R

/** 带文字的悬浮按钮；点击整个按钮即触发。 */
class LabeledFabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val labelView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.bg_button_primary)
        val pad = resources.getDimensionPixelSize(R.dimen.spacing_md)
        // Vertical padding is half the horizontal, and minimumHeight keeps the tap area at the
        // touch-target size even when the content is shorter.
        setPadding(pad, pad / 2, pad, pad / 2)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.touch_target_size)
        isClickable = true
        // The tint sits on the ImageView itself, so icons set later through setIcon are tinted the
        // same way.
        iconView.setColorFilter(ContextCompat.getColor(context, R.color.btn_primary_text))
        addView(iconView)
        labelView.setTextAppearance(R.style.TextAppearance_BabySchedule_Button)
        labelView.setTextColor(ContextCompat.getColor(context, R.color.btn_primary_text))
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        })
        setIcon(R.drawable.ic_add)
    }

    fun setLabel(label: String) {
        labelView.text = label
    }

    fun setIcon(iconRes: Int) {
        iconView.setImageResource(iconRes)
    }

    fun setOnFabClick(action: () -> Unit) {
        // Replaces any earlier listener; the action gets no view argument.
        setOnClickListener { action() }
    }
}
