/*
 * Builds the screen state for a day-by-day feed of baby records and photos. Every input change,
 * whether a repository emission or a filter setter, ends in rebuild, which re-reads the
 * repositories and replaces the whole RecordsState in one write. That write holds the filtered
 * record rows, the selected day's photos, a 14-day dot strip and the summary counts. Setters copy
 * the new filter value into the state first, because rebuild takes its inputs from that snapshot.
 */
package com.solnotro.kiddaily.ui.record

import androidx.lifecycle.viewModelScope
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.PhotoItem
import com.solnotro.kiddaily.data.model.RecordFlowSegment
import com.solnotro.kiddaily.data.model.RecordListItem
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.AlbumRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.ui.base.SyncViewModel
import com.solnotro.kiddaily.util.DateUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 记录流页：记录与照片按天浏览，支持分段、收藏、关键字与类型过滤。
 */
class RecordsViewModel : SyncViewModel() {

    override val syncScope = SyncCoordinator.SyncScope.RECORD

    /**
     * One cell of the calendar strip: dayMs is that day's midnight, and the flags say whether any
     * record or photo falls on it.
     */
    data class DayDot(val dayMs: Long, val hasRecord: Boolean, val hasPhoto: Boolean)

    /**
     * @param photosOnly 为 true 时仅展示照片。
     */
    data class RecordsState(
        /** 日历选中日（当日 0 点） */
        val selectedDayMs: Long = DateUtils.startOfDay(System.currentTimeMillis()),
        val segment: RecordFlowSegment = RecordFlowSegment.ALL,
        val favoritesOnly: Boolean = false,
        val keyword: String = "",
        val typeFilter: RecordType? = null,
        val items: List<RecordListItem> = emptyList(),
        val photos: List<PhotoItem> = emptyList(),
        val dayDots: List<DayDot> = emptyList(),
        /** 统计（按当前过滤后的记录） */
        val feedCount: Int = 0,
        val sleepHours: Int = 0,
        val diaperCount: Int = 0,
        val matchCount: Int = 0,
        val filtering: Boolean = false,
        val photosOnly: Boolean = false,
    )

    /**
     * Holds both the filter inputs and the derived output; only rebuild writes the derived fields.
     */
    private val _state = MutableStateFlow(RecordsState())
    val state: StateFlow<RecordsState> = _state.asStateFlow()

    /**
     * The direct rebuild fills the state at once, and the two collectors rebuild again whenever
     * either repository emits.
     */
    init {
        viewModelScope.launch { RecordRepository.records.collect { rebuild() } }
        viewModelScope.launch { AlbumRepository.photos.collect { rebuild() } }
        rebuild()
    }

    /** 切换选中日（日历条），按该日 0 点对齐 */
    fun selectDay(dayMs: Long) {
        _state.value = _state.value.copy(selectedDayMs = DateUtils.startOfDay(dayMs))
        rebuild()
    }

    fun selectSegment(segment: RecordFlowSegment) {
        _state.value = _state.value.copy(segment = segment)
        rebuild()
    }

    fun setFavoritesOnly(enabled: Boolean) {
        _state.value = _state.value.copy(favoritesOnly = enabled)
        rebuild()
    }

    fun search(keyword: String) {
        _state.value = _state.value.copy(keyword = keyword)
        rebuild()
    }

    fun filterByType(type: RecordType?) {
        _state.value = _state.value.copy(typeFilter = type)
        rebuild()
    }

    fun clearFilters() {
        // Resets segment, favorites, keyword and type to their defaults and clears the derived
        // fields, keeping only the selected day.
        _state.value = RecordsState(selectedDayMs = _state.value.selectedDayMs)
        rebuild()
    }

    /**
     * Leaves the state alone; the list changes only when the records flow re-emits and triggers
     * rebuild.
     */
    fun toggleFavorite(record: BabyRecord, onResult: (Result<Unit>) -> Unit) {
        viewModelScope.launch {
            val result = RecordRepository.toggleFavorite(record.id)
            onResult(result)
        }
    }

