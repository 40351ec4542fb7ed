/*
 * Collects a food name, a category and a planned date, builds a new SolidFoodItem with status
 * NOT_TRIED, and adds it through SolidFoodRepository. Category and plannedMs are fields that the
 * segment listener and the date picker update, and the save click reads them when it is tapped.
 * The screen returns RESULT_OK and closes only when the add succeeds. On any failure it stays open
 * so the user can change the input.
 */
package com.solnotro.kiddaily.ui.solidfood

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.SolidFoodCategory
import com.solnotro.kiddaily.data.model.SolidFoodItem
import com.solnotro.kiddaily.data.model.SolidFoodStatus
import com.solnotro.kiddaily.data.repository.SolidFoodRepository
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.SystemBars
import java.util.Calendar
import java.util.Locale

/**
 * 添加表单：食物名称 FieldInput + 分类 SegmentedControl + 计划尝试日期。
 */
class SolidFoodAddActivity : AppCompatActivity() {

    /**
     * Defaults to DateUtils.startOfDay of the current time. pickDate replaces it with a midnight
     * timestamp for the chosen day.
     */
    private var plannedMs: Long = DateUtils.startOfDay(System.currentTimeMillis())
    /**
     * Used until the segment listener fires, and also used as the fallback when an index is out of
     * range.
     */
    private var category: SolidFoodCategory = SolidFoodCategory.GRAIN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_solid_food_add)
        SystemBars.applySystemBarInsets(findViewById<View>(R.id.top_bar), true)
        SystemBars.applySystemBarInsets(findViewById<TextView>(R.id.btn_save), false, true)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        val fieldName = findViewById<FieldInputView>(R.id.field_name)
        fieldName.fieldLabel = getString(R.string.solid_food_field_name)
        fieldName.editText.hint = getString(R.string.solid_food_name_hint)

        val segment = findViewById<SegmentedControlView>(R.id.segment_category)
        // Segment positions follow the declaration order of SolidFoodCategory.values(), and the
        // labels are built from that same array, so index i always maps to categories[i].
        val categories = SolidFoodCategory.values()
        segment.setup(categories.map { t -> getString(t.labelRes) })
        segment.selectSegment(0)
        segment.setOnSegmentSelected { index ->
            category = if (index in categories.indices) categories[index] else SolidFoodCategory.GRAIN
        }

        val fieldDate = findViewById<FieldInputView>(R.id.field_date)
        fieldDate.fieldLabel = getString(R.string.solid_food_field_plan_date)
        fieldDate.setReadOnly(true)
        fieldDate.fieldValue = DateUtils.dateText(plannedMs)
        fieldDate.setOnReadOnlyClick { pickDate(fieldDate) }

        findViewById<TextView>(R.id.btn_save).setOnClickListener {
            val name = fieldName.fieldValue
            // An empty name stops the save with a toast, and nothing is written to the repository.
            if (name.isEmpty()) {
                Toast.makeText(this, R.string.solid_food_name_required, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val item = SolidFoodItem(
                id = SolidFoodRepository.newId(),
                name = name,
                category = category,
                status = SolidFoodStatus.NOT_TRIED,
                plannedDateMs = plannedMs
            )
            val result = SolidFoodRepository.add(item)
            // Any failed add shows the duplicate message, whatever the cause of the failure.
            if (result.exceptionOrNull() != null) {
                Toast.makeText(this, R.string.solid_food_duplicate, Toast.LENGTH_SHORT).show()
            }
            if (result.isSuccess) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun pickDate(fieldDate: FieldInputView) {
        // The Calendar starts from the current plannedMs, so the dialog opens on that date.
        // Calendar.MONTH and the picker callback both use 0-based months, so the values pass
        // through unchanged. For example, month 2, day 5 becomes 5 March at 00:00:00.
        val cal = Calendar.getInstance(Locale.CHINA)
        cal.timeInMillis = plannedMs
        val dialog = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                cal.set(year, month, dayOfMonth, 0, 0, 0)
                // set(year, month, day, h, m, s) leaves the MILLISECOND field unchanged, so it is
                // cleared here to keep plannedMs on an exact midnight.
                cal.set(Calendar.MILLISECOND, 0)
                plannedMs = cal.timeInMillis
                fieldDate.fieldValue = DateUtils.dateText(plannedMs)
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        dialog.show()
    }
}
