/*
 * Stores one entry for a special module, keeping its numeric values in a float map keyed by the M_
 * names and read through the metric helpers.
 */
package com.solnotro.kiddaily.data.model

import java.util.UUID

data class SpecialRecord(
    val id: String = UUID.randomUUID().toString(),
    val type: SpecialType,
    val timestamp: Long,
    val title: String = "",
    val content: String = "",
    val metrics: Map<String, Float> = emptyMap()
) {
    fun metric(key: String): Float? = metrics[key]
    fun metricOrZero(key: String): Float = metrics[key] ?: 0f
    /**
     * Reads an index stored as a float and truncates it, so a missing key gives 0 and 1.0f gives
     * 1, matching DIRECTION_EXPENSE.
     */
    fun indexOf(key: String): Int = (metrics[key] ?: 0f).toInt()

    companion object {
        const val DIRECTION_INCOME = 0
        const val DIRECTION_EXPENSE = 1

        const val M_SCORE = "score"
        const val M_TOTAL = "total"
        const val M_FULL_SCORE = "fullScore"
        const val M_SUBJECT_INDEX = "subjectIndex"
        /** 存钱罐：0 收入 / 1 支出；金额 */
        const val M_DIRECTION_INDEX = "directionIndex"
        const val M_AMOUNT = "amount"
        const val M_CATEGORY_INDEX = "categoryIndex"
        const val M_USED = "used"
    }
}
