package com.solnotro.kiddaily.data.model

/** 备份状态：已备份照片数、日记数、剩余量文本与上次备份时间。 */
data class BackupStatus(
    val backedUpPhotos: Int = 0,
    val backedUpDiaries: Int = 0,
    val remainingText: String = "--",
    val lastBackupTimeMs: Long = 0L,
)
