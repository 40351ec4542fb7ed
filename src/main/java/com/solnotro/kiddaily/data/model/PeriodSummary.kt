package com.solnotro.kiddaily.data.model

/** 一个统计周期 [startAt, endAt) 内的汇总。 */
data class PeriodSummary(
    val periodLabel: String = "",
    val startAt: Long = 0L,
    val endAt: Long = 0L,
    val totalRecords: Int = 0,
    val feedCount: Int = 0,
    val feedTotalMl: Float = 0f,
    val sleepMinutes: Float = 0f,
    val newMilestones: Int = 0,
    val latestHeight: Float = 0f,
    val latestWeight: Float = 0f,
)
