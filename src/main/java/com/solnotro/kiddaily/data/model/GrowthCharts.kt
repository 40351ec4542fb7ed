package com.solnotro.kiddaily.data.model

/** 成长图表数据。 */
data class GrowthCharts(
    val heightPoints: List<Pair<Float, Float>> = emptyList(),
    val weightPoints: List<Pair<Float, Float>> = emptyList(),
    val feedTrendPoints: List<Pair<Float, Float>> = emptyList(),
    val sleepDailyPoints: List<Pair<Float, Float>> = emptyList(),
    val tempPoints: List<Pair<Float, Float>> = emptyList(),
    val nightWakeCount: Int = 0,
    val vaccineDone: Int = 0,
    val vaccineTotal: Int = 0,
    val tempMeasureCount: Int = 0,
)
