/*
 * Holds baby profiles in a StateFlow loaded lazily from the per-account store, and derives age,
 * birthday countdown and zodiac from the current baby. Writes check login, rebuild the list and
 * publish it, which replaces the flow value and writes the JSON back. save, switchTo and delete
 * maintain the current flag, and readers that find no profile marked fall back to the first one.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.data.source.StoreKeys
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.UserPrefs
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 宝宝档案（按账号存于本地）。恰有一个宝宝标为当前；写操作需要登录。
 */
object BabyRepository {

    private val _babies = MutableStateFlow<List<BabyProfile>>(emptyList())
    val babies: StateFlow<List<BabyProfile>> = _babies.asStateFlow()

    private var loaded = false

    private fun ensureLoaded() {
        if (loaded) return
        _babies.value = LocalJsonStore.readList(StoreKeys.BABIES, LocalJsonStore.Scope.USER)
        loaded = true
    }

    private fun publish(list: List<BabyProfile>) {
        _babies.value = list
        LocalJsonStore.writeList(StoreKeys.BABIES, list, LocalJsonStore.Scope.USER)
    }

    fun all(): List<BabyProfile> {
        ensureLoaded()
        return _babies.value
    }

    /**
     * Falls back to the first profile when none carries the flag; null only when the list is
     * empty.
     */
    fun current(): BabyProfile? = all().firstOrNull { it.isCurrent } ?: all().firstOrNull()

    /** 当前宝宝 id；没有宝宝时为空串。 */
    fun currentId(): String = current()?.id.orEmpty()

    fun findById(id: String): BabyProfile? = all().firstOrNull { it.id == id }

    /** 新增或按 id 更新；第一个宝宝自动成为当前宝宝，更新保留原当前标记。 */
    fun save(profile: BabyProfile): Result<BabyProfile> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        val list = all()
        val existing = list.firstOrNull { it.id == profile.id }
        // An update keeps the stored flag and ignores the caller's; a new profile is current only
        // if the list was empty. E.g. the first save marks it current, and a second new one gets
        // false.
        val saved = profile.copy(isCurrent = existing?.isCurrent ?: list.isEmpty())
        publish(list.upsert(saved) { it.id })
        return Result.success(saved)
    }

    fun switchTo(id: String): Result<Unit> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        val list = all()
        if (list.none { it.id == id }) return Result.failure(NoSuchElementException(id))
        // Rewrites every flag so only the chosen id stays marked.
        publish(list.map { it.copy(isCurrent = it.id == id) })
        return Result.success(Unit)
    }

    /** 至少保留一个宝宝；删掉当前宝宝时，剩下的第一个成为当前。 */
    fun delete(id: String): Result<Unit> {
        if (!UserPrefs.isLoggedIn()) return Result.failure(AuthRequiredException())
        val list = all()
        if (list.none { it.id == id }) return Result.failure(NoSuchElementException(id))
        if (list.size <= 1) return Result.failure(IllegalStateException("keep_one"))
        val rest = list.filter { it.id != id }
        // If the deleted one was current, the first remaining profile takes the flag; otherwise
        // flags are left as they were.
        publish(if (rest.any { it.isCurrent }) rest else rest.mapIndexed { i, b -> b.copy(isCurrent = i == 0) })
        return Result.success(Unit)
    }

    /** 只清内存；下次访问重新从本地读。 */
    fun clear() {
        _babies.value = emptyList()
        loaded = false
    }

    fun currentAgeMonths(now: Long = System.currentTimeMillis()): Int =
        current()?.let { DateUtils.ageMonths(it.birthTimeMs, now) } ?: 0

    fun currentBirthDays(now: Long = System.currentTimeMillis()): Int =
        current()?.let { DateUtils.daysSinceBirth(it.birthTimeMs, now) } ?: 0

    /** 当前宝宝的星座；没有宝宝时为空串。 */
    fun currentZodiac(): String = current()?.let { zodiacOf(it.birthTimeMs) }.orEmpty()

    /** 距下一个生日的天数，生日当天为 0；没有宝宝时为 0。 */
    fun currentBirthdayCountdown(now: Long = System.currentTimeMillis()): Int {
        val baby = current() ?: return 0
        val birth = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = baby.birthTimeMs }
        val today = DateUtils.startOfDay(now)
        val next = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = today }
        // Setting the day to 1 before the month stops overflow: moving Jan 31 straight to February
        // would roll into March.
        fun moveToBirthday() {
            next.set(Calendar.DAY_OF_MONTH, 1)
            next.set(Calendar.MONTH, birth.get(Calendar.MONTH))
            // 2 月 29 日出生的，平年按 2 月 28 日过。
            val lastDay = next.getActualMaximum(Calendar.DAY_OF_MONTH)
            next.set(Calendar.DAY_OF_MONTH, minOf(birth.get(Calendar.DAY_OF_MONTH), lastDay))
        }
        moveToBirthday()
        // If this year's birthday has passed, try next year. E.g. today 2025-03-01, born
        // 2020-02-29: February 2025 has 28 days, so Feb 28 is before today and the target becomes
        // 2026-02-28.
        if (next.timeInMillis < today) {
            next.add(Calendar.YEAR, 1)
            moveToBirthday()
        }
        // Counts days from today's midnight to the target day, using the same helper that gives
        // age in days.
        return DateUtils.daysSinceBirth(today, next.timeInMillis)
    }

    private val ZODIAC_SIGNS = listOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
        "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座",
    )

    /** 每个月里下一个星座开始的日子，如 1 月 20 日起为水瓶座。 */
    private val ZODIAC_START_DAYS = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    private fun zodiacOf(timeMs: Long): String {
        val cal = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = timeMs }
        val month = cal.get(Calendar.MONTH)
        // Thirteen signs let a late-December date use index 12, a second 摩羯座, without wrapping.
        // E.g. Jan 25: 25 ≥ 20 gives index 1, 水瓶座; Jan 10 stays at index 0.
        return ZODIAC_SIGNS[if (cal.get(Calendar.DAY_OF_MONTH) >= ZODIAC_START_DAYS[month]) month + 1 else month]
    }
}
