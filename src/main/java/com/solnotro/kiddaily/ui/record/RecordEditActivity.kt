/*
 * Builds one form that adds a new record or edits an existing one. onCreate first resolves the
 * record and its type from the intent. It copies the timestamp, metrics and media list into fields
 * before any row is built, because each row reads its starting value from them. Choice and time
 * rows write into metrics as the user changes them. Number rows are kept in numberFields and read
 * only at save. Picked images are uploaded at once, and the returned URLs go into mediaPaths,
 * which the adapter shows. save merges metrics and number fields, checks them, and copies the
 * result onto the existing record or a new one.
 */
package com.solnotro.kiddaily.ui.record

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.chip.Chip
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.remote.ImageUploader
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.databinding.ActivityRecordEditBinding
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.ui.base.AuthActivity
import com.solnotro.kiddaily.ui.widget.DateTimePickers
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.FormRows
import com.solnotro.kiddaily.util.SystemBars
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 新增或编辑一条记录：时间、类型专属字段、标题与内容、地点、心情、标签与图片。
 * 编辑时保留记录的 id、宝宝与收藏状态。
 */
class RecordEditActivity : AuthActivity() {

    private lateinit var binding: ActivityRecordEditBinding
    private lateinit var type: RecordType
    /**
     * Null means add mode. This drives the title text, whether the delete icon shows, and the base
     * object that save copies from.
     */
    private var existing: BabyRecord? = null
    /**
     * Starts at the time the screen opens. An existing record's time replaces it, and the date
     * picker callback changes it later.
     */
    private var timestamp = System.currentTimeMillis()

    /** 类型专属的指标：选项下标、数值，睡眠的起止为当天分钟数。 */
    private val metrics = mutableMapOf<String, Float>()
    /**
     * Keyed by metric key. save takes number values only from these fields' text, so an old value
     * in metrics for the same key is dropped when its field is left empty.
     */
    private val numberFields = mutableMapOf<String, FieldInputView>()
    /**
     * Stored paths or uploaded URLs, in display order. The adapter and save share this list.
     */
    private val mediaPaths = mutableListOf<String>()
    private val mediaAdapter = MediaAdapter()

