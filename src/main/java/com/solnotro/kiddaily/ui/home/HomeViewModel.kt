/*
 * Turns the baby, record and settings repositories into one immutable home-screen snapshot
 * published through a StateFlow. Each emission from the three watched repository flows, and each
 * tip change, reruns refresh, which reads fresh repository data and replaces the whole HomeState.
 * The snapshot holds birthday figures, today's preview and recent lines, weekly counts and a
 * Monday-based row of seven day stickers.
 */
package com.solnotro.kiddaily.ui.home

import androidx.lifecycle.viewModelScope
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.ui.base.SyncViewModel
import com.solnotro.kiddaily.util.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel : SyncViewModel() {
    override val syncScope = SyncCoordinator.SyncScope.HOME

    data class HomeState(
        val baby: BabyProfile? = null,
        val birthDays: Int = 0,
        val zodiac: String = "",
        val birthdayCountdown: Int = 0,
        val todayPreview: String = "",
        val todayHasPage: Boolean = false,
        val stickers: List<StickerDay> = emptyList(),
        val weekFeedCount: Int = 0,
        val weekSleepHours: Int = 0,
        val weekPageCount: Int = 0,
        val dailyTip: String = "",
        val isEmpty: Boolean = true,        // 今天没有记录
        val todayFeedCount: Int = 0,        // 今日喂养条数
        val todaySleepMinutes: Int = 0,     // 今日睡眠总分钟
        val todayHasJournalLine: Boolean = false, // 今日是否有日记行（日记/文字）
        val todayRecordLines: List<String> = emptyList() // 今天最近记录（时间 · 内容）
    )

    data class StickerDay(val dayMs: Long, val lit: Boolean)

    /**
     * Only refresh assigns this, always with a complete new HomeState.
     */
    private val _state = MutableStateFlow(HomeState())
    val state: StateFlow<HomeState> = _state.asStateFlow()

    init {
        viewModelScope.launch { BabyRepository.babies.collect { refresh() } }
        viewModelScope.launch { RecordRepository.records.collect { refresh() } }
        viewModelScope.launch { SettingsRepository.tipIndex.collect { refresh() } }
        /**
         * Fills the state straight away instead of leaving it at HomeState defaults until a
         * collector first runs.
         */
        refresh()
    }

    fun refresh() {
        val now = System.currentTimeMillis()
        val baby = BabyRepository.current()
        val today = RecordRepository.todayRecords(now)
        val weekStart = DateUtils.startOfWeekMonday(now)
        // The range is inclusive, and records stamped after now are left out of the weekly totals.
        val week = RecordRepository.all().filter { it.timestamp in weekStart..now }
        // Lit means at least one record from the whole record set falls on that day, so the row
        // can light days later in the week. Day i starts at weekStart plus i times 24 hours.
        val days = (0 until 7).map { i ->
            val dayMs = weekStart + i * DAY_MS
            StickerDay(dayMs,
                RecordRepository.all().any { DateUtils.isSameDay(it.timestamp, dayMs) })
        }
        // Sleep "duration" is summed in minutes, and a missing metric counts as 0. Weekly hours
        // are truncated, so 150 minutes gives 2 hours. Publishing one new HomeState means
        // observers never see a half-updated mix of fields.
        _state.value = HomeState(
            baby = baby,
            birthDays = BabyRepository.currentBirthDays(now),
            zodiac = BabyRepository.currentZodiac(),
            birthdayCountdown = BabyRepository.currentBirthdayCountdown(now),
            todayHasPage = today.isNotEmpty(),
            todayPreview = today.firstOrNull { it.type == RecordType.DIARY }?.let { it.content.ifBlank { it.title } }
                ?: today.firstOrNull()?.let { it.content.ifBlank { it.title } } ?: "",
            stickers = days,
            weekFeedCount = week.count { it.type == RecordType.FEED },
            weekSleepHours = (week.filter { it.type == RecordType.SLEEP }.sumOf {
                (it.metric(BabyRecord.M_DURATION) ?: 0f).toDouble()
            } / 60).toInt(),
            weekPageCount = week.map { DateUtils.dayKey(it.timestamp) }.distinct().size,
            dailyTip = currentTip(),
            isEmpty = today.isEmpty(),
            todayFeedCount = today.count { it.type == RecordType.FEED },
            todaySleepMinutes = today.filter { it.type == RecordType.SLEEP }
                .sumOf { (it.metric(BabyRecord.M_DURATION) ?: 0f).toDouble() }.toInt(),
            todayHasJournalLine = today.any { it.type == RecordType.DIARY || it.content.isNotBlank() },
            todayRecordLines = today
                .sortedByDescending { it.timestamp }
                .take(5)
                .map { r ->
                    val body = r.content.ifBlank { r.title }.ifBlank { r.type.name }
                    "${DateUtils.timeText(r.timestamp)} · $body"
                }
        )
    }

    /**
     * refresh runs at once so the new tip shows without waiting on the tipIndex collector.
     */
    fun nextTip() {
        SettingsRepository.nextTip()
        refresh()
    }

    private fun currentTip(): String {
        val tips = SeedData.dailyTips
        if (tips.isEmpty()) return ""
        // The stored index wraps around the list, so index 7 with 5 tips shows tips[2]. The empty
        // check above keeps this modulo from dividing by zero.
        return tips[SettingsRepository.tipIndex.value % tips.size]
    }

    private companion object {
        const val DAY_MS = 24L * 60L * 60L * 1000L
    }
}
