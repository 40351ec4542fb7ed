/*
 * Describes one piece of advice for an inclusive range of ages in months.
 */
package com.solnotro.kiddaily.data.model

data class GrowthSuggestion(
    val minAgeMonths: Int,
    val maxAgeMonths: Int,
    val dimension: String,
    val summary: String,
    val method: String,
    val caution: String = "",
) {
    /**
     * Both bounds count, so a range of 4 to 6 matches ages 4 and 6 but not 7.
     */
    fun matches(ageMonths: Int): Boolean = ageMonths in minAgeMonths..maxAgeMonths
}