    /**
     * The picker hands back null when nothing is chosen, and then nothing happens.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) uploadMedia(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        binding = ActivityRecordEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBars.applySystemBarInsets(binding.topBar, applyTop = true)
        SystemBars.applySystemBarInsets(binding.bottomBar, applyBottom = true)

        // If no record has this id, existing stays null and the screen works as add mode.
        existing = intent.getStringExtra(EXTRA_RECORD_ID)?.let { RecordRepository.findById(it) }
        // An existing record's type wins over the extra. With neither, DIARY is used. Enum valueOf
        // throws if the extra names no RecordType.
        type = existing?.type ?: RecordType.valueOf(intent.getStringExtra(EXTRA_TYPE) ?: RecordType.DIARY.name)
        // This has to run before buildTypeFields and the picker binding, since those read
        // timestamp and metrics for their initial values.
        existing?.let {
            timestamp = it.timestamp
            metrics.putAll(it.metrics)
            mediaPaths.addAll(it.mediaPaths)
        }

        val typeLabel = getString(type.labelRes)
        binding.tvTitle.text = getString(
            if (existing == null) R.string.record_edit_title_add else R.string.record_edit_title_edit,
            typeLabel,
        )
        binding.ivBack.setOnClickListener { finish() }
        // Delete is offered only when editing.
        binding.ivDelete.visibility = if (existing == null) View.GONE else View.VISIBLE
        binding.ivDelete.setOnClickListener { confirmDelete(typeLabel) }

        val timeLabel = getString(R.string.record_field_time)
        // The picker writes back into timestamp, and save reads it from there.
        DateTimePickers.bindDateField(binding.fieldTime, timeLabel, timestamp, withTime = true) {
            timestamp = it
        }
        buildTypeFields()
        bindTexts()
        binding.moodSelector.selectedMood = existing?.mood
        bindTags()
        bindMedia()
        binding.btnSave.setOnClickListener { requireLogin { save() } }
    }

    private fun bindTexts() {
        binding.fieldTitle.fieldLabel = getString(
            when (type) {
                RecordType.DIARY -> R.string.diary_field_title
                RecordType.MEDICINE -> R.string.medicine_field_name
                else -> R.string.record_field_title
            },
        )
        binding.fieldContent.fieldLabel = getString(
            when (type) {
                RecordType.DIARY -> R.string.diary_field_content
                RecordType.MEDICINE -> R.string.medicine_field_reason
                else -> R.string.record_field_content
            },
        )
        // Only the content field becomes multi-line. Title and location stay single-line.
        binding.fieldContent.setMultiline(true)
        binding.fieldLocation.fieldLabel = getString(R.string.record_field_location)
        existing?.let {
            binding.fieldTitle.fieldValue = it.title
            binding.fieldContent.fieldValue = it.content
            binding.fieldLocation.fieldValue = it.location
        }
    }

    private fun buildTypeFields() {
        when (type) {
            // Amount and duration are typed in for feeding. Sleep duration is instead computed in
            // save.
            RecordType.FEED -> {
                choice(
                    R.string.feed_field_method, M_METHOD,
                    R.string.feed_method_breast, R.string.feed_method_bottle, R.string.feed_method_solid,
                )
                number(R.string.feed_field_amount, BabyRecord.M_AMOUNT)
                number(R.string.feed_field_duration, BabyRecord.M_DURATION)
            }
            RecordType.SLEEP -> {
                choice(R.string.sleep_field_type, M_SLEEP_TYPE, R.string.sleep_type_nap, R.string.sleep_type_night)
                // Minute of the day. For example, 14:30 gives 14*60+30 = 870.
                val now = Calendar.getInstance(Locale.CHINA)
                    .let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) }
                // One hour earlier, wrapped across midnight. At 00:20, now is 20, so
                // (20-60+1440)%1440 = 1400, which is 23:20.
                val hourAgo = (now - 60 + MINUTES_PER_DAY) % MINUTES_PER_DAY
                // These defaults apply only when the record has no stored start or end.
                minuteOfDay(R.string.sleep_field_start, BabyRecord.M_START, hourAgo)
                minuteOfDay(R.string.sleep_field_end, BabyRecord.M_END, now)
            }
            RecordType.DIAPER -> {
                choice(
                    R.string.diaper_field_kind, M_KIND,
                    R.string.diaper_kind_pee, R.string.diaper_kind_poop,
                    R.string.diaper_kind_mixed, R.string.diaper_kind_dry,
                )
                // DIAPER and STOOL both store their state under M_STATE with different option
                // lists. A record has one type, so the two never meet.
                choice(
                    R.string.diaper_field_state, M_STATE,
                    R.string.diaper_state_normal, R.string.diaper_state_soft, R.string.diaper_state_hard,
                )
            }
            RecordType.TEMP -> {
                number(R.string.temp_field_value, BabyRecord.M_VALUE)
                choice(
                    R.string.temp_field_part, M_PART,
                    R.string.temp_part_armpit, R.string.temp_part_ear,
                    R.string.temp_part_forehead, R.string.temp_part_oral,
                )
            }
            RecordType.GROWTH -> {
                number(R.string.growth_field_height, BabyRecord.M_HEIGHT)
                number(R.string.growth_field_weight, BabyRecord.M_WEIGHT)
                number(R.string.growth_field_head, BabyRecord.M_HEAD)
            }
            RecordType.STOOL -> {
                choice(
                    R.string.stool_field_color, M_COLOR,
                    R.string.stool_color_yellow, R.string.stool_color_brown,
                    R.string.stool_color_green, R.string.stool_color_black,
                )
                choice(
                    R.string.stool_field_state, M_STATE,
                    R.string.stool_state_formed, R.string.stool_state_pasty,
                    R.string.stool_state_watery, R.string.stool_state_hardball,
                )
            }
            // Medicine stores only its dose, reusing the M_AMOUNT key. Its title and content
            // labels are set in bindTexts.
            RecordType.MEDICINE -> number(R.string.medicine_field_dose, BabyRecord.M_AMOUNT)
            RecordType.DIARY -> Unit
        }
    }

    /** 单选项，存其下标；默认第一项。 */
    private fun choice(labelRes: Int, key: String, vararg optionRes: Int) {
        // Keeps an existing index and otherwise falls back to 0.
        val index = metrics[key]?.toInt() ?: 0
        // Writing the index back means the default option is saved even if the user never touches
        // the row.
        metrics[key] = index.toFloat()
        FormRows.addChoice(binding.llTypeFields, labelRes, optionRes.toList(), index) { metrics[key] = it.toFloat() }
    }

