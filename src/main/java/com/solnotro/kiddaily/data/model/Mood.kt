/*
 * Moods a record can be tagged with, each tied to a string resource for its label, with ORDER
 * fixing the picker order.
 */
package com.solnotro.kiddaily.data.model

import com.solnotro.kiddaily.R

/** 记录时的心情。 */
enum class Mood(val labelRes: Int) {
    HAPPY(R.string.mood_happy),
    CALM(R.string.mood_calm),
    NORMAL(R.string.mood_normal),
    CRY(R.string.mood_cry),
    ANGRY(R.string.mood_angry);

    companion object {
        /** 选择器里的展示顺序。 */
        val ORDER = listOf(HAPPY, CALM, NORMAL, CRY, ANGRY)
    }
}
