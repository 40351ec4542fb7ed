/*
 * Keeps every baby's milestones in one StateFlow, newest first, but answers reads through all,
 * which filters to the current baby. achieve and update stamp the baby id and age via withAge,
 * then save validates, loads and upserts; delete also removes the linked footprints. Because
 * findById sees only the current baby's milestones, update and delete fail with
 * NoSuchElementException for another baby's ids.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.model.Milestone
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.data.source.StoreKeys
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.UserPrefs
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 已达成的里程碑（按账号存于本地），新的在前。标题不能为空，时间不能晚于现在。
 * [milestones] 含各宝宝的；[all] 只给当前宝宝的。
 */
object MilestoneRepository {

    private val _milestones = MutableStateFlow<List<Milestone>>(emptyList())
    val milestones: StateFlow<List<Milestone>> = _milestones.asStateFlow()

    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        _milestones.value = LocalJsonStore.readList<Milestone>(StoreKeys.MILESTONES, LocalJsonStore.Scope.USER)
            .sortedByDescending { it.timestamp }
        loaded = true
    }

    private fun publish(list: List<Milestone>) {
        _milestones.value = list.sortedByDescending { it.timestamp }
        LocalJsonStore.writeList(StoreKeys.MILESTONES, _milestones.value, LocalJsonStore.Scope.USER)
    }

    fun all(): List<Milestone> {
        ensureLoaded()
        // The current baby id is read on each call, so switching babies changes the result without
        // reloading.
        return _milestones.value.filter { it.babyId == BabyRepository.currentId() }
    }

    fun count(): Int = all().size

    fun findById(id: String): Milestone? = all().firstOrNull { it.id == id }

    /** 为当前宝宝记下一个里程碑，月龄按那一刻计算。 */
    fun achieve(title: String, timestamp: Long): Result<Milestone> {
        val milestone = Milestone(id = UUID.randomUUID().toString(), title = title, timestamp = timestamp)
        return save(withAge(milestone))
    }

    /** 改标题与时间，月龄随时间重算。 */
    fun update(id: String, title: String, timestamp: Long): Result<Milestone> {
        // Title and time are replaced but the id and the stored babyId are kept, so withAge
        // recomputes the age against the same baby.
        val existing = findById(id) ?: return Result.failure(NoSuchElementException(id))
        return save(withAge(existing.copy(title = title, timestamp = timestamp)))
    }

    /** 删除里程碑，连同为它留下的足迹。 */
    fun delete(id: String): Result<Unit> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        if (findById(id) == null) return Result.failure(NoSuchElementException(id))
        // Filters the full list, not all(), so other babies' milestones are kept.
        publish(_milestones.value.filter { it.id != id })
        FootprintRepository.deleteByMilestoneId(id)
        return Result.success(Unit)
    }

    fun clear() {
        _milestones.value = emptyList()
        loaded = false
    }

    private fun save(milestone: Milestone): Result<Milestone> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        val title = milestone.title.trim()
        if (title.isEmpty()) return Result.failure(IllegalArgumentException("title"))
        // Compared with the clock at save time; a timestamp equal to now passes.
        if (milestone.timestamp > System.currentTimeMillis()) return Result.failure(IllegalArgumentException("future"))
        val saved = milestone.copy(title = title)
        // achieve reaches here without any prior read, so the list is loaded before the upsert.
        ensureLoaded()
        publish(_milestones.value.upsert(saved) { it.id })
        return Result.success(saved)
    }

    private fun withAge(milestone: Milestone): Milestone {
        // An empty babyId falls back to the current baby; if no profile matches, the milestone is
        // saved unchanged, without age fields.
        val baby = milestone.babyId.ifEmpty { BabyRepository.currentId() }
            .let { BabyRepository.findById(it) }
            ?: return milestone
        return milestone.copy(
            babyId = baby.id,
            ageMonths = DateUtils.ageMonths(baby.birthTimeMs, milestone.timestamp),
            ageText = DateUtils.ageText(baby.birthTimeMs, milestone.timestamp),
        )
    }
}
