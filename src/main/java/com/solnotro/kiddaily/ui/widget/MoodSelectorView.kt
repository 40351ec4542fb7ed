/*
 * One-row mood picker with a chip for each mood from PreferenceLookup.moods(), each chip tagged
 * with its Mood. The selectedMood setter is the one place that restyles chips, by comparing each
 * tag with the new value. Setting it from code and tapping a chip therefore look the same. Callers
 * read the choice from selectedMood, as there is no change callback.
 */
package com.solnotro.kiddaily.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.Mood
import com.solnotro.kiddaily.data.repository.PreferenceLookup

/** 心情选择：一排心情，点选中的那个再点一次即取消。 */
class MoodSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var selectedMood: Mood? = null
        set(value) {
            field = value
            for (i in 0 until childCount) {
                val chip = getChildAt(i)
                // A null value matches no chip, so every chip ends up with the normal background.
                val selected = chip.tag == value
                chip.isSelected = selected
                chip.setBackgroundResource(if (selected) R.drawable.bg_mood_selected else R.drawable.bg_mood_normal)
            }
        }

    init {
        orientation = HORIZONTAL
        val margin = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        PreferenceLookup.moods().forEach { mood ->
            addView(TextView(context).apply {
                tag = mood
                setText(mood.labelRes)
                gravity = Gravity.CENTER
                minHeight = resources.getDimensionPixelSize(R.dimen.touch_target_size)
                setOnClickListener { selectedMood = if (selectedMood == mood) null else mood }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginEnd = margin })
        }
        // The property initializer sets the backing field without running the setter, so this
        // assignment, once the chips exist, gives every chip its starting background.
        selectedMood = null
    }
}
