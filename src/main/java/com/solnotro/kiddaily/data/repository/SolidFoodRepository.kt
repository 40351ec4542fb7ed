/*
 * Keeps the list of solid-food items in memory and in a single user-scoped JSON string in MMKV,
 * exposing it as a StateFlow. Data is loaded lazily: almost every public reader and writer calls
 * ensureLoaded first, which parses storage once and fills in twelve presets when nothing usable is
 * stored. Each write replaces _items with a new list and then calls persist to rewrite the whole
 * JSON string, so collectors of items see every change. clear resets only memory and the seeded
 * flag, so the next call reads storage again.
 */
package com.solnotro.kiddaily.data.repository

import com.google.gson.reflect.TypeToken
import com.solnotro.kiddaily.data.model.SolidFoodCategory
import com.solnotro.kiddaily.data.model.SolidFoodItem
import com.solnotro.kiddaily.data.model.SolidFoodStatus
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.util.MMKVStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.UUID

/**
 * 辅食尝试仓库
 *
 * 经 [LocalJsonStore] 存本地 JSON（[LocalJsonStore.Scope.USER]）。
 *
 * 首次访问（无已存数据）注入 12 种预置初值（preset=true）。
 * 存储 key：[KEY_SOLID_FOODS]。
 */
object SolidFoodRepository {

    /**
     * Combined with the USER scope through LocalJsonStore.fullKey on every read and write.
     */
    private const val KEY_SOLID_FOODS = "solid_foods"
    /**
     * A separate constant, not counted from defaultPresets, though that list also has twelve
     * entries.
     */
    private const val PRESET_COUNT = 12

    /**
     * Only this object assigns it; outside code gets the read-only items view.
     */
    private val _items = MutableStateFlow<List<SolidFoodItem>>(emptyList())
    val items: StateFlow<List<SolidFoodItem>> = _items.asStateFlow()

    /**
     * Storage is read once per account; after this flag is set, reads and writes go through
     * _items, and the stored value is not read again until [clear].
     */
    private var seeded = false

    private fun ensureLoaded() {
        if (seeded) return
        val raw = MMKVStore.getString(LocalJsonStore.fullKey(KEY_SOLID_FOODS, LocalJsonStore.Scope.USER))
        // An empty string means nothing has been saved yet, so it yields an empty list.
        val persisted: List<SolidFoodItem> = if (raw.isEmpty()) {
            emptyList()
        } else {
            // Unparseable text or a JSON null also yields an empty list, which then causes the
            // stored value to be overwritten with the presets.
            try {
                LocalJsonStore.gson().fromJson(
                    raw,
                    object : TypeToken<List<SolidFoodItem>>() {}.type
                ) ?: emptyList()
            } catch (_: Exception) {
                emptyList()
            }
        }

        // A stored empty list gets the same treatment as missing data, so after every item is
        // deleted and clear runs, the next load brings back the twelve presets.
        _items.value = if (persisted.isEmpty()) defaultPresets() else persisted
        if (persisted.isEmpty()) persist()
        // Set only after loading, so persist above writes the presets without the load running
        // again.
        seeded = true
    }

    /**
     * Always writes the entire current list, so callers must assign _items before calling this.
     */
    private fun persist() {
        MMKVStore.putString(
            LocalJsonStore.fullKey(KEY_SOLID_FOODS, LocalJsonStore.Scope.USER),
            LocalJsonStore.gson().toJson(_items.value)
        )
    }

    fun warmupCache() = ensureLoaded()

    fun all(): List<SolidFoodItem> {
        ensureLoaded()
        return _items.value
    }

    fun byStatus(status: SolidFoodStatus): List<SolidFoodItem> {
        ensureLoaded()
        return _items.value.filter { it.status == status }
    }

    /** 已尝试种数 */
    fun triedCount(): Int {
        ensureLoaded()
        return _items.value.count { it.status == SolidFoodStatus.TRIED }
    }

    fun findById(id: String): SolidFoodItem? {
        ensureLoaded()
        return _items.value.firstOrNull { it.id == id }
    }

    /** 名称是否已存在（trim 后大小写不敏感）；[excludeId] 用于编辑时排除自身 */
    fun nameExists(name: String, excludeId: String? = null): Boolean {
        ensureLoaded()
        // Only the argument is trimmed; stored names are compared as they are, so "apple" matches
        // a stored "Apple" but not a stored " apple".
        val n = name.trim()
        return _items.value.any { it.id != excludeId && it.name.equals(n, ignoreCase = true) }
    }

    fun add(item: SolidFoodItem): Result<Unit> {
        ensureLoaded()
        // Only the name is checked; an item whose id already exists is still appended.
        if (nameExists(item.name)) return Result.failure(IllegalStateException("duplicate_name"))
        _items.value = _items.value + item
        persist()
        return Result.success(Unit)
    }

    fun update(item: SolidFoodItem): Result<Unit> {
        ensureLoaded()
        val current = _items.value
        val index = current.indexOfFirst { it.id == item.id }
        // An unknown id fails here, before the name check runs.
        if (index < 0) return Result.failure(NoSuchElementException())
        if (nameExists(item.name, excludeId = item.id)) {
            return Result.failure(IllegalStateException("duplicate_name"))
        }
        // The copy keeps the item at its original position and hands the StateFlow a new list
        // instance.
        _items.value = current.toMutableList().also { it[index] = item }
        persist()
        return Result.success(Unit)
    }

    fun delete(id: String): Result<Unit> {
        ensureLoaded()
        val next = _items.value.filter { it.id != id }
        // An unchanged size means no id matched; if several items share the id, all of them are
        // removed.
        if (next.size == _items.value.size) return Result.failure(NoSuchElementException())
        _items.value = next
        persist()
        return Result.success(Unit)
    }

    /** 只清内存；下次访问重新从本地读。 */
    fun clear() {
        _items.value = emptyList()
        seeded = false
    }

    fun newId(): String = UUID.randomUUID().toString()

    /** 12 种预置初值（均未尝试、preset=true） */
    private fun defaultPresets(): List<SolidFoodItem> = listOf(
        preset("米糊", SolidFoodCategory.GRAIN),
        preset("南瓜", SolidFoodCategory.VEG_FRUIT),
        preset("胡萝卜", SolidFoodCategory.VEG_FRUIT),
        preset("西兰花", SolidFoodCategory.VEG_FRUIT),
        preset("苹果", SolidFoodCategory.VEG_FRUIT),
        preset("香蕉", SolidFoodCategory.VEG_FRUIT),
        preset("牛油果", SolidFoodCategory.VEG_FRUIT),
        preset("蛋黄", SolidFoodCategory.PROTEIN),
        preset("猪肉", SolidFoodCategory.PROTEIN),
        preset("鱼肉", SolidFoodCategory.PROTEIN),
        preset("豆腐", SolidFoodCategory.PROTEIN),
        preset("酸奶", SolidFoodCategory.OTHER)
    )

    /**
     * The id is built from the name, as "preset_" followed by the name, so it stays the same on
     * every seeding.
     */
    private fun preset(name: String, category: SolidFoodCategory) = SolidFoodItem(
        id = "preset_$name",
        name = name,
        category = category,
        status = SolidFoodStatus.NOT_TRIED,
        preset = true
    )

    /** 预置总种数 */
    fun presetTotal(): Int = PRESET_COUNT
}
