package com.solnotro.kiddaily.data.model

/** 里程碑库中的预置节点，[ageMonths] 为常见月龄。 */
data class MilestonePreset(
    val id: String,
    val title: String,
    val ageMonths: Int,
)
