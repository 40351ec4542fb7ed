/*
 * Labeled text field inflated from view_field_input, with a chevron that shows only in read-only
 * mode. Read-only mode leaves the EditText clickable but not focusable. setOnReadOnlyClick gives
 * the same action to the EditText and to the whole row, so a tap anywhere on the item runs
 * whatever picker the caller supplies. fieldValue reads trimmed text, while its setter writes the
 * text as given.
 */
package com.solnotro.kiddaily.ui.widget

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotro.kiddaily.R

/**
 * 带标签的输入项。只读时不能键入，点击整项交给 [setOnReadOnlyClick]。
 */
class FieldInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val labelView: TextView
    private val arrowView: View
    val editText: EditText

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_field_input, this, true)
        labelView = findViewById(R.id.tv_field_label)
        arrowView = findViewById(R.id.iv_field_arrow)
        editText = findViewById(R.id.et_field)
        // Several fields share the same child ids, so their texts are not restored by id.
        editText.isSaveEnabled = false
    }

    var fieldLabel: CharSequence
        get() = labelView.text
        set(value) {
            labelView.text = value
        }

    /** 去掉首尾空白的输入。 */
    var fieldValue: String
        get() = editText.text?.toString()?.trim().orEmpty()
        set(value) {
            editText.setText(value)
        }

    /**
     * Only focus and cursor change; text set through fieldValue still shows, and calling again
     * with false lets the user type again.
     */
    fun setReadOnly(readOnly: Boolean) {
        editText.isFocusable = !readOnly
        editText.isCursorVisible = !readOnly
        arrowView.visibility = if (readOnly) View.VISIBLE else View.GONE
    }

    fun setOnReadOnlyClick(action: () -> Unit) {
        // The EditText stays clickable and takes taps on its own area, so the row listener alone
        // would not cover them.
        editText.setOnClickListener { action() }
        setOnClickListener { action() }
    }

    fun setMultiline(multiline: Boolean) {
        // Assigning inputType replaces any flags set earlier, such as the decimal number type from
        // FormRows.addNumber.
        editText.inputType = if (multiline) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        } else {
            InputType.TYPE_CLASS_TEXT
        }
        editText.minLines = if (multiline) 3 else 1
    }
}
