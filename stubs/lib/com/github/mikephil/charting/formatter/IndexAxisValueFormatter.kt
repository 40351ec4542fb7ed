/* Stand-in for MPAndroidChart's IndexAxisValueFormatter: the label at each whole x index. */
package com.github.mikephil.charting.formatter

class IndexAxisValueFormatter(private val values: List<String>) {
    fun getFormattedValue(value: Float): String = values.getOrElse(Math.round(value)) { "" }
}
