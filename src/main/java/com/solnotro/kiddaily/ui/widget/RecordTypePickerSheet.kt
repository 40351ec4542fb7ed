/*
 * Bottom sheet that shows one grid item per RecordType, in the order held by
 * SettingsRepository.quickOrder, each with the type's tinted icon and label. show creates the
 * sheet with its callback and attaches it under TAG. Tapping an item calls onPicked and then
 * dismisses the sheet. The close icon dismisses without calling it.
 */
package com.solnotro.kiddaily.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.SettingsRepository

/** 选择要记录的类型；顺序取自快捷区排序。选中后关闭并回调。 */
class RecordTypePickerSheet : BottomSheetDialogFragment() {

    /** Not kept when the sheet is recreated; a recreated sheet just closes on a pick. */
    var onPicked: ((RecordType) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_record_type_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        val grid = view.findViewById<GridLayout>(R.id.quick_grid)
        // quickOrder is read once when the view is created, so a reorder made later does not
        // change a sheet already open.
        SettingsRepository.quickOrder.value.forEach { type ->
            val item = layoutInflater.inflate(R.layout.item_quick_grid, grid, false)
            item.findViewById<ImageView>(R.id.iv_icon).apply {
                setImageResource(type.iconRes)
                setColorFilter(ContextCompat.getColor(requireContext(), type.colorRes))
            }
            item.findViewById<TextView>(R.id.tv_label).setText(type.labelRes)
            item.setOnClickListener {
                // The callback runs before dismiss, while the sheet is still attached; when
                // onPicked is null the tap only dismisses.
                onPicked?.invoke(type)
                dismiss()
            }
            grid.addView(item)
        }
    }

    companion object {
        const val TAG = "RecordTypePickerSheet"

        fun show(manager: FragmentManager, onPicked: (RecordType) -> Unit) {
            // The callback is set on the new instance and not passed in arguments, so it is not
            // part of any saved fragment state.
            RecordTypePickerSheet().apply { this.onPicked = onPicked }.show(manager, TAG)
        }
    }
}
