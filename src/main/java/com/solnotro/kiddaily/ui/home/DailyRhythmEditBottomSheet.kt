/*
 * Lets the user edit the daily rhythm titles in a bottom sheet. It shows one single-line field per
 * stored title. On save it trims the entries, drops blank ones and caps the count before writing
 * them back through SettingsRepository. The caller's onSaved callback fires only when something
 * was written, and the sheet always dismisses afterwards.
 */
package com.solnotro.kiddaily.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.repository.SettingsRepository

class DailyRhythmEditBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set by show. Called after a successful save so the caller can refresh its view.
     */
    var onSaved: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_daily_rhythm_edit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = view.findViewById<LinearLayout>(R.id.ll_rhythm_fields)
        // There is one field per stored title and no extra empty field, so the field count equals
        // the stored count.
        val fields = SettingsRepository.rhythmItemTitles().map { title ->
            EditText(requireContext()).apply {
                setText(title)
                hint = getString(R.string.home_rhythm_item_hint)
                isSingleLine = true
            }
        }
        fields.forEach { container.addView(it) }
        view.findViewById<TextView>(R.id.btn_save_rhythm).setOnClickListener {
            // Keep at most five non-blank titles
            val values = fields.map { it.text?.toString()?.trim() ?: "" }
                .filter { it.isNotEmpty() }
                .take(SettingsRepository.MAX_RHYTHM_ITEMS)
            // For example, entries "Feed", " ", " Nap " become ["Feed", "Nap"]. If every field is
            // blank, nothing is saved and onSaved is skipped, but the sheet still closes.
            if (values.isNotEmpty()) {
                SettingsRepository.saveRhythmItemTitles(values)
                onSaved?.invoke()
            }
            dismiss()
        }
    }

    companion object {
        const val TAG = "DailyRhythmEditBottomSheet"

        /**
         * Creates the sheet, attaches the callback and shows it under TAG.
         */
        fun show(manager: FragmentManager, onSaved: () -> Unit) {
            DailyRhythmEditBottomSheet().apply {
                this.onSaved = onSaved
            }.show(manager, TAG)
        }
    }
}
