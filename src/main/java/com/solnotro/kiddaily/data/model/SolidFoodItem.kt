/*
 * Holds one solid food and its progress; by default it is untried, with both dates 0L and no
 * taste.
 */
package com.solnotro.kiddaily.data.model

data class SolidFoodItem(
    val id: String,
    val name: String,
    val category: SolidFoodCategory,
    val status: SolidFoodStatus = SolidFoodStatus.NOT_TRIED,
    val plannedDateMs: Long = 0L,
    val triedDateMs: Long = 0L,
    val taste: SolidFoodTaste? = null,
    val note: String = "",
    val preset: Boolean = false
)
