package com.solnotro.kiddaily.data.model

/**
 * 足迹：地点、类型与备注，可关联一条记录或一个里程碑。
 */
data class Footprint(
    val id: String,
    val timestamp: Long,
    val placeName: String,
    val kind: FootprintKind,
    val note: String = "",
    val linkedRecordId: String? = null,
    val milestoneId: String? = null,
)
