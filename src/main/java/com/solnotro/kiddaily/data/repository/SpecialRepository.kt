/*
 * Caches special records in a plain field, loaded lazily from the per-account store and kept
 * newest first. Unlike the other repositories nothing here is observable, so screens must call all
 * or byType again after save or delete. Writes check login, rewrite the whole list and store it.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.model.SpecialRecord
import com.solnotro.kiddaily.data.model.SpecialType
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.data.source.StoreKeys
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.util.UserPrefs

/**
 * 特殊事项（成绩、存钱罐、预付）记录（按账号存于本地），新的在前。写操作需要登录。
 */
object SpecialRepository {

    private var items: List<SpecialRecord> = emptyList()
    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        items = LocalJsonStore.readList<SpecialRecord>(StoreKeys.SPECIAL_RECORDS, LocalJsonStore.Scope.USER)
            .sortedByDescending { it.timestamp }
        loaded = true
    }

    private fun publish(list: List<SpecialRecord>) {
        items = list.sortedByDescending { it.timestamp }
        LocalJsonStore.writeList(StoreKeys.SPECIAL_RECORDS, items, LocalJsonStore.Scope.USER)
    }

    fun all(): List<SpecialRecord> {
        ensureLoaded()
        return items
    }

    /**
     * Filters the cached list on each call; a type with no records gives an empty list.
     */
    fun byType(type: SpecialType): List<SpecialRecord> = all().filter { it.type == type }

    fun findById(id: String): SpecialRecord? = all().firstOrNull { it.id == id }

    /** 新增或按 id 覆盖。 */
    fun save(record: SpecialRecord): Result<SpecialRecord> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        // An existing id is replaced in place, otherwise the record is appended; sorting then
        // places it by timestamp.
        publish(all().upsert(record) { it.id })
        return Result.success(record)
    }

    fun delete(id: String): Result<Unit> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        // Unknown ids fail before anything is written.
        if (findById(id) == null) return Result.failure(NoSuchElementException(id))
        publish(all().filter { it.id != id })
        return Result.success(Unit)
    }

    /**
     * Clears memory only; stored data stays and is read again on next access.
     */
    fun clear() {
        items = emptyList()
        loaded = false
    }
}
