/*
 * Shows one footprint, found by the id passed in the launching intent, and offers to edit or
 * delete it. onCreate wires the toolbar and buttons, then render fills in the place, the kind and
 * time, the note, and an optional line for the linked record, using FootprintRepository and
 * RecordRepository. onResume calls render again, so changes made in FootprintEditActivity show up
 * on return. When the id no longer resolves to a footprint, render closes the screen. Deletion
 * runs only after the user confirms it in a dialog.
 */
package com.solnotro.kiddaily.ui.footprint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.FootprintKind
import com.solnotro.kiddaily.data.repository.FootprintRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.ui.record.RecordEditActivity
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.SystemBars

class FootprintDetailActivity : AppCompatActivity() {

    /**
     * Set once in onCreate from the launching intent; a missing extra leaves it empty rather than
     * null.
     */
    private var footprintId = ""

    companion object {
        private const val EXTRA_ID = "footprint_id"
        /**
         * This is the only extra the screen reads; onCreate reads it back under the same EXTRA_ID
         * key.
         */
        fun intent(context: Context, id: String) =
            Intent(context, FootprintDetailActivity::class.java).putExtra(EXTRA_ID, id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_footprint_detail)
        // Read before render is called at the end of onCreate, because render looks the footprint
        // up by this id.
        footprintId = intent.getStringExtra(EXTRA_ID).orEmpty()
        SystemBars.applySystemBarInsets(findViewById(R.id.toolbar), applyTop = true)
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<View>(R.id.btn_edit).setOnClickListener {
            startActivity(FootprintEditActivity.intentEdit(this, footprintId))
        }
        findViewById<View>(R.id.btn_delete).setOnClickListener { confirmDelete() }
        render()
    }

    override fun onResume() {
        super.onResume()
        // render also runs in onCreate, so it runs twice on first show; this call refreshes the
        // views after returning from the edit screen or the linked record.
        render()
    }

    private fun render() {
        // When the lookup returns null, the screen finishes and the method returns early, so no
        // view is filled from a missing footprint.
        val footprint = FootprintRepository.findById(footprintId) ?: run {
            finish()
            return
        }
        findViewById<TextView>(R.id.tv_detail_place).text = footprint.placeName
        findViewById<TextView>(R.id.tv_detail_meta).text = getString(
            R.string.footprint_detail_meta,
            kindLabel(footprint.kind),
            DateUtils.dateTimeText(footprint.timestamp),
        )
        findViewById<TextView>(R.id.tv_detail_note).text =
            footprint.note.ifBlank { getString(R.string.footprint_detail_note_empty) }

        val recordText = findViewById<TextView>(R.id.tv_detail_record)
        val linkedId = footprint.linkedRecordId
        // There are three cases: no link hides the line; a link to an existing record shows its
        // title and opens it on tap; a link whose record is gone shows the missing text.
        if (linkedId != null) {
            recordText.visibility = View.VISIBLE
            val record = RecordRepository.findById(linkedId)
            if (record != null) {
                recordText.text = getString(
                    R.string.footprint_record_link,
                    record.displayTitle(getString(record.type.labelRes)),
                )
                recordText.setOnClickListener {
                    startActivity(RecordEditActivity.createIntent(this, record.type, record.id))
                }
            } else {
                recordText.text = getString(R.string.footprint_record_missing)
                // render reruns on every resume, so a listener left from an earlier pass, when the
                // record still existed, would otherwise stay attached.
                recordText.setOnClickListener(null)
            }
        } else {
            recordText.visibility = View.GONE
        }
    }

    private fun confirmDelete() {
        // The repository delete runs only from the positive button; cancel just closes the dialog.
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.footprint_delete_confirm)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_delete) { _, _ ->
                FootprintRepository.delete(footprintId)
                Toast.makeText(this, R.string.footprint_deleted, Toast.LENGTH_SHORT).show()
                finish()
            }
            .show()
    }

    /**
     * The when is exhaustive over the enum, so adding a FootprintKind stops compilation here until
     * a label is added.
     */
    private fun kindLabel(kind: FootprintKind): String = when (kind) {
        FootprintKind.OUTING -> getString(R.string.footprint_kind_outing)
        FootprintKind.HOME -> getString(R.string.footprint_kind_home)
        FootprintKind.FIRST -> getString(R.string.footprint_kind_first)
    }
}