    /** 数值输入；空着即不记这一项。 */
    private fun number(labelRes: Int, key: String) {
        // The row is seeded with the record's stored value, if it has one. Its text is read back
        // only in save.
        numberFields[key] = FormRows.addNumber(binding.llTypeFields, labelRes, metrics[key])
    }

    private fun minuteOfDay(labelRes: Int, key: String, default: Int) {
        // Like choice, this stores the starting minute at once. That is why save can call getValue
        // on the sleep start and end keys.
        val minute = metrics[key]?.toInt() ?: default
        metrics[key] = minute.toFloat()
        binding.llTypeFields.addView(FieldInputView(this).apply {
            fieldLabel = getString(labelRes)
            setReadOnly(true)
            fieldValue = minuteText(minute)
            setOnReadOnlyClick {
                // The picker opens at the currently stored minute, not the original default, so a
                // second tap shows the last choice.
                DateTimePickers.pickMinuteOfDay(this@RecordEditActivity, metrics[key]?.toInt() ?: default) {
                    metrics[key] = it.toFloat()
                    fieldValue = minuteText(it)
                }
            }
        })
    }

    private fun bindTags() {
        // Settings tags come first, then any of the record's own tags missing from them. distinct
        // stops duplicates, so a tag no longer in settings still shows and stays checked.
        val selected = existing?.tags.orEmpty()
        (SettingsRepository.allTags() + selected).distinct().forEach { tag ->
            binding.chipGroupTags.addView(Chip(this).apply {
                text = tag
                isCheckable = true
                isChecked = tag in selected
            })
        }
    }

