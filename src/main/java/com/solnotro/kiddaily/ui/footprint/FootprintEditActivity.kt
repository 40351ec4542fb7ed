/*
 * Form that creates or edits a footprint: place, note, kind, time and an optional link to a
 * record. The three intent builders pick the mode. intentNew carries a time. intentEdit carries an
 * id whose stored values replace the defaults. intentForMilestone forces the FIRST kind and
 * disables the other kind chips. The working values live in fields: saved state restores them
 * after recreation, and the render and bind helpers push them to the views. save either copies and
 * upserts the existing footprint or calls create, and opens the detail screen only for a new one.
 * Record linking goes through FootprintPickRecordActivity via a result launcher.
 */
package com.solnotro.kiddaily.ui.footprint

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.FootprintKind
import com.solnotro.kiddaily.data.repository.FootprintRepository
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.SystemBars
import java.util.Calendar
import java.util.Locale

class FootprintEditActivity : AppCompatActivity() {

    /**
     * Null means create mode; save chooses between updating and creating by this field alone.
     */
    private var footprintId: String? = null
    /**
     * Passed only to create; when editing it is loaded from the stored footprint, and the copy in
     * save leaves the stored value as it is.
     */
    private var milestoneId: String? = null
    /**
     * When true, kind starts as FIRST and every kind chip except FIRST is disabled.
     */
    private var lockKind = false
    private var timestampMs = System.currentTimeMillis()
    private var kind = FootprintKind.HOME
    private var linkedRecordId: String? = null
    /**
     * Display text returned by the picker; an edited footprint loads only the id, so the link
     * shows the generic attached text until a new pick.
     */
    private var linkedSummary: String? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. A
     * cancelled result, or one without data, leaves the current link untouched; a result lacking
     * the id extra sets the id to null, which renderLinkSummary shows as no link.
     */
    private val pickRecord: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult
            linkedRecordId = data.getStringExtra(FootprintPickRecordActivity.EXTRA_RECORD_ID)
            linkedSummary = data.getStringExtra(FootprintPickRecordActivity.EXTRA_RECORD_SUMMARY)
            renderLinkSummary()
        }

    companion object {
        private const val EXTRA_FOOTPRINT_ID = "footprint_id"
        private const val EXTRA_MILESTONE_ID = "milestone_id"
        private const val EXTRA_LOCK_KIND = "lock_kind"
        private const val EXTRA_TIMESTAMP = "timestamp"
        /**
         * The saved timestamp reuses the EXTRA_TIMESTAMP key; only these three keys are
         * state-only.
         */
        private const val STATE_KIND = "kind"
        private const val STATE_LINKED_RECORD_ID = "linked_record_id"
        private const val STATE_LINKED_SUMMARY = "linked_summary"

        /**
         * The default time is taken when the intent is built, not when the screen opens.
         */
        fun intentNew(context: Context, timestampMs: Long = System.currentTimeMillis()) =
            Intent(context, FootprintEditActivity::class.java)
                .putExtra(EXTRA_TIMESTAMP, timestampMs)

        fun intentEdit(context: Context, footprintId: String) =
            Intent(context, FootprintEditActivity::class.java)
                .putExtra(EXTRA_FOOTPRINT_ID, footprintId)

        /**
         * For example, a milestone at some time opens with that time, kind FIRST and the other
         * kinds locked.
         */
        fun intentForMilestone(context: Context, milestoneId: String, timestampMs: Long) =
            Intent(context, FootprintEditActivity::class.java)
                .putExtra(EXTRA_MILESTONE_ID, milestoneId)
                .putExtra(EXTRA_TIMESTAMP, timestampMs)
                .putExtra(EXTRA_LOCK_KIND, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_footprint_edit)
        SystemBars.applySystemBarInsets(findViewById(R.id.toolbar), applyTop = true)
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        footprintId = intent.getStringExtra(EXTRA_FOOTPRINT_ID)
        milestoneId = intent.getStringExtra(EXTRA_MILESTONE_ID)
        // If the extra is absent, as with intentEdit, the default is the current time, which the
        // stored timestamp then overwrites below.
        timestampMs = intent.getLongExtra(EXTRA_TIMESTAMP, System.currentTimeMillis())
        lockKind = intent.getBooleanExtra(EXTRA_LOCK_KIND, false)
        kind = if (lockKind) FootprintKind.FIRST else FootprintKind.HOME

        // If the id does not resolve, the form keeps its defaults, and save later returns without
        // doing anything.
        footprintId?.let { id ->
            FootprintRepository.findById(id)?.let { footprint ->
                timestampMs = footprint.timestamp
                kind = footprint.kind
                linkedRecordId = footprint.linkedRecordId
                milestoneId = footprint.milestoneId
                findViewById<TextInputEditText>(R.id.et_place).setText(footprint.placeName)
                findViewById<TextInputEditText>(R.id.et_note).setText(footprint.note)
            }
        }
        // A recreated screen keeps the time, kind and link chosen before it.
        savedInstanceState?.let { state ->
            timestampMs = state.getLong(EXTRA_TIMESTAMP)
            // The non-null assertion relies on onSaveInstanceState always writing the kind name.
            // Saved state is applied after the repository load, so in-progress choices win over
            // stored values.
            kind = FootprintKind.valueOf(state.getString(STATE_KIND)!!)
            linkedRecordId = state.getString(STATE_LINKED_RECORD_ID)
            linkedSummary = state.getString(STATE_LINKED_SUMMARY)
        }

        // Called only after every source of state has been applied, since the chips read kind and
        // lockKind and the summary reads the link fields.
        bindKindChips()
        bindRecentPlaces()
        renderTime()
        renderLinkSummary()

        findViewById<View>(R.id.btn_pick_time).setOnClickListener { pickDateTime() }
        findViewById<View>(R.id.btn_link_record).setOnClickListener {
            // The picker receives the day of the currently chosen time, so changing the time first
            // changes the day it is given.
            pickRecord.launch(FootprintPickRecordActivity.intent(this, DateUtils.dayKey(timestampMs)))
        }
        findViewById<View>(R.id.btn_clear_link).setOnClickListener {
            linkedRecordId = null
            linkedSummary = null
            renderLinkSummary()
        }
        findViewById<View>(R.id.btn_save).setOnClickListener { save() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(EXTRA_TIMESTAMP, timestampMs)
        outState.putString(STATE_KIND, kind.name)
        outState.putString(STATE_LINKED_RECORD_ID, linkedRecordId)
        outState.putString(STATE_LINKED_SUMMARY, linkedSummary)
    }

    private fun bindKindChips() {
        val group = findViewById<ChipGroup>(R.id.chip_kind)
        // Cleared first so that repeated binding does not duplicate the chips.
        group.removeAllViews()
        listOf(
            FootprintKind.OUTING to R.string.footprint_kind_outing,
            FootprintKind.HOME to R.string.footprint_kind_home,
            FootprintKind.FIRST to R.string.footprint_kind_first,
        ).forEach { (value, labelRes) ->
            val chip = Chip(this).apply {
                text = getString(labelRes)
                isCheckable = true
                isChecked = kind == value
                // With lockKind false, all chips are enabled; with it true, only the FIRST chip
                // is.
                isEnabled = !lockKind || value == FootprintKind.FIRST
                // A tap only updates the field; nothing here redraws the other chips.
                setOnClickListener { kind = value }
            }
            group.addView(chip)
        }
    }

    private fun bindRecentPlaces() {
        val group = findViewById<ChipGroup>(R.id.chip_recent_places)
        group.removeAllViews()
        FootprintRepository.recentPlaces().forEach { place ->
            group.addView(
                Chip(this).apply {
                    text = place
                    isCheckable = false
                    // A tap replaces whatever is in the place field with this name.
                    setOnClickListener {
                        this@FootprintEditActivity.findViewById<TextInputEditText>(R.id.et_place).setText(place)
                    }
                },
            )
        }
    }

    private fun renderTime() {
        findViewById<TextView>(R.id.tv_time_value).text = DateUtils.dateTimeText(timestampMs)
    }

    private fun renderLinkSummary() {
        val linkText = findViewById<TextView>(R.id.tv_link_summary)
        val clearBtn = findViewById<View>(R.id.btn_clear_link)
        if (linkedRecordId == null) {
            linkText.text = getString(R.string.footprint_link_none)
            clearBtn.visibility = View.GONE
        } else {
            // Falls back to the generic text when no summary is known, as when editing a footprint
            // that is already linked.
            linkText.text = linkedSummary ?: getString(R.string.footprint_link_attached)
            clearBtn.visibility = View.VISIBLE
        }
    }

    private fun pickDateTime() {
        // Seeded with the current value so both pickers open at the chosen time; the calendar uses
        // the default time zone.
        val calendar = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = timestampMs }
        DatePickerDialog(
            this,
            { _, year, month, day ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, day)
                // The time picker opens only after a date is chosen. Dismissing either dialog
                // leaves timestampMs unchanged, because only the time callback writes it.
                TimePickerDialog(
                    this,
                    { _, hour, minute ->
                        calendar.set(Calendar.HOUR_OF_DAY, hour)
                        calendar.set(Calendar.MINUTE, minute)
                        // Seconds are zeroed so the stored time matches the minute that was
                        // picked.
                        calendar.set(Calendar.SECOND, 0)
                        timestampMs = calendar.timeInMillis
                        renderTime()
                    },
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    true,
                ).show()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    private fun save() {
        val place = findViewById<TextInputEditText>(R.id.et_place).text?.toString().orEmpty()
        val note = findViewById<TextInputEditText>(R.id.et_note).text?.toString().orEmpty()
        val result = footprintId?.let { id ->
            val existing = FootprintRepository.findById(id) ?: return
            // This clash check runs only when editing; for a new footprint, a failure from create
            // that is an IllegalStateException produces the same already-linked message below.
            if (linkedRecordId != null) {
                FootprintRepository.findByRecordId(linkedRecordId!!)?.let { other ->
                    if (other.id != id) {
                        Toast.makeText(
                            this,
                            getString(R.string.footprint_record_already_linked, other.placeName),
                            Toast.LENGTH_SHORT,
                        ).show()
                        return
                    }
                }
            }
            // Place and note are trimmed on update, while create receives the raw text; the id and
            // milestoneId carry over from the stored copy.
            val updated = existing.copy(
                timestamp = timestampMs,
                placeName = place.trim(),
                kind = kind,
                note = note.trim(),
                linkedRecordId = linkedRecordId,
            )
            FootprintRepository.upsert(updated)
            Result.success(updated)
        } ?: FootprintRepository.create(
            timestampMs,
            place,
            kind,
            note,
            linkedRecordId,
            milestoneId,
        )

        // A new footprint opens its detail screen before this form finishes. An edit just
        // finishes, and the detail screen beneath refreshes in onResume.
        result.onSuccess { footprint ->
            setResult(RESULT_OK)
            if (footprintId == null) {
                startActivity(FootprintDetailActivity.intent(this, footprint.id))
            }
            finish()
        }.onFailure { error ->
            val message = when (error) {
                is IllegalStateException -> getString(
                    R.string.footprint_record_already_linked,
                    linkedRecordId?.let { FootprintRepository.findByRecordId(it) }?.placeName.orEmpty(),
                )
                else -> getString(R.string.footprint_save_error)
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
}
