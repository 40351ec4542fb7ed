/*
 * Text view styled as a section title, with small vertical padding; setTitle only assigns its
 * text.
 */
package com.solnotro.kiddaily.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnotro.kiddaily.R

/** 小节标题。 */
class SectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        setTextAppearance(R.style.TextAppearance_BabySchedule_SectionTitle)
        val vertical = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        // The current left and right padding are read back, so only top and bottom change and
        // horizontal padding from XML stays.
        setPadding(paddingLeft, vertical, paddingRight, vertical)
    }

    fun setTitle(title: CharSequence) {
        text = title
    }
}
