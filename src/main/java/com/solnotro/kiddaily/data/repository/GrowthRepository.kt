/*
 * Builds summaries and chart series for the growth screen from the current baby's local records.
 * periodRange turns a week, month or year into a half-open [start, end) millisecond range at local
 * midnight. periodSummary filters records into that range to total feeds, sleep and milestones and
 * to pick the latest height and weight. charts builds per-day feed, sleep and temperature bars for
 * the last few days, plus ordinal height and weight series, a count of extra sleep records and
 * vaccine progress.
 */
package com.solnotro.kiddaily.data.repository

import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.GrowthCharts
import com.solnotro.kiddaily.data.model.PeriodSummary
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.ui.handbook.VaccineListActivity
import com.solnotro.kiddaily.util.DateUtils
import java.util.Calendar
import java.util.Locale

/**
 * 成长统计仓库 —— 在本地数据上做汇总计算。
 */
object GrowthRepository {

    /** 统计周期。 */
    enum class Period(val labelRes: Int) { WEEK(R.string.growth_period_week), MONTH(R.string.growth_period_month), YEAR(R.string.growth_period_year) }

    /**
     * A fixed 24-hour day; charts steps back from nowMs by whole multiples of it rather than by
     * calendar days.
     */
    private const val MILLIS_PER_DAY = 86_400_000L

