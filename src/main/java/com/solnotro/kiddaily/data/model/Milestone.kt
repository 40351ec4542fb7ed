/*
 * One recorded milestone; ageText, ageMonths, babyId and hasPhoto default to empty, zero or false
 * when not given.
 */
package com.solnotro.kiddaily.data.model

data class Milestone(
    val id: String,
    val title: String,
    val timestamp: Long,
    val ageText: String = "",
    val ageMonths: Int = 0,
    val babyId: String = "",
    val hasPhoto: Boolean = false,
)
