/*
 * Holds all records in a StateFlow, newest first, loaded lazily from the per-account store; reads
 * do not filter by baby. The today counts all derive from todayRecords, and writes go through save
 * or delete, which check login and publish the whole list. delete also unlinks footprints that
 * point at the record.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.data.source.StoreKeys
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.UserPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 全部记录（按账号存于本地），新的在前。写操作需要登录。
 */
object RecordRepository {

    private val _records = MutableStateFlow<List<BabyRecord>>(emptyList())
    val records: StateFlow<List<BabyRecord>> = _records.asStateFlow()

    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        _records.value = LocalJsonStore.readList<BabyRecord>(StoreKeys.RECORDS, LocalJsonStore.Scope.USER)
            .sortedByDescending { it.timestamp }
        loaded = true
    }

    private fun publish(list: List<BabyRecord>) {
        // Re-sorts so the stored order and the published order match.
        _records.value = list.sortedByDescending { it.timestamp }
        LocalJsonStore.writeList(StoreKeys.RECORDS, _records.value, LocalJsonStore.Scope.USER)
    }

    fun all(): List<BabyRecord> {
        ensureLoaded()
        return _records.value
    }

    fun findById(id: String): BabyRecord? = all().firstOrNull { it.id == id }

    fun todayRecords(now: Long = System.currentTimeMillis()): List<BabyRecord> =
        all().filter { DateUtils.isSameDay(it.timestamp, now) }

    fun todayRecordCount(): Int = todayRecords().size

    fun todayFeedCount(): Int = todayRecords().count { it.type == RecordType.FEED }

    /** 今日睡眠记录的时长（分钟）之和。 */
    fun todaySleepMinutes(): Float = todayRecords()
        .filter { it.type == RecordType.SLEEP }
        .sumOf { (it.metric(BabyRecord.M_DURATION) ?: 0f).toDouble() }.toFloat()

    /** 新增或按 id 覆盖。 */
    fun save(record: BabyRecord): Result<BabyRecord> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        publish(all().upsert(record) { it.id })
        return Result.success(record)
    }

    fun toggleFavorite(id: String): Result<Unit> {
        val record = findById(id) ?: return Result.failure(NoSuchElementException(id))
        // Goes through save, so the login check applies there; map reduces the saved record to
        // Unit.
        return save(record.copy(favorite = !record.favorite)).map { }
    }

    /** 删除记录，并解除足迹对它的关联。 */
    fun delete(id: String): Result<Unit> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        val list = all()
        if (list.none { it.id == id }) return Result.failure(NoSuchElementException(id))
        publish(list.filter { it.id != id })
        // Runs after the list is published, so footprints are unlinked only once the record is
        // gone.
        FootprintRepository.clearLinkForRecord(id)
        return Result.success(Unit)
    }

    fun clear() {
        _records.value = emptyList()
        loaded = false
    }
}
