/*
 * Stand-in for MPAndroidChart's data classes (the library is not served here). Only the members
 * the app calls; they hold the entries and styling, and drop the settings that nothing draws.
 */
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.components.YAxis

open class Entry(val x: Float, val y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

open class DataSet<E : Entry>(val entries: List<E>, val label: String) {
    var axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT
    var color: Int = Color.BLACK
    var highLightColor: Int = Color.BLACK

    val entryCount: Int get() = entries.size

    fun setDrawValues(enabled: Boolean) {}
}

class LineDataSet(entries: List<Entry>, label: String) : DataSet<Entry>(entries, label) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    /**
     * MPAndroidChart curves CUBIC_BEZIER lines; the LineChart stub joins points with straight
     * segments whatever the mode.
     */
    var mode: Mode = Mode.LINEAR
    var lineWidth: Float = 1f
    var circleRadius: Float = 4f
    var fillDrawable: Drawable? = null
    var fillAlpha: Int = 85

    fun setDrawCircles(enabled: Boolean) {}

    fun setCircleColor(color: Int) {}

    fun setDrawCircleHole(enabled: Boolean) {}

    fun setDrawFilled(enabled: Boolean) {}
}

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label) {
    var highLightAlpha: Int = 120
}

open class ChartData<S : DataSet<*>>(val dataSets: List<S>) {
    val entryCount: Int get() = dataSets.sumOf { it.entryCount }
}

class LineData(dataSets: List<LineDataSet>) : ChartData<LineDataSet>(dataSets)

class BarData(dataSets: List<BarDataSet>) : ChartData<BarDataSet>(dataSets) {
    var barWidth: Float = 0.85f
}
