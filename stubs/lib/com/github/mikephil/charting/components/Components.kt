/*
 * Stand-in for MPAndroidChart's components (the library is not served here). Only the members the
 * app calls; the settings that nothing draws are accepted and dropped.
 */
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

open class ComponentBase {
    var isEnabled: Boolean = true
    var textColor: Int = Color.BLACK
    var textSize: Float = 10f
}

class Legend : ComponentBase()

class Description : ComponentBase()

open class AxisBase : ComponentBase() {
    var gridColor: Int = Color.GRAY
    var gridLineWidth: Float = 1f
    var axisLineColor: Int = Color.GRAY
    var granularity: Float = 1f
    var valueFormatter: IndexAxisValueFormatter? = null

    fun setDrawGridLines(enabled: Boolean) {}

    fun setDrawAxisLine(enabled: Boolean) {}

    fun setLabelCount(count: Int) {}
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP

    fun setAvoidFirstLastClipping(enabled: Boolean) {}
}

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}
