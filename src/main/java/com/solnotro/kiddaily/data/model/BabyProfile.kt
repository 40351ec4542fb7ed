/*
 * Holds one baby's profile. Gender is stored as an int code and read through the two derived flags
 * below.
 */
package com.solnotro.kiddaily.data.model

/**
 * 宝宝档案（[isCurrent] 标记当前宝宝）。
 *
 * - [gender] 1 = 男 / 2 = 女
 * - [avatarPath] 头像路径
 */
data class BabyProfile(
    val id: String,
    val nickname: String,
    val gender: Int = 0,
    val birthTimeMs: Long,
    val birthHeight: Float = 0f,
    val birthWeight: Float = 0f,
    val avatarPath: String = "",
    val isCurrent: Boolean = false,
) {
    /**
     * A gender of 0, the default, makes both flags false.
     */
    val isMale: Boolean get() = gender == 1
    val isFemale: Boolean get() = gender == 2
}
