package com.solnotro.kiddaily.data.model

/**
 * 按月龄段的参考：奶量 / 睡眠 / 清醒窗口。
 */
data class AgeCareRef(
    val band: HandbookAgeBand,
    val milk: String,
    val sleep: String,
    val wakeWindow: String,
)
