/*
 * Date math and formatting helpers built on Calendar and SimpleDateFormat with the Chinese locale
 * and the default time zone. Each call makes its own formatter or Calendar, so no instance is
 * shared between calls. dayKey gives the string that days are compared and looked up by. ageText
 * combines ageMonths and daysSinceBirth into display text.
 */
package com.solnotro.kiddaily.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** 日期工具：按设备时区的自然日计算，文本用中文区域格式。 */
object DateUtils {

    private fun format(pattern: String, ms: Long): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(ms))

    private fun calendar(ms: Long): Calendar = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = ms }

    /** 自然日键，如 2024-03-05。 */
    fun dayKey(ms: Long): String = format("yyyy-MM-dd", ms)

    /**
     * Produces the same string as dayKey.
     */
    fun dateText(ms: Long): String = format("yyyy-MM-dd", ms)

    fun timeText(ms: Long): String = format("HH:mm", ms)

    fun dateTimeText(ms: Long): String = format("yyyy-MM-dd HH:mm", ms)

    fun startOfDay(ms: Long): Long = calendar(ms).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * Compares formatted keys, so two instants match whenever they fall on the same local date.
     */
    fun isSameDay(a: Long, b: Long): Boolean = dayKey(a) == dayKey(b)

    /** 所在周周一的 0 点。 */
    fun startOfWeekMonday(ms: Long): Long {
        val cal = calendar(startOfDay(ms))
        val day = cal.get(Calendar.DAY_OF_WEEK)
        // Sunday is 1 in Calendar, so it moves back 6 days; any other day moves back by day - 2,
        // so Thursday (5) moves back 3 to Monday.
        cal.add(Calendar.DAY_OF_MONTH, if (day == Calendar.SUNDAY) -6 else Calendar.MONDAY - day)
        return cal.timeInMillis
    }

    /** [month1] 为 1..12。 */
    fun startOfYearMonth(year: Int, month1: Int): Long =
        Calendar.getInstance(Locale.CHINA).apply {
            // clear() resets every field, so the result is exactly local midnight on day 1, with
            // no time carried over from now.
            clear()
            set(year, month1 - 1, 1)
        }.timeInMillis

    /**
     * getActualMaximum accounts for leap years, so February in a leap year gives 29.
     */
    fun daysInMonth(year: Int, month1: Int): Int =
        calendar(startOfYearMonth(year, month1)).getActualMaximum(Calendar.DAY_OF_MONTH)

    /** 出生当天为 0；按自然日计，未出生为 0。 */
    fun daysSinceBirth(birthMs: Long, nowMs: Long): Int {
        // When the birth day's start is not before today's start the loop never runs, so the
        // result is 0.
        var days = 0
        val cal = calendar(startOfDay(birthMs))
        val end = startOfDay(nowMs)
        // Steps whole calendar days, so a daylight-saving day still counts once.
        while (cal.timeInMillis < end) {
            cal.add(Calendar.DAY_OF_MONTH, 1)
            days++
        }
        return days
    }

    /** 满月数：到了出生日的日号才算满一个月（月末出生按当月最后一天算），未出生为 0。 */
    fun ageMonths(birthMs: Long, nowMs: Long): Int {
        // A birth at or after now returns 0 before any calendar math.
        if (nowMs <= birthMs) return 0
        val birth = calendar(birthMs)
        val now = calendar(nowMs)
        // Raw month difference first: born on the 20th of March and now the 10th of June gives 3,
        // which the day check below lowers to 2.
        var months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12 +
            now.get(Calendar.MONTH) - birth.get(Calendar.MONTH)
        // A birth on the 31st in a 30-day month counts as due on the 30th, since dueDay is capped
        // at this month's length.
        val dueDay = minOf(birth.get(Calendar.DAY_OF_MONTH), now.getActualMaximum(Calendar.DAY_OF_MONTH))
        if (now.get(Calendar.DAY_OF_MONTH) < dueDay) months--
        return months.coerceAtLeast(0)
    }

    /** 月龄文本：不满一月为「N 天」，不满一岁为「N 个月」，之后为「N 岁 M 个月」。 */
    fun ageText(birthMs: Long, nowMs: Long = System.currentTimeMillis()): String {
        val months = ageMonths(birthMs, nowMs)
        // Months are split into years and remaining months, so 40 gives 3 岁 4 个月 and 11 gives 11
        // 个月.
        return when {
            months < 1 -> "${daysSinceBirth(birthMs, nowMs)} 天"
            months < 12 -> "$months 个月"
            else -> "${months / 12} 岁 ${months % 12} 个月"
        }
    }
}
