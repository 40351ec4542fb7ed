/*
 * Keeps the user's footprint list in memory as a StateFlow, loaded lazily from one JSON string in
 * MMKV and written back whole after each change. Finders and mutations call ensureLoaded first,
 * directly or through all(). Mutations publish a new list, kept newest first, and then persist it.
 * A second key holds up to 20 recently used place names; each upsert refreshes it, and when it is
 * empty the names come from the stored footprints. create validates its input and then hands off
 * to upsert.
 */
package com.solnotro.kiddaily.data.repository

import com.google.gson.reflect.TypeToken
import com.solnotro.kiddaily.data.model.Footprint
import com.solnotro.kiddaily.data.model.FootprintKind
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.MMKVStore
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object FootprintRepository {

    private const val KEY = "footprints"
    private const val KEY_RECENT_PLACES = "footprint_recent_places"

    private val _items = MutableStateFlow<List<Footprint>>(emptyList())
    val items: StateFlow<List<Footprint>> = _items.asStateFlow()

    /**
     * Set only by ensureLoaded and reset by clear; while false, the next access rereads storage.
     */
    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        val json = MMKVStore.getString(LocalJsonStore.fullKey(KEY, LocalJsonStore.Scope.USER))
        // An empty string and unparsable JSON both end as an empty list rather than an error.
        val list = if (json.isEmpty()) emptyList() else
            try {
                LocalJsonStore.gson().fromJson<List<Footprint>>(json, object : TypeToken<List<Footprint>>() {}.type)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        // Sorted newest first on load; filter and map in later mutations keep this order.
        _items.value = list.sortedByDescending { it.timestamp }
        loaded = true
    }

    private fun persist() {
        MMKVStore.putString(
            LocalJsonStore.fullKey(KEY, LocalJsonStore.Scope.USER),
            LocalJsonStore.gson().toJson(_items.value)
        )
    }

    fun all(): List<Footprint> {
        ensureLoaded()
        return _items.value
    }

    fun recentPlaces(limit: Int = 8): List<String> {
        val json = MMKVStore.getString(LocalJsonStore.fullKey(KEY_RECENT_PLACES, LocalJsonStore.Scope.USER))
        val stored = if (json.isEmpty()) emptyList() else
            try {
                LocalJsonStore.gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
                    ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        // A non-empty stored list wins. Otherwise names are taken from footprints newest first and
        // deduplicated, so places [Park, Zoo, Park] give [Park, Zoo].
        if (stored.isNotEmpty()) return stored.take(limit)
        return all().map { it.placeName }.distinct().take(limit)
    }

    fun findById(id: String): Footprint? = all().firstOrNull { it.id == id }

    fun findByRecordId(recordId: String): Footprint? = all().firstOrNull { it.linkedRecordId == recordId }

    fun findByMilestoneId(milestoneId: String): Footprint? = all().firstOrNull { it.milestoneId == milestoneId }

    fun clearLinkForRecord(recordId: String) {
        ensureLoaded()
        val updated = _items.value.map { fp ->
            if (fp.linkedRecordId == recordId) fp.copy(linkedRecordId = null) else fp
        }
        // List equality compares the copied data objects, so persist runs only if some footprint
        // actually carried this record link.
        if (updated != _items.value) {
            _items.value = updated
            persist()
        }
    }

    fun deleteByMilestoneId(milestoneId: String) {
        ensureLoaded()
        // firstOrNull means only the first footprint with this milestone is removed.
        findByMilestoneId(milestoneId)?.id?.let { delete(it) }
    }

    fun upsert(footprint: Footprint) {
        ensureLoaded()
        val list = _items.value.toMutableList()
        val idx = list.indexOfFirst { it.id == footprint.id }
        // New ids go to the front, but the sort below sets the final position by timestamp.
        if (idx >= 0) list[idx] = footprint else list.add(0, footprint)
        _items.value = list.sortedByDescending { it.timestamp }
        persist()
        // Moves this place to the front of the recent-place list after the footprint is saved.
        rememberPlace(footprint.placeName)
    }

    fun delete(id: String) {
        ensureLoaded()
        _items.value = _items.value.filter { it.id != id }
        persist()
    }

    /** 只清内存；下次访问重新从本地读。 */
    fun clear() {
        _items.value = emptyList()
        loaded = false
    }

    fun create(
        timestamp: Long,
        placeName: String,
        kind: FootprintKind,
        note: String,
        linkedRecordId: String?,
        milestoneId: String? = null,
    ): Result<Footprint> {
        val trimmed = placeName.trim()
        // Errors come back as Result failures with short message codes instead of being thrown.
        if (trimmed.isEmpty()) return Result.failure(IllegalArgumentException("place"))
        // Compared with the device clock; current and past times pass.
        if (timestamp > System.currentTimeMillis()) return Result.failure(IllegalArgumentException("future"))
        // A record may have only one footprint, so a second link fails and nothing is stored.
        if (linkedRecordId != null && findByRecordId(linkedRecordId) != null) {
            return Result.failure(IllegalStateException("linked"))
        }
        val footprint = Footprint(
            id = UUID.randomUUID().toString(),
            timestamp = timestamp,
            placeName = trimmed,
            kind = kind,
            note = note.trim(),
            linkedRecordId = linkedRecordId,
            milestoneId = milestoneId,
        )
        upsert(footprint)
        return Result.success(footprint)
    }

    /**
     * Works on the list passed in, not on the repository, and trims keys so "Park" and "Park "
     * fall into one group.
     */
    fun groupedByPlace(items: List<Footprint>): Map<String, List<Footprint>> =
        items.groupBy { it.placeName.trim() }
            .mapValues { (_, list) -> list.sortedByDescending { it.timestamp } }

    fun forMonth(year: Int, month1: Int): List<Footprint> {
        val start = DateUtils.startOfYearMonth(year, month1)
        // 月末（不含）= 月初 + 当月天数的毫秒数
        val end = start + DateUtils.daysInMonth(year, month1) * 24L * 60 * 60 * 1000
        // until makes end exclusive; for a 30-day month end is start plus 2,592,000,000 ms, and a
        // footprint exactly at the next month's start is left out.
        return all().filter { it.timestamp in start until end }
    }

    private fun rememberPlace(name: String) {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return
        // The new name comes first, so a reused name moves to the front: adding Zoo to [Park, Zoo]
        // gives [Zoo, Park], capped at 20 entries.
        val merged = (listOf(trimmed) + recentPlaces(20)).distinct().take(20)
        MMKVStore.putString(
            LocalJsonStore.fullKey(KEY_RECENT_PLACES, LocalJsonStore.Scope.USER),
            LocalJsonStore.gson().toJson(merged)
        )
    }
}
