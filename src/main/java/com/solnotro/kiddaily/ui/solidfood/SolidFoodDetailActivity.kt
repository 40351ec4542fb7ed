/*
 * Shows one solid food item, looked up by the id in the launching intent, and lets the user record
 * a taste and note, defer the item, or delete it. The screen keeps two pieces of state: the item
 * snapshot loaded once in onCreate, and the taste picked in the segmented control. Each action
 * builds a changed copy of that snapshot and hands it to SolidFoodRepository. The activity
 * finishes only when that call succeeds, and a save also sets RESULT_OK.
 */
package com.solnotro.kiddaily.ui.solidfood

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.SolidFoodItem
import com.solnotro.kiddaily.data.model.SolidFoodStatus
import com.solnotro.kiddaily.data.model.SolidFoodTaste
import com.solnotro.kiddaily.data.repository.SolidFoodRepository
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import com.solnotro.kiddaily.util.SystemBars

class SolidFoodDetailActivity : AppCompatActivity() {

    /**
     * Loaded once and never re-read; every button copies from this snapshot, not from the
     * repository's current state.
     */
    private lateinit var item: SolidFoodItem
    /**
     * Starts as the stored taste, or null if none is stored, and changes only when a segment is
     * tapped; save refuses to run while it is null.
     */
    private var taste: SolidFoodTaste? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_solid_food_detail)

        // A missing extra gives an empty id. If no item matches, the screen closes before any view
        // is bound, so the lateinit item is never read.
        val id = intent.getStringExtra(EXTRA_ID).orEmpty()
        val found = SolidFoodRepository.findById(id)
        if (found == null) {
            finish()
            return
        }
        item = found
        taste = found.taste

        val topBar = findViewById<View>(R.id.top_bar)
        SystemBars.applySystemBarInsets(topBar, true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_name).text = item.name
        findViewById<TextView>(R.id.tv_category).text = getString(item.category.labelRes)

        val segmentTaste = findViewById<SegmentedControlView>(R.id.segment_taste)
        val tastes = SolidFoodTaste.entries
        segmentTaste.setup(tastes.map { getString(it.labelRes) })
        // Segment labels were built from the same entries list, so an enum's position is its
        // segment index.
        taste?.let {
            val index = tastes.indexOf(it)
            if (index >= 0) segmentTaste.selectSegment(index)
        }
        // getOrElse turns an index outside the entries into NEUTRAL instead of throwing.
        segmentTaste.setOnSegmentSelected { index ->
            taste = tastes.getOrElse(index) { SolidFoodTaste.NEUTRAL }
        }

        val fieldNote = findViewById<FieldInputView>(R.id.field_note)
        fieldNote.fieldLabel = getString(R.string.solid_food_field_note)
        fieldNote.editText.hint = getString(R.string.solid_food_note_hint)
        fieldNote.setMultiline(true)
        // The filter caps typing at 40 characters. The take(40) at save applies the same cap to a
        // stored note that was set here without typing.
        fieldNote.editText.filters = arrayOf(InputFilter.LengthFilter(40))
        fieldNote.fieldValue = item.note

        val btnSaveTaste = findViewById<TextView>(R.id.btn_save_taste)
        val btnDefer = findViewById<TextView>(R.id.btn_defer)
        val btnDelete = findViewById<TextView>(R.id.btn_delete)

        btnSaveTaste.setOnClickListener {
            val currentTaste = taste
            if (currentTaste == null) {
                Toast.makeText(this, R.string.solid_food_taste_required, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Saving always marks the item TRIED and stamps triedDateMs. Defer does neither.
            val updated = item.copy(
                status = SolidFoodStatus.TRIED,
                triedDateMs = System.currentTimeMillis(),
                taste = currentTaste,
                note = fieldNote.fieldValue.take(40),
            )
            // If the update fails, nothing is shown and the screen stays open with the user's
            // edits.
            SolidFoodRepository.update(updated)
                .onSuccess {
                    setResult(RESULT_OK)
                    finish()
                }
        }

        // Defer changes only the status. Taste, tried date and note keep their stored values, so
        // unsaved segment and note edits are dropped.
        btnDefer.setOnClickListener {
            SolidFoodRepository.update(
                item.copy(status = SolidFoodStatus.DEFERRED),
            ).onSuccess { finish() }
        }

        // Delete runs only from the dialog's positive button; cancel just dismisses the dialog.
        btnDelete.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.solid_food_delete_title)
                .setMessage(getString(R.string.solid_food_delete_hint, item.name))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.common_delete) { _, _ ->
                    SolidFoodRepository.delete(item.id)
                        .onSuccess { finish() }
                }
                .show()
        }
    }

    companion object {
        private const val EXTRA_ID = "extra_solid_food_id"

        /**
         * Callers start this screen through this factory, because the extra key is private.
         */
        fun intent(context: Context, id: String): Intent =
            Intent(context, SolidFoodDetailActivity::class.java).putExtra(EXTRA_ID, id)
    }
}
