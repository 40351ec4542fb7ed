/*
 * Shows one of two lists in a single container, chosen by a segmented control: preset milestones
 * grouped by age band, or the milestones already achieved. render clears the container and
 * rebuilds the rows from MilestoneRepository and SeedData. It runs again after each successful
 * achieve, update or delete. Every change goes through requireLogin first. Failures that need
 * authentication go to onAuthRequired with a retry that reopens the same step, and other failures
 * show a toast. After a preset is achieved, the page offers to open the footprint editor for it.
 */
package com.solnotro.kiddaily.ui.milestone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.Milestone
import com.solnotro.kiddaily.data.model.MilestonePreset
import com.solnotro.kiddaily.data.repository.MilestoneRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.databinding.DialogEditMilestoneBinding
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.ui.base.AuthActivity
import com.solnotro.kiddaily.ui.footprint.FootprintEditActivity
import com.solnotro.kiddaily.ui.widget.DateTimePickers
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.SystemBars

/**
 * 里程碑库：按月龄分组的预置节点（可标为达成），以及当前宝宝已达成的节点（可编辑、删除）。
 */
class MilestoneLibraryActivity : AuthActivity() {

    private lateinit var content: LinearLayout
    /**
     * false shows presets and true shows the achieved list; it follows the segment index, where 1
     * means achieved.
     */
    private var showAchieved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_milestone_library)
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        content = findViewById(R.id.ll_content)
        findViewById<SegmentedControlView>(R.id.segment_tab).apply {
            setup(listOf(getString(R.string.milestone_lib_tab_preset), getString(R.string.milestone_lib_tab_achieved)))
            selectSegment(0)
            setOnSegmentSelected {
                showAchieved = it == 1
                render()
            }
        }
        render()
    }

    /** 当前宝宝已达成的里程碑。 */
    private fun achieved(): List<Milestone> = MilestoneRepository.all()

    private fun render() {
        // Each render starts from an empty container, so rows never pile up across repeated calls.
        content.removeAllViews()
        if (showAchieved) renderAchieved() else renderPresets()
    }

    private fun renderPresets() {
        // Presets are matched to achieved milestones by title alone; with duplicate titles the
        // last one wins, and an edited title no longer matches its preset.
        val achievedTitles = achieved().associateBy { it.title }
        // groupBy keeps first-seen order, so sections appear in the order in which their first
        // preset comes in the seed list.
        SeedData.milestonePresets().groupBy { groupOf(it.ageMonths) }.forEach { (groupRes, presets) ->
            content.addView(TextView(this).apply {
                setText(groupRes)
                setTextAppearance(R.style.TextAppearance_BabySchedule_SectionTitle)
            })
            presets.forEach { preset ->
                val done = achievedTitles[preset.title]
                // A done preset shows its achieved date and age text; the others show the preset's
                // month.
                val desc = done?.let { achievedDesc(it) }
                    ?: getString(R.string.milestone_lib_preset_desc, preset.ageMonths)
                // A null action hides the button, so a preset that is already done cannot be
                // marked again from here.
                addRow(preset.title, desc, if (done == null) getString(R.string.milestone_lib_achieve) else null) {
                    requireLogin { pickAchieveDate(preset) }
                }
            }
        }
    }

    private fun renderAchieved() {
        val list = achieved()
        // An empty list shows a single caption instead of rows.
        if (list.isEmpty()) {
            content.addView(TextView(this).apply {
                setText(R.string.milestone_lib_empty)
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
            })
            return
        }
        list.forEach { milestone ->
            addRow(milestone.title, achievedDesc(milestone), getString(R.string.common_more)) { showActions(milestone) }
        }
    }

    private fun addRow(title: String, desc: String, action: String?, onAction: () -> Unit) {
        val row = LayoutInflater.from(this).inflate(R.layout.item_milestone_row, content, false)
        row.findViewById<TextView>(R.id.tv_title).text = title
        row.findViewById<TextView>(R.id.tv_desc).text = desc
        row.findViewById<TextView>(R.id.btn_action).apply {
            // When action is null the button is hidden, though its click listener is still set.
            visibility = if (action == null) View.GONE else View.VISIBLE
            text = action
            setOnClickListener { onAction() }
        }
        content.addView(row)
    }

    private fun achievedDesc(milestone: Milestone): String =
        getString(R.string.milestone_lib_achieved_desc, DateUtils.dateText(milestone.timestamp), milestone.ageText)

    private fun pickAchieveDate(preset: MilestonePreset) {
        val title = getString(R.string.milestone_lib_date_picker_title)
        // The picker starts at the current time, and the picked timestamp goes straight to achieve
        // together with the preset's title.
        DateTimePickers.pickDate(this, System.currentTimeMillis(), title) { ts ->
            MilestoneRepository.achieve(preset.title, ts)
                .onSuccess {
                    val message = getString(R.string.milestone_lib_achieved_toast, it.title)
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    render()
                    // The footprint offer comes after render, so the list already shows the preset
                    // as done behind the dialog.
                    offerFootprint(it)
                }
                .onFailure { fail(it, R.string.milestone_lib_achieve_failed) { pickAchieveDate(preset) } }
        }
    }

    /** 达成后可为这个「第一次」留一个足迹。 */
    private fun offerFootprint(milestone: Milestone) {
        // Only the positive button opens FootprintEditActivity, passing the new milestone's id and
        // timestamp.
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.footprint_first_prompt)
            .setPositiveButton(R.string.footprint_drop) { _, _ ->
                startActivity(FootprintEditActivity.intentForMilestone(this, milestone.id, milestone.timestamp))
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun showActions(milestone: Milestone) {
        // Item 0 edits and item 1 deletes; the login check runs after the choice, so a logged-out
        // user logs in before the chosen step opens.
        AlertDialog.Builder(this)
            .setTitle(milestone.title)
            .setItems(
                arrayOf(getString(R.string.milestone_lib_edit), getString(R.string.milestone_lib_delete)),
            ) { _, which ->
                requireLogin { if (which == 0) edit(milestone) else confirmDelete(milestone) }
            }
            .show()
    }

    private fun edit(milestone: Milestone) {
        val dialogBinding = DialogEditMilestoneBinding.inflate(layoutInflater)
        // A local copy that the date field updates, so the passed milestone is not changed here.
        var timestamp = milestone.timestamp
        dialogBinding.fieldTitle.fieldLabel = getString(R.string.milestone_lib_field_title)
        dialogBinding.fieldTitle.fieldValue = milestone.title
        val dateLabel = getString(R.string.milestone_lib_field_date)
        DateTimePickers.bindDateField(dialogBinding.fieldDate, dateLabel, timestamp) {
            timestamp = it
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.milestone_lib_edit_title)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.common_save) { _, _ ->
                val title = dialogBinding.fieldTitle.fieldValue
                // An empty title returns from the click handler; the dialog still closes on the
                // button press and nothing is saved.
                if (title.isEmpty()) {
                    Toast.makeText(this, R.string.milestone_lib_edit_empty, Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // A retry after a failure calls edit with the original milestone, so the dialog
                // reopens with its stored title and date.
                MilestoneRepository.update(milestone.id, title, timestamp)
                    .onSuccess {
                        Toast.makeText(this, R.string.milestone_lib_updated, Toast.LENGTH_SHORT).show()
                        render()
                    }
                    .onFailure { fail(it, R.string.milestone_lib_update_failed) { edit(milestone) } }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun confirmDelete(milestone: Milestone) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.milestone_lib_delete)
            .setMessage(milestone.title)
            .setPositiveButton(R.string.common_delete) { _, _ ->
                MilestoneRepository.delete(milestone.id)
                    .onSuccess {
                        Toast.makeText(this, R.string.milestone_lib_deleted, Toast.LENGTH_SHORT).show()
                        render()
                    }
                    .onFailure { fail(it, R.string.milestone_lib_delete_failed) { confirmDelete(milestone) } }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * Shared failure path for achieve, update and delete; only auth failures get the retry.
     */
    private fun fail(error: Throwable, messageRes: Int, retry: () -> Unit) {
        if (AuthRequiredException.isAuthRequired(error)) onAuthRequired(retry)
        else Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }

    /** 预置节点按常见月龄分组。 */
    private fun groupOf(ageMonths: Int): Int = when {
        // Each band uses an inclusive upper bound, e.g. 3 months falls in 0–3, 4 in 4–6 and 20 in
        // 19 and over; any age at or below 3, including a negative one, falls in the first band.
        ageMonths <= 3 -> R.string.milestone_lib_group_0_3
        ageMonths <= 6 -> R.string.milestone_lib_group_4_6
        ageMonths <= 9 -> R.string.milestone_lib_group_7_9
        ageMonths <= 12 -> R.string.milestone_lib_group_10_12
        ageMonths <= 18 -> R.string.milestone_lib_group_13_18
        else -> R.string.milestone_lib_group_19_plus
    }
}
