package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.model.Mood

/**
 * 记录偏好多选的枚举数据源 + 简单判定（无需访问 UI 层）。
 */
object PreferenceLookup {

    /** 心情选项枚举。 */
    fun moods(): List<Mood> = Mood.ORDER

    /** 今日是否有喂养记录。 */
    fun hasTodayFeed(): Boolean = RecordRepository.todayFeedCount() > 0

    /** 今日是否有睡眠时长。 */
    fun hasTodaySleep(): Boolean = RecordRepository.todaySleepMinutes() > 0f

    /** 今日是否有任何记录。 */
    fun hasAnyTodayRecord(): Boolean = RecordRepository.todayRecordCount() > 0
}
