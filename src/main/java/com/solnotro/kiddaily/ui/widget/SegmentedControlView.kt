/*
 * Row of equal-width segment TextViews built from a label list by setup, over a shared chip
 * background, with the chosen segment drawn on a selected chip background. A tap runs
 * selectSegment and then the listener with that index. setup removes earlier segments and leaves
 * none selected, so callers follow it with selectSegment.
 */
package com.solnotro.kiddaily.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotro.kiddaily.R

/** 分段选择：一排等宽的段，点击选中一段并回调其下标；[selectSegment] 只改选中态、不回调。 */
class SegmentedControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var onSelected: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_chip_normal)
    }

    fun setup(labels: List<String>) {
        removeAllViews()
        labels.forEachIndexed { index, label ->
            addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                minHeight = resources.getDimensionPixelSize(R.dimen.chip_min_height)
                setTextColor(ContextCompat.getColorStateList(context, R.color.segmented_button_text))
                setOnClickListener {
                    // Selection is drawn before the callback runs, so the listener sees the new
                    // state; tapping the same segment again calls it again.
                    selectSegment(index)
                    onSelected?.invoke(index)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun selectSegment(index: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                isSelected = i == index
                // Background 0 clears the segment's own background so the container's chip shows
                // through; an index out of range leaves every segment unselected.
                setBackgroundResource(if (i == index) R.drawable.bg_chip_selected else 0)
            }
        }
    }

    fun setOnSegmentSelected(listener: (Int) -> Unit) {
        onSelected = listener
    }
}
