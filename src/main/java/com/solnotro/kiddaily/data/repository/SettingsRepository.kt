/*
 * Keeps app-wide settings as observable StateFlows backed by MMKV/LocalJsonStore under the GLOBAL
 * scope: the quick-entry order of record types, custom tags, three reminder switches, the tip
 * rotation index, a daily rhythm checklist and the default tab. Loading is lazy: most public
 * methods first call ensureLoaded, which fills every flow from storage once and then sets seeded.
 * Until such a call runs, collectors see the initial defaults declared on each flow. Every mutator
 * updates the in-memory flow and then writes the same value back to storage. Rhythm ticks are
 * stored together with a day key, and any stored ticks are ignored once that key differs from
 * today's.
 */
package com.solnotro.kiddaily.data.repository

import com.google.gson.reflect.TypeToken
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.MMKVStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object SettingsRepository {
    // 快捷区排序（由记录类型顺序决定）
    private val _quickOrder = MutableStateFlow<List<RecordType>>(RecordType.QUICK_ORDER)
    /**
     * Holds RecordType.QUICK_ORDER until ensureLoaded replaces it with the order restored from
     * storage.
     */
    val quickOrder: StateFlow<List<RecordType>> = _quickOrder.asStateFlow()

    // 自定义标签
    private val _tags = MutableStateFlow<List<String>>(emptyList())
    val tags: StateFlow<List<String>> = _tags.asStateFlow()

    // 提醒开关
    private val _notifyRecord = MutableStateFlow(true)
    val notifyRecord: StateFlow<Boolean> = _notifyRecord.asStateFlow()

    private val _notifyVaccine = MutableStateFlow(true)
    val notifyVaccine: StateFlow<Boolean> = _notifyVaccine.asStateFlow()

    private val _notifyWeekly = MutableStateFlow(false)
    val notifyWeekly: StateFlow<Boolean> = _notifyWeekly.asStateFlow()

    // 成长箴言索引
    private val _tipIndex = MutableStateFlow(0)
    val tipIndex: StateFlow<Int> = _tipIndex.asStateFlow()

    // 自定义「今日节律」条目：最多 5 件；完成打钩按天重置
    data class RhythmItem(val id: String, val title: String)

    // 节律条目
    private val _rhythmItems = MutableStateFlow<List<RhythmItem>>(emptyList())
    val rhythmItems: StateFlow<List<RhythmItem>> = _rhythmItems.asStateFlow()

    // 当日已完成的条目 id（跨天自动清空）
    private val _rhythmDoneIds = MutableStateFlow<Set<String>>(emptySet())
    val rhythmDoneIds: StateFlow<Set<String>> = _rhythmDoneIds.asStateFlow()

    /**
     * Set only as the last step of ensureLoaded, so storage is read at most once after that method
     * completes.
     */
    private var seeded = false

    private fun ensureLoaded() {
        if (seeded) return
        // 快捷排序
        val stored = fromJsonList(
            MMKVStore.getString(LocalJsonStore.fullKey("quick_order", LocalJsonStore.Scope.GLOBAL))
        )
        _quickOrder.value = restoreOrder(stored)
        // 标签
        val storedTags = fromJsonList(
            MMKVStore.getString(LocalJsonStore.fullKey("custom_tags", LocalJsonStore.Scope.GLOBAL))
        )
        // A stored empty list is also replaced, so removing every tag brings the default tags back
        // after the next fresh load.
        _tags.value = storedTags.ifEmpty { SeedData.defaultTags() }
        // 通知开关
        _notifyRecord.value = LocalJsonStore.readBoolean("notify_record", true, LocalJsonStore.Scope.GLOBAL)
        _notifyVaccine.value = LocalJsonStore.readBoolean("notify_vaccine", true, LocalJsonStore.Scope.GLOBAL)
        _notifyWeekly.value = LocalJsonStore.readBoolean("notify_weekly", false, LocalJsonStore.Scope.GLOBAL)
        _tipIndex.value = LocalJsonStore.readInt("tip_index", 0, LocalJsonStore.Scope.GLOBAL)
        // 自定义「今日节律」
        loadRhythmState()
        seeded = true
    }

    private const val KEY_RHYTHM_ITEMS = "rhythm_items"
    private const val KEY_RHYTHM_DONE_DAY = "rhythm_done_day"
    private const val KEY_RHYTHM_DONE_IDS = "rhythm_done_ids"

    // 默认 4 条占位，仅在未保存条目时使用
    private fun defaultRhythmTitles(): List<String> =
        listOf("醒后先喝一口", "上午小憩", "出门前换洗", "睡前再喂一轮")

    // 稳定 id：哈希的无符号十六进制；调用处传入「序号/标题」，同名条目也各有 id
    private fun stableRhythmId(title: String): String = title.hashCode().toUInt().toString(16)

    // 解析 JSON 字符串列表；空串、null 结果或解析失败时返回空列表
    private fun fromJsonList(raw: String): List<String> {
        // Skips Gson entirely for an absent or empty value.
        if (raw.isEmpty()) return emptyList()
        return try {
            // Gson can return null for JSON null, which the elvis turns into an empty list.
            // Malformed JSON is caught below and also yields an empty list.
            LocalJsonStore.gson().fromJson<List<String>>(raw, object : TypeToken<List<String>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun loadRhythmState() {
        val raw = MMKVStore.getString(LocalJsonStore.fullKey(KEY_RHYTHM_ITEMS, LocalJsonStore.Scope.GLOBAL))
        val saved = fromJsonList(raw)
        // Saving an all-blank list stores [], which reloads as the default titles.
        val titles = (if (saved.isEmpty()) defaultRhythmTitles() else saved)
        _rhythmItems.value = titles.mapIndexed { i, title -> RhythmItem(stableRhythmId("$i/$title"), title) }

        val dayKey = DateUtils.dayKey(System.currentTimeMillis())
        val doneDay = LocalJsonStore.readString(KEY_RHYTHM_DONE_DAY, "", LocalJsonStore.Scope.GLOBAL)
        // Only ticks stamped with today's day key are restored; ticks from any other day start
        // empty.
        _rhythmDoneIds.value = if (doneDay == dayKey) {
            fromJsonList(
                MMKVStore.getString(LocalJsonStore.fullKey(KEY_RHYTHM_DONE_IDS, LocalJsonStore.Scope.GLOBAL))
            ).toSet()
        } else emptySet()   // 跨天则清空当天打钩
    }

    // 当前节律条目标题
    fun rhythmItemTitles(): List<String> {
        ensureLoaded()
        return _rhythmItems.value.map { it.title }
    }

    // 保存节律条目（覆盖，去首尾空白、去空项，最多 5 件）
    fun saveRhythmItemTitles(titles: List<String>) {
        ensureLoaded()
        // Example: ["  a ", "", "b", "c", "d", "e", "f"] becomes ["a", "b", "c", "d", "e"].
        // Duplicate titles are kept and still get distinct ids through the index prefix.
        val cleaned = titles.map { it.trim() }.filter { it.isNotEmpty() }.take(MAX_RHYTHM_ITEMS)
        MMKVStore.putString(
            LocalJsonStore.fullKey(KEY_RHYTHM_ITEMS, LocalJsonStore.Scope.GLOBAL),
            LocalJsonStore.gson().toJson(cleaned)
        )
        _rhythmItems.value = cleaned.mapIndexed { i, title -> RhythmItem(stableRhythmId("$i/$title"), title) }
        // Items and their ids were just rebuilt, so all ticks are dropped rather than left
        // pointing at changed entries.
        clearRhythmDoneForToday()   // 保存后重置当日完成状态
    }

    // 切换条目的完成状态；跨天先清空
    fun toggleRhythmDone(itemId: String) {
        ensureLoaded()
        val dayKey = DateUtils.dayKey(System.currentTimeMillis())
        val doneDay = LocalJsonStore.readString(KEY_RHYTHM_DONE_DAY, "", LocalJsonStore.Scope.GLOBAL)
        // If the stored day is not today, the toggle starts from an empty set so yesterday's ticks
        // do not carry over.
        val current: MutableSet<String> = if (doneDay == dayKey)
            _rhythmDoneIds.value.toMutableSet() else mutableSetOf()
        // remove returns false when the id is absent, so one call flips the state: a present id is
        // removed, an absent one is added.
        if (!current.remove(itemId)) current.add(itemId)
        _rhythmDoneIds.value = current
        // The day key is written together with the ids so that later loads and toggles treat them
        // as today's.
        LocalJsonStore.writeString(KEY_RHYTHM_DONE_DAY, dayKey, LocalJsonStore.Scope.GLOBAL)
        MMKVStore.putString(
            LocalJsonStore.fullKey(KEY_RHYTHM_DONE_IDS, LocalJsonStore.Scope.GLOBAL),
            LocalJsonStore.gson().toJson(current.toList())
        )
    }

    private fun clearRhythmDoneForToday() {
        val dayKey = DateUtils.dayKey(System.currentTimeMillis())
        _rhythmDoneIds.value = emptySet()
        LocalJsonStore.writeString(KEY_RHYTHM_DONE_DAY, dayKey, LocalJsonStore.Scope.GLOBAL)
        MMKVStore.putString(
            LocalJsonStore.fullKey(KEY_RHYTHM_DONE_IDS, LocalJsonStore.Scope.GLOBAL),
            LocalJsonStore.gson().toJson(emptyList<String>())
        )
    }

    // 将持久化的顺序恢复为有效顺序：过滤掉无效名，不在其中的默认快捷类型按默认顺序追加
    private fun restoreOrder(stored: List<String>): List<RecordType> {
        if (stored.isEmpty()) return RecordType.QUICK_ORDER
        val all = RecordType.values().associateBy { it.name }
        // Names that match no RecordType are dropped. Stored types outside QUICK_ORDER are kept.
        val ordered = stored.mapNotNull { all[it] }
        val missing = RecordType.QUICK_ORDER.filter { it !in ordered }
        // Example: stored ["B", "X", "A", "B"] with QUICK_ORDER [A, B, C] gives ordered [B, A, B],
        // missing [C], and after distinct [B, A, C].
        return (ordered + missing).distinct()
    }

    fun saveQuickOrder(order: List<RecordType>) {
        ensureLoaded()
        // The order is stored as given. Duplicates or gaps are only resolved by restoreOrder on
        // the next fresh load.
        _quickOrder.value = order
        MMKVStore.putString(
            LocalJsonStore.fullKey("quick_order", LocalJsonStore.Scope.GLOBAL),
            LocalJsonStore.gson().toJson(order.map { it.name })
        )
    }

    fun allTags(): List<String> {
        ensureLoaded()
        return _tags.value
    }

    fun addTag(tag: String) {
        ensureLoaded()
        val trimmed = tag.trim()
        // Blank tags and exact duplicates after trimming return without any write.
        if (trimmed.isEmpty() || _tags.value.contains(trimmed)) return
        _tags.value = _tags.value + trimmed
        persistTags()
    }

    fun removeTag(tag: String) {
        ensureLoaded()
        // Matching is exact and untrimmed, so the caller must pass the tag as stored.
        _tags.value = _tags.value.filter { it != tag }
        persistTags()
    }

    private fun persistTags() {
        MMKVStore.putString(
            LocalJsonStore.fullKey("custom_tags", LocalJsonStore.Scope.GLOBAL),
            LocalJsonStore.gson().toJson(_tags.value)
        )
    }

    /**
     * These setters skip ensureLoaded. Because they write storage too, a later load reads back the
     * same value.
     */
    fun setNotifyRecord(enabled: Boolean) {
        _notifyRecord.value = enabled
        LocalJsonStore.writeBoolean("notify_record", enabled, LocalJsonStore.Scope.GLOBAL)
    }

    fun setNotifyVaccine(enabled: Boolean) {
        _notifyVaccine.value = enabled
        LocalJsonStore.writeBoolean("notify_vaccine", enabled, LocalJsonStore.Scope.GLOBAL)
    }

    fun setNotifyWeekly(enabled: Boolean) {
        _notifyWeekly.value = enabled
        LocalJsonStore.writeBoolean("notify_weekly", enabled, LocalJsonStore.Scope.GLOBAL)
    }

    // 成长箴言轮换：索引递增并循环
    fun nextTip(): Int {
        ensureLoaded()
        // coerceAtLeast(1) avoids a modulo by zero when dailyTips is empty, in which case the
        // result is always 0. Example: index 6 with 7 tips gives (6 + 1) % 7 = 0.
        val next = (_tipIndex.value + 1) % SeedData.dailyTips.size.coerceAtLeast(1)
        _tipIndex.value = next
        LocalJsonStore.writeInt("tip_index", next, LocalJsonStore.Scope.GLOBAL)
        return next
    }

    // —— 默认打开的 Tab 索引（0..4）——
    private const val KEY_DEFAULT_TAB = "default_tab"
    fun defaultTabIndex(): Int {
        ensureLoaded()
        // A stored value out of range is clamped, so 7 reads as 4 and -1 reads as 0.
        return LocalJsonStore.readInt(KEY_DEFAULT_TAB, 0, LocalJsonStore.Scope.GLOBAL).coerceIn(0, 4)
    }

    fun setDefaultTabIndex(index: Int) {
        ensureLoaded()
        // The value is clamped before writing, so storage never holds an index outside 0..4.
        LocalJsonStore.writeInt(KEY_DEFAULT_TAB, index.coerceIn(0, 4), LocalJsonStore.Scope.GLOBAL)
    }

    /**
     * Applied through take() in saveRhythmItemTitles; extra titles beyond this count are dropped
     * silently.
     */
    const val MAX_RHYTHM_ITEMS = 5   // 自定义「今日节律」条目上限
}