    private fun bindMedia() {
        binding.rvMedia.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMedia.adapter = mediaAdapter
        binding.btnAddMedia.setOnClickListener {
            // The limit counts only paths already in the list. It is checked before the picker
            // opens.
            if (mediaPaths.size >= MAX_MEDIA) {
                Toast.makeText(this, getString(R.string.record_media_limit, MAX_MEDIA), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            requireLogin { pickMedia.launch(arrayOf("image/*")) }
        }
    }

    private fun uploadMedia(uri: Uri) {
        lifecycleScope.launch {
            // A blank current baby id is sent as null.
            ImageUploader.upload(contentResolver, uri, BabyRepository.currentId().takeIf { it.isNotBlank() })
                .onSuccess { url ->
                    mediaPaths += url
                    // The whole list is redrawn after each append.
                    mediaAdapter.notifyDataSetChanged()
                }
                .onFailure {
                    // An auth failure gets its own message. Every other failure shows the generic
                    // upload error.
                    val message = if (AuthRequiredException.isAuthRequired(it)) R.string.record_media_need_login
                    else R.string.record_media_upload_failed
                    Toast.makeText(this@RecordEditActivity, message, Toast.LENGTH_SHORT).show()
                }
        }
    }

    private fun save() {
        val values = mutableMapOf<String, Float>()
        // Choice and time metrics are copied as they are. Number keys are skipped here and taken
        // from their fields below.
        metrics.filterKeys { it !in numberFields }.forEach { (k, v) -> values[k] = v }
        for ((key, field) in numberFields) {
            // An empty field leaves its key out of the saved metrics.
            if (field.fieldValue.isEmpty()) continue
            val value = field.fieldValue.toFloatOrNull()
            // Text that is not a number, or a negative number, stops the whole save. The toast
            // names that field's label.
            if (value == null || value < 0f) {
                val message = getString(R.string.record_save_failed) + " · " + field.fieldLabel
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                return
            }
            values[key] = value
        }
        if (type == RecordType.SLEEP) {
            // For example, start 1350 (22:30) and end 390 (06:30) give (390-1350+1440)%1440 = 480
            // minutes. Equal start and end give 0.
            val start = values.getValue(BabyRecord.M_START).toInt()
            val end = values.getValue(BabyRecord.M_END).toInt()
            // An end before the start means the sleep ran past midnight.
            values[BabyRecord.M_DURATION] = ((end - start + MINUTES_PER_DAY) % MINUTES_PER_DAY).toFloat()
        }
        val content = binding.fieldContent.fieldValue
        // The length limit applies only to diary content.
        if (type == RecordType.DIARY && content.length > DIARY_MAX_LENGTH) {
            Toast.makeText(this, getString(R.string.diary_content_limit, DIARY_MAX_LENGTH), Toast.LENGTH_SHORT).show()
            return
        }
        // Reads the checked state back from the chips in the order they were added. The cast
        // expects every child of the group to be a Chip.
        val tags = (0 until binding.chipGroupTags.childCount)
            .map { binding.chipGroupTags.getChildAt(it) as Chip }
            .filter { it.isChecked }
            .map { it.text.toString() }
        // A new record takes the type, the timestamp and the current baby id. An existing one
        // keeps all fields that the copy below does not set.
        val base = existing ?: BabyRecord(type = type, timestamp = timestamp, babyId = BabyRepository.currentId())
        // metrics is replaced as a whole, so keys the current form did not produce are not carried
        // over from the old record.
        val record = base.copy(
            timestamp = timestamp,
            title = binding.fieldTitle.fieldValue,
            content = content,
            mood = binding.moodSelector.selectedMood,
            tags = tags,
            mediaPaths = mediaPaths.toList(),
            location = binding.fieldLocation.fieldValue,
            metrics = values,
        )
        RecordRepository.save(record)
            .onSuccess {
                Toast.makeText(this, R.string.record_saved, Toast.LENGTH_SHORT).show()
                // RESULT_OK tells the caller that the data changed.
                setResult(RESULT_OK)
                finish()
            }
            .onFailure {
                // On auth failure, save is passed back as the retry, so the record is rebuilt from
                // the form's current state.
                if (AuthRequiredException.isAuthRequired(it)) onAuthRequired { save() }
                else Toast.makeText(this, R.string.record_save_failed, Toast.LENGTH_SHORT).show()
            }
    }

    private fun confirmDelete(typeLabel: String) {
        // Only reachable in edit mode. With no record, the dialog is not shown.
        val record = existing ?: return
        AlertDialog.Builder(this)
            .setTitle(R.string.record_delete_confirm_title)
            .setMessage(getString(R.string.record_delete_confirm_message, typeLabel))
            .setPositiveButton(R.string.common_delete) { _, _ ->
                RecordRepository.delete(record.id)
                    .onSuccess {
                        Toast.makeText(this, R.string.record_deleted, Toast.LENGTH_SHORT).show()
                        setResult(RESULT_OK)
                        finish()
                    }
                    .onFailure { Toast.makeText(this, R.string.record_delete_failed, Toast.LENGTH_SHORT).show() }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * Splits minutes into hours and minutes. For example, 870 becomes "14:30" and 5 becomes
     * "00:05".
     */
    private fun minuteText(minute: Int): String = String.format(Locale.CHINA, "%02d:%02d", minute / 60, minute % 60)

    /**
     * Reads mediaPaths directly, so every change to that list must be followed by a notify call.
     */
    private inner class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = mediaPaths.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_record_media, parent, false),
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val path = mediaPaths[position]
            holder.itemView.findViewById<ImageView>(R.id.iv_media).load(path)
            holder.itemView.findViewById<View>(R.id.btn_remove_media).setOnClickListener {
                // Removes by value, which drops the first entry equal to this path.
                mediaPaths.remove(path)
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val EXTRA_TYPE = "extra_record_type"
        private const val EXTRA_RECORD_ID = "extra_record_id"
        /**
         * Upper bound on images per record, checked when adding.
         */
        private const val MAX_MEDIA = 9
        private const val DIARY_MAX_LENGTH = 500
        /**
         * Used as the modulus that wraps minute-of-day values at midnight.
         */
        private const val MINUTES_PER_DAY = 24 * 60

        /** 选项与属性的指标键（存下标）。 */
        private const val M_METHOD = "method"
        private const val M_SLEEP_TYPE = "sleepType"
        private const val M_KIND = "kind"
        private const val M_STATE = "state"
        private const val M_PART = "part"
        private const val M_COLOR = "color"

        /**
         * A null recordId opens the form in add mode for the given type.
         */
        fun createIntent(context: Context, type: RecordType, recordId: String? = null): Intent =
            Intent(context, RecordEditActivity::class.java)
                .putExtra(EXTRA_TYPE, type.name)
                .putExtra(EXTRA_RECORD_ID, recordId)
    }
}
