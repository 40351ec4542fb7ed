/*
 * Builds a form for one special record of type SCORE, PIGGY or PREPAID, either new or loaded by
 * id. onCreate finishes right away if the type extra does not resolve. It then adds rows for that
 * type into one container. Choice indexes live in indexes and number rows in numberFields, with
 * nameField used only for types that have a name. save checks the required fields for the type,
 * merges indexes and parsed numbers into one metrics map, and copies them onto the existing or a
 * new record. Both save and delete finish the screen on success without setting a result.
 */
package com.solnotro.kiddaily.ui.special

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.SpecialRecord
import com.solnotro.kiddaily.data.model.SpecialType
import com.solnotro.kiddaily.data.repository.SpecialRepository
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.ui.base.AuthActivity
import com.solnotro.kiddaily.ui.widget.DateTimePickers
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.FormRows
import com.solnotro.kiddaily.util.SystemBars

/**
 * 新增或编辑一条特殊事项：成绩（考试名、科目、分数、满分）、存钱罐（收支、金额、类别）、
 * 预付（项目、总额、已用），以及日期与备注。
 */
class SpecialEditActivity : AuthActivity() {

    /**
     * Set from the intent extra, before the layout is inflated.
     */
    private lateinit var type: SpecialType
    private var existing: SpecialRecord? = null
    private var timestamp = System.currentTimeMillis()
    private lateinit var fields: LinearLayout
    /** 成绩的考试名、预付的项目名；存钱罐没有。 */
    private var nameField: FieldInputView? = null
    private val numberFields = mutableMapOf<String, FieldInputView>()
    /**
     * Selected option index for each choice key. Every choice row writes its starting index here,
     * so defaults are saved even when the row is untouched.
     */
    private val indexes = mutableMapOf<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An unknown or missing type closes the screen before any view is built, so none of the
        // lateinit views is touched.
        type = SpecialType.fromName(intent.getStringExtra(EXTRA_TYPE)) ?: run {
            finish()
            return
        }
        existing = intent.getStringExtra(EXTRA_RECORD_ID)?.let { SpecialRepository.findById(it) }
        // Keeps the record's own date when editing. Otherwise the open time stays.
        existing?.let { timestamp = it.timestamp }
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_special_edit)
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).setText(
            if (existing == null) R.string.special_edit_title_add else R.string.special_edit_title_edit,
        )
        findViewById<View>(R.id.iv_delete).apply {
            visibility = if (existing == null) View.GONE else View.VISIBLE
            setOnClickListener { confirmDelete() }
        }
        // This must be assigned before the rows below, because text, number and choice all add
        // into it.
        fields = findViewById(R.id.ll_type_fields)
        when (type) {
            SpecialType.SCORE -> {
                nameField = text(R.string.special_field_exam_name)
                choice(R.string.special_field_subject, SpecialRecord.M_SUBJECT_INDEX, SUBJECTS)
                number(R.string.special_field_score, SpecialRecord.M_SCORE)
                number(R.string.special_field_full_score, SpecialRecord.M_FULL_SCORE)
            }
            SpecialType.PIGGY -> {
                choice(
                    R.string.special_field_direction,
                    SpecialRecord.M_DIRECTION_INDEX,
                    listOf(R.string.special_direction_income, R.string.special_direction_expense),
                )
                number(R.string.special_field_amount, SpecialRecord.M_AMOUNT)
                choice(R.string.special_field_category, SpecialRecord.M_CATEGORY_INDEX, CATEGORIES)
            }
            SpecialType.PREPAID -> {
                nameField = text(R.string.special_field_project_name)
                number(R.string.special_field_total_amount, SpecialRecord.M_TOTAL)
                number(R.string.special_field_used_amount, SpecialRecord.M_USED)
            }
        }
        // A safe call, because PIGGY has no name row.
        nameField?.fieldValue = existing?.title.orEmpty()
        val dateLabel = getString(R.string.special_field_date)
        // Date only here. The record editor passes withTime for its field instead.
        DateTimePickers.bindDateField(findViewById(R.id.field_date), dateLabel, timestamp) {
            timestamp = it
        }
        findViewById<FieldInputView>(R.id.field_note).apply {
            fieldLabel = getString(R.string.special_field_note)
            fieldValue = existing?.content.orEmpty()
        }
        findViewById<View>(R.id.btn_save).setOnClickListener { requireLogin { save() } }
    }

    private fun text(labelRes: Int) = FieldInputView(this).apply {
        fieldLabel = getString(labelRes)
        fields.addView(this)
    }

    private fun number(labelRes: Int, key: String) {
        // Seeds the row from the existing record's metric. A new record starts empty.
        numberFields[key] = FormRows.addNumber(fields, labelRes, existing?.metric(key))
    }

    private fun choice(labelRes: Int, key: String, optionRes: List<Int>) {
        // Takes the stored index, or 0 for a new record or a missing key.
        indexes[key] = existing?.indexOf(key) ?: 0
        FormRows.addChoice(fields, labelRes, optionRes, indexes.getValue(key)) { indexes[key] = it }
    }

    /**
     * Null when the field is empty, is not a number, or does not exist for this type.
     */
    private fun value(key: String): Float? = numberFields[key]?.fieldValue?.toFloatOrNull()

    /** 必填项缺了就提示对应的错误，返回 false。 */
    private fun check(ok: Boolean, errorRes: Int): Boolean {
        if (!ok) Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
        return ok
    }

    private fun save() {
        val name = nameField?.fieldValue.orEmpty()
        val valid = when (type) {
            // A score needs an exam name and a score. The full score may stay empty.
            SpecialType.SCORE -> check(name.isNotEmpty(), R.string.special_error_exam_name_required) &&
                check(value(SpecialRecord.M_SCORE) != null, R.string.special_error_score_required)
            SpecialType.PIGGY ->
                check((value(SpecialRecord.M_AMOUNT) ?: 0f) > 0f, R.string.special_error_amount_required)
            // A prepaid record needs a project name and a total. The used amount may stay empty.
            SpecialType.PREPAID -> check(name.isNotEmpty(), R.string.special_error_project_name_required) &&
                check(value(SpecialRecord.M_TOTAL) != null, R.string.special_error_total_required)
        }
        if (!valid) return
        // Indexes are stored as floats next to the numbers. An optional field with text that is
        // not a number is left out without a message.
        val metrics = indexes.mapValues { it.value.toFloat() } +
            numberFields.keys.mapNotNull { key -> value(key)?.let { key to it } }
        val note = findViewById<FieldInputView>(R.id.field_note).fieldValue
        // When editing, the record keeps its id and every field this copy does not set.
        val record = (existing ?: SpecialRecord(type = type, timestamp = timestamp)).copy(
            timestamp = timestamp,
            title = name,
            content = note,
            metrics = metrics,
        )
        SpecialRepository.save(record)
            .onSuccess {
                Toast.makeText(this, R.string.special_saved, Toast.LENGTH_SHORT).show()
                // No result is set. The list screen reloads in onResume.
                finish()
            }
            .onFailure {
                // On auth failure, save is passed back as the retry, so validation and the record
                // build run again on the current form.
                if (AuthRequiredException.isAuthRequired(it)) onAuthRequired { save() }
                else Toast.makeText(this, R.string.special_save_failed, Toast.LENGTH_SHORT).show()
            }
    }

    private fun confirmDelete() {
        val record = existing ?: return
        AlertDialog.Builder(this)
            .setTitle(R.string.special_delete_confirm_title)
            .setMessage(R.string.special_delete_confirm_message)
            .setPositiveButton(R.string.common_delete) { _, _ ->
                requireLogin {
                    SpecialRepository.delete(record.id)
                        .onSuccess {
                            Toast.makeText(this, R.string.special_deleted, Toast.LENGTH_SHORT).show()
                            finish()
                        }
                        .onFailure { Toast.makeText(this, R.string.special_delete_failed, Toast.LENGTH_SHORT).show() }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    companion object {
        private const val EXTRA_TYPE = "extra_special_type"
        private const val EXTRA_RECORD_ID = "extra_special_record_id"

        /** 科目与存钱罐类别的选项，下标即存下的指标值。 */
        val SUBJECTS = listOf(
            R.string.special_subject_chinese, R.string.special_subject_math, R.string.special_subject_english,
            R.string.special_subject_science, R.string.special_subject_other,
        )
        val CATEGORIES = listOf(
            R.string.special_category_red_packet, R.string.special_category_pocket, R.string.special_category_gift,
            R.string.special_category_salary, R.string.special_category_other,
        )

        /**
         * A null recordId opens the form in add mode.
         */
        fun createIntent(context: Context, type: SpecialType, recordId: String? = null): Intent =
            Intent(context, SpecialEditActivity::class.java)
                .putExtra(EXTRA_TYPE, type.name)
                .putExtra(EXTRA_RECORD_ID, recordId)
    }
}
