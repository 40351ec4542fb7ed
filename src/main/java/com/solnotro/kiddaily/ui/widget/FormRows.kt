/*
 * Helpers that append form rows to a container in call order. A choice becomes a label TextView
 * followed by a SegmentedControlView, and a number becomes a FieldInputView. numberText formats
 * values for those number fields.
 */
package com.solnotro.kiddaily.ui.widget

import android.text.InputType
import android.view.ViewGroup
import android.widget.TextView
import com.solnotro.kiddaily.R
import java.util.Locale

/** 编辑页按类型搭出的表单行：单选项（存下标）与数值输入，以及数值的显示。 */
object FormRows {

    /** 整数不带小数点，其余保留两位小数。 */
    fun numberText(value: Float): String =
        if (value % 1f == 0f) value.toInt().toString() else String.format(Locale.CHINA, "%.2f", value)

    /** 标签加一排选项，选中第 [index] 项；改选时交出新的下标。 */
    fun addChoice(container: ViewGroup, labelRes: Int, optionRes: List<Int>, index: Int, onSelected: (Int) -> Unit) {
        val context = container.context
        container.addView(TextView(context).apply {
            setText(labelRes)
            setTextAppearance(R.style.TextAppearance_BabySchedule_Label)
            val pad = resources.getDimensionPixelSize(R.dimen.spacing_sm)
            setPadding(0, pad, 0, pad / 2)
        })
        container.addView(SegmentedControlView(context).apply {
            setup(optionRes.map { context.getString(it) })
            // selectSegment sets the first state without invoking a listener, and the listener is
            // attached only afterwards, so building the row never fires onSelected.
            selectSegment(index)
            setOnSegmentSelected(onSelected)
        })
    }

    /** 可填小数的数值输入行，有 [value] 时填入。 */
    fun addNumber(container: ViewGroup, labelRes: Int, value: Float?): FieldInputView =
        FieldInputView(container.context).apply {
            fieldLabel = context.getString(labelRes)
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // A null value leaves the field empty; callers keep the returned view to read the
            // entered text later.
            value?.let { fieldValue = numberText(it) }
            container.addView(this)
        }
}
