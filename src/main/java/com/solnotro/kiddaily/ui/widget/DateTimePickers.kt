/*
 * Turns the platform date and time dialogs into callbacks that deliver epoch milliseconds, using a
 * Chinese-locale Calendar in the device time zone. pickDateTime chains pickDate into a 24-hour
 * time dialog. bindDateField turns a FieldInputView into a read-only trigger for either picker and
 * keeps the shown text in step with each pick.
 */
package com.solnotro.kiddaily.ui.widget

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import com.solnotro.kiddaily.util.DateUtils
import java.util.Calendar
import java.util.Locale

/** 先选日期（可再选时刻）的对话框；取消则不回调。 */
object DateTimePickers {

    fun pickDate(context: Context, initialMs: Long, title: String? = null, onPicked: (Long) -> Unit) {
        val cal = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = initialMs }
        DatePickerDialog(context, { _, year, month, day ->
            cal.set(year, month, day)
            // Only year, month and day were changed, so the time of day from initialMs carries
            // into the result; for example 09:30 on the 5th, picking the 7th, gives 09:30 on the
            // 7th.
            onPicked(cal.timeInMillis)
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).apply {
            title?.let { setTitle(it) }
        }.show()
    }

    fun pickDateTime(context: Context, initialMs: Long, onPicked: (Long) -> Unit) {
        pickDate(context, initialMs) { dayMs ->
            val cal = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = dayMs }
            // The time dialog opens at the hour and minute carried over from initialMs. Seconds
            // and milliseconds are zeroed below so equal picks give equal values.
            TimePickerDialog(context, { _, hour, minute ->
                cal.set(Calendar.HOUR_OF_DAY, hour)
                cal.set(Calendar.MINUTE, minute)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                onPicked(cal.timeInMillis)
            }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show()
        }
    }

    /** 把 [field] 设为只读的日期项（[withTime] 时含时刻）：显示 [initialMs]，点选后显示并交出新的时间。 */
    fun bindDateField(
        field: FieldInputView,
        label: String,
        initialMs: Long,
        withTime: Boolean = false,
        onPicked: (Long) -> Unit,
    ) {
        // current lives in this closure, so each later tap reopens the picker at the last picked
        // value and not at initialMs.
        var current = initialMs
        fun text(ms: Long) = if (withTime) DateUtils.dateTimeText(ms) else DateUtils.dateText(ms)
        field.fieldLabel = label
        field.setReadOnly(true)
        field.fieldValue = text(current)
        field.setOnReadOnlyClick {
            val picked = { ms: Long ->
                current = ms
                field.fieldValue = text(ms)
                onPicked(ms)
            }
            // pickDate needs a named onPicked because its optional title parameter comes before
            // the callback.
            if (withTime) pickDateTime(field.context, current, picked)
            else pickDate(field.context, current, onPicked = picked)
        }
    }

    /** 选一天里的时刻，以当天的分钟数（0..1439）给出。 */
    fun pickMinuteOfDay(context: Context, minuteOfDay: Int, onPicked: (Int) -> Unit) {
        // minuteOfDay is split with / 60 and % 60, so 615 opens at 10:15, and the answer is put
        // back together as hour * 60 + minute.
        TimePickerDialog(
            context,
            { _, hour, minute -> onPicked(hour * 60 + minute) },
            minuteOfDay / 60,
            minuteOfDay % 60,
            true,
        ).show()
    }
}
