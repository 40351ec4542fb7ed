/*
 * Splits ages 0 to 36 months into six non-overlapping inclusive bands, each with a label string
 * resource.
 */
package com.solnotro.kiddaily.data.model

import com.solnotro.kiddaily.R

enum class HandbookAgeBand(
    val minMonths: Int,
    val maxMonths: Int,
    val labelRes: Int,
) {
    M0_3(0, 3, R.string.handbook_age_0_3),
    M4_6(4, 6, R.string.handbook_age_4_6),
    M7_9(7, 9, R.string.handbook_age_7_9),
    M10_12(10, 12, R.string.handbook_age_10_12),
    M13_24(13, 24, R.string.handbook_age_13_24),
    M25_36(25, 36, R.string.handbook_age_25_36);

    fun contains(ageMonths: Int): Boolean = ageMonths in minMonths..maxMonths

    companion object {
        /**
         * Returns the first band whose range holds the age, so 5 gives M4_6; ages outside every
         * band, such as -1 or 40, fall back to M25_36.
         */
        fun forAge(ageMonths: Int): HandbookAgeBand =
            entries.firstOrNull { it.contains(ageMonths) } ?: M25_36
    }
}
