/*
 * Stand-in for MPAndroidChart's components (the library is not served here). Only the members the
 * app calls; they hold what they are given.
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
    private var labelCount: Int = 6
    private var drawGridLines: Boolean = true
    private var drawAxisLine: Boolean = true

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        drawAxisLine = enabled
    }

    fun setLabelCount(count: Int) {
        labelCount = count
    }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP
    private var avoidFirstLastClipping: Boolean = false

    fun setAvoidFirstLastClipping(enabled: Boolean) {
        avoidFirstLastClipping = enabled
    }
}

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}
