/*
 * Holds one immutable baby record with its type, time, text, mood, tags, media paths and per-type
 * float metrics keyed by the companion constants. The category follows the type unless it is set
 * explicitly.
 */
package com.solnotro.kiddaily.data.model

import java.util.UUID

/**
 * 一条记录。[category] 默认取自 [type] 的大类。
 */
data class BabyRecord(
    val id: String = UUID.randomUUID().toString(),
    val type: RecordType,
    val timestamp: Long,
    val title: String = "",
    val content: String = "",
    val mood: Mood? = null,
    val tags: List<String> = emptyList(),
    val mediaPaths: List<String> = emptyList(),
    val location: String = "",
    /** 类型专属动态指标，见 [M_WEIGHT] 等常量；用 [metric] 读取。 */
    val metrics: Map<String, Float> = emptyMap(),
    val favorite: Boolean = false,
    val babyId: String = "",
    val category: RecordCategory = type.category,
) {
    /**
     * Returns null when the key was never stored; no default is substituted.
     */
    fun metric(key: String): Float? = metrics[key]

    /**
     * Empty string, not null, when there is no media.
     */
    val firstMedia: String get() = mediaPaths.firstOrNull().orEmpty()
    /**
     * A blank title, such as spaces only, falls back to typeLabel.
     */
    fun displayTitle(typeLabel: String): String = title.ifBlank { typeLabel }

    companion object {
        const val M_WEIGHT = "weight"
        const val M_HEIGHT = "height"
        const val M_HEAD = "head"
        const val M_AMOUNT = "amount"
        const val M_DURATION = "duration"
        const val M_VALUE = "value"
        const val M_START = "startTime"
        const val M_END = "endTime"
    }
}