    /** 计算某周期内的汇总 [startAt, endAt) 边界（时间戳毫秒）。 */
    fun periodRange(period: Period, nowMs: Long = System.currentTimeMillis()): Pair<Long, Long> {
        // A fresh Calendar in the default time zone, set to nowMs; each branch moves it to the
        // period's first day, and startOfDay then clears the time of day.
        val cal = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = nowMs }
        return when (period) {
            Period.WEEK -> {
                val day = cal.get(Calendar.DAY_OF_WEEK)
                // 简化：取周一为起点
                val mondayOffset = if (day == Calendar.SUNDAY) -6 else 1 - day
                cal.add(Calendar.DAY_OF_MONTH, mondayOffset)
                val start = startOfDay(cal.timeInMillis)
                // The clone keeps cal unchanged while seven days are added. The range runs from
                // Monday's start to the next Monday's start.
                val end = startOfDay((cal.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 7) }.timeInMillis)
                start to end
            }
            Period.MONTH -> {
                cal.timeInMillis = nowMs
                cal.set(Calendar.DAY_OF_MONTH, 1)
                val start = startOfDay(cal.timeInMillis)
                // Adding one month to day 1 gives day 1 of the following month, so the range
                // covers exactly the current calendar month whatever its length.
                val end = startOfDay((cal.clone() as Calendar).apply { add(Calendar.MONTH, 1) }.timeInMillis)
                start to end
            }
            Period.YEAR -> {
                cal.timeInMillis = nowMs
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.MONTH, Calendar.JANUARY)
                // With day 1 and January set, start is midnight on the year's first day and end is
                // the same point one year later.
                val start = startOfDay(cal.timeInMillis)
                val end = startOfDay((cal.clone() as Calendar).apply { add(Calendar.YEAR, 1) }.timeInMillis)
                start to end
            }
        }
    }

    /** 在给定周期内的汇总数据。 */
    fun periodSummary(period: Period, nowMs: Long = System.currentTimeMillis()): PeriodSummary {
        val (start, end) = periodRange(period, nowMs)
        // The >= start and < end test matches the half-open range, so a record stamped exactly at
        // end belongs to the next period.
        val records = recordsForCurrentBaby().filter { it.timestamp >= start && it.timestamp < end }
        val feeds = records.filter { it.type == RecordType.FEED }
        val sleeps = records.filter { it.type == RecordType.SLEEP }
        // Sorted ascending so the lastOrNull calls below give the most recent record carrying each
        // metric; height and weight may come from different records.
        val growth = records.filter { it.type == RecordType.GROWTH }.sortedBy { it.timestamp }
        return PeriodSummary(
            periodLabel = "",
            startAt = start,
            endAt = end,
            totalRecords = records.size,
            feedCount = feeds.size,
            feedTotalMl = feeds.sumOf { (it.metric(BabyRecord.M_AMOUNT) ?: 0f).toDouble() }.toFloat(),
            sleepMinutes = sleeps.sumOf { (it.metric(BabyRecord.M_DURATION) ?: 0f).toDouble() }.toFloat(),
            newMilestones = MilestoneRepository.all().count { it.timestamp >= start && it.timestamp < end },
            latestHeight = growth.mapNotNull { it.metric(BabyRecord.M_HEIGHT) }.lastOrNull() ?: 0f,
            latestWeight = growth.mapNotNull { it.metric(BabyRecord.M_WEIGHT) }.lastOrNull() ?: 0f,
        )
    }

    /**
     * 生成图表序列。
     *
     * @param days 近期天数（图表柱数）。
     */
    fun charts(days: Int = 7, nowMs: Long = System.currentTimeMillis()): GrowthCharts {
        val all = recordsForCurrentBaby()
        val growthRecords = all.filter { it.type == RecordType.GROWTH }.sortedBy { it.timestamp }

        // 身高 / 体重：基于成长记录按顺序采样（x = 序号）。
        val (heights, weights) = heightWeightSeries(growthRecords)

        // 每日喂奶 / 睡眠 / 体温：固定近 [days] 天。
        val feedDaily = FloatArray(days)
        val sleepDaily = FloatArray(days)
        val tempDaily = FloatArray(days)
        var tempMeasurements = 0
        for (i in 0 until days) {
            // Bar i is days - 1 - i days before nowMs, so with days = 7, index 0 is six days ago
            // and index 6 is today.
            val ts = nowMs - MILLIS_PER_DAY * (days - 1 - i)
            // Each day rescans every record of the current baby and matches on calendar day
            // through DateUtils.isSameDay.
            val dayRecords = all.filter { DateUtils.isSameDay(it.timestamp, ts) }
            feedDaily[i] = dayRecords
                .filter { it.type == RecordType.FEED }
                .sumOf { (it.metric(BabyRecord.M_AMOUNT) ?: 0f).toDouble() }.toFloat()
            sleepDaily[i] = dayRecords
                .filter { it.type == RecordType.SLEEP }
                .sumOf { (it.metric(BabyRecord.M_DURATION) ?: 0f).toDouble() }.toFloat()
            val temps = dayRecords.filter { it.type == RecordType.TEMP }
            // The average of the day's TEMP values; on a day with none, average() of an empty list
            // gives NaN.
            tempDaily[i] = temps.mapNotNull { it.metric(BabyRecord.M_VALUE) }.average().toFloat()
            tempMeasurements += temps.size
        }

        // 近 [days] 天的睡眠记录数超出统计天数的部分（不小于 0）。
        val since = startOfDay(nowMs - MILLIS_PER_DAY * (days - 1))
        // Counts SLEEP records from midnight days - 1 days ago onward, minus one per day; for
        // example, 10 sleep records over 7 days gives 3, and 5 gives 0.
        val extraSleeps = (all.count { it.type == RecordType.SLEEP && it.timestamp >= since } - days).coerceAtLeast(0)

        // 已接种：按疫苗清单页的规则。
        val ageMonths = BabyRepository.currentAgeMonths(nowMs)

        return GrowthCharts(
            heightPoints = heights,
            weightPoints = weights,
            feedTrendPoints = feedDaily.mapIndexed { idx, v -> idx.toFloat() to v },
            sleepDailyPoints = sleepDaily.mapIndexed { idx, v -> idx.toFloat() to v },
            tempPoints = tempDaily.mapIndexed { idx, v -> idx.toFloat() to v },
            nightWakeCount = extraSleeps,
            vaccineDone = SeedData.vaccineShots.count { VaccineListActivity.isDone(it.ageMonths, ageMonths) },
            vaccineTotal = SeedData.vaccineShots.size,
            tempMeasureCount = tempMeasurements,
        )
    }

    // ─── 日维度汇总 ────────────────────────────────

    /** 当前宝宝某天的全部记录。 */
    fun recordsOfDay(dayKey: String): List<BabyRecord> =
        recordsForCurrentBaby().filter { DateUtils.dayKey(it.timestamp) == dayKey }

    /** 成长记录中含身高或体重的测量次数。 */
    fun growthMeasurementCount(): Int =
        recordsForCurrentBaby()
            .filter { it.type == RecordType.GROWTH }
            .count { it.metric(BabyRecord.M_HEIGHT) != null || it.metric(BabyRecord.M_WEIGHT) != null }


    /** 只取当前宝宝的记录（未绑定宝宝的记录也算在内）；未选宝宝时返回全部。 */
    private fun recordsForCurrentBaby(): List<BabyRecord> {
        val id = BabyRepository.currentId()
        val all = RecordRepository.all()
        return if (id.isBlank()) all else all.filter { it.babyId.isBlank() || it.babyId == id }
    }

    /** 身高 / 体重按记录顺序采样。 */
    internal fun heightWeightSeries(growthRecords: List<BabyRecord>): Pair<List<Pair<Float, Float>>, List<Pair<Float, Float>>> {
        // x is the record's position in the sorted growth list, so a record with both metrics gets
        // the same x in both series, and a record lacking one leaves a gap; for example,
        // [height+weight, weight only, height] gives heights at x 0 and 2 and weights at x 0 and
        // 1.
        val heights = growthRecords.mapIndexedNotNull { idx, r ->
            r.metric(BabyRecord.M_HEIGHT)?.let { idx.toFloat() to it }
        }
        val weights = growthRecords.mapIndexedNotNull { idx, r ->
            r.metric(BabyRecord.M_WEIGHT)?.let { idx.toFloat() to it }
        }
        return heights to weights
    }

    /** 取毫秒时间戳所在天的 00:00:00.000。 */
    private fun startOfDay(timeMs: Long): Long {
        // Clears the time fields in the default time zone, so the result is local midnight of that
        // day.
        val cal = Calendar.getInstance(Locale.CHINA).apply {
            timeInMillis = timeMs
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }
}