    /**
     * The caller supplies the coroutine scope; the screen refreshes through the records flow, as
     * with toggleFavorite.
     */
    suspend fun delete(record: BabyRecord): Result<Unit> = RecordRepository.delete(record.id)

    private fun rebuild() {
        val snap = _state.value
        val day = snap.selectedDayMs
        val segment = snap.segment
        /** GROWTH 段仅展示照片 */
        val photosOnly = segment == RecordFlowSegment.GROWTH

        // Records are not limited to the selected day. In the GROWTH segment the segment test lets
        // every record through, so the counts still reflect all keyword, favorite and type
        // matches.
        var records = RecordRepository.all().filter { rec ->
            snap.keyword.isBlank() || rec.matchesKeyword(snap.keyword)
        }.filter { rec ->
            // 顶部 Tab 与流内容绑定
            segment.matches(rec) || photosOnly
        }
        if (snap.favoritesOnly) records = records.filter { it.favorite }
        snap.typeFilter?.let { t -> records = records.filter { it.type == t } }
        records = records.sortedByDescending { it.timestamp }

        // Photos always come from the selected day only. They are later kept only in the GROWTH
        // and ALL segments.
        val photos = if (segment == RecordFlowSegment.FAVORITE) {
            emptyList()
        } else {
            AlbumRepository.photosOnDay(day)
        }

        // 仅展示照片时不画记录列表
        val items = if (photosOnly) {
            emptyList()
        } else {
            records.map { RecordListItem.RecordRow(it, "") }
        }

        val today = DateUtils.startOfDay(System.currentTimeMillis())
        // Fourteen days, oldest first: i = 13 gives today minus 13 days and i = 0 gives today.
        // Each day scans all records and queries the album.
        val dots = (13 downTo 0).map { i ->
            val d = today - i * DAY_MS
            DayDot(
                dayMs = d,
                hasRecord = RecordRepository.all().any { DateUtils.isSameDay(it.timestamp, d) },
                hasPhoto = AlbumRepository.photosOnDay(d).isNotEmpty(),
            )
        }

        // sleepHours sums each filtered sleep record's duration metric, with a missing value
        // counting as 0, then divides by 60 and truncates. For example, 90 + 45 = 135, 135 / 60 =
        // 2.25, and the field shows 2. matchCount is the photo count in GROWTH and the record
        // count otherwise.
        _state.value = snap.copy(
            items = items,
            photos = if (photosOnly || segment == RecordFlowSegment.ALL) photos else emptyList(),
            dayDots = dots,
            feedCount = records.count { it.type == RecordType.FEED },
            sleepHours = (records.filter { it.type == RecordType.SLEEP }.sumOf { it.metric(BabyRecord.M_DURATION)?.toDouble() ?: 0.0 } / 60).toInt(),
            diaperCount = records.count { it.type == RecordType.DIAPER },
            matchCount = if (photosOnly) photos.size else records.size,
            filtering = snap.keyword.isNotBlank() || snap.typeFilter != null || snap.favoritesOnly || snap.segment != RecordFlowSegment.ALL,
            photosOnly = photosOnly,
        )
    }

    /**
     * The keyword is trimmed, and a case-insensitive match on the title, the content or any single
     * tag is enough.
     */
    private fun BabyRecord.matchesKeyword(keyword: String): Boolean {
        val q = keyword.trim()
        if (q.isEmpty()) return true
        return title.contains(q, ignoreCase = true) ||
            content.contains(q, ignoreCase = true) ||
            tags.any { it.contains(q, ignoreCase = true) }
    }

    private companion object {
        /**
         * The dot strip steps back a fixed 86,400,000 ms per day from today's midnight.
         */
        const val DAY_MS = 24 * 60 * 60 * 1000L
    }
}
