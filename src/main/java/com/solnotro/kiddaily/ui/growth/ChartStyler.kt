/*
 * Styles MPAndroidChart line and bar charts: it sets axis look and touch behaviour, builds
 * coloured data sets from (x, y) pairs, groups them into chart data, and installs or clears that
 * data. The expected order is applyAxes once, then lineDataSet or barDataSet per series, then
 * lineData or barData, and finally applyLineData or applyBarData. applyXLabels is used where x
 * values are list indices. Empty input passes along as null: an empty point list gives a null set,
 * a list of only nulls gives null data, and null data clears the chart. Only constants are held,
 * so the object has no per-chart state.
 */
package com.solnotro.kiddaily.ui.growth

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.solnotro.kiddaily.R

/**
 * Shared visual configuration for the growth charts.
 */
object ChartStyler {
    /**
     * Any yAxisId other than Y_AXIS_RIGHT is mapped to the left axis.
     */
    const val Y_AXIS_LEFT = 0
    const val Y_AXIS_RIGHT = 1

    private const val GRID_LINE_WIDTH = 0.7f
    private const val LINE_WIDTH = 2.4f
    private const val CIRCLE_RADIUS = 4f
    private const val AXIS_TEXT_SIZE_SP = 9f
    private const val BAR_WIDTH_RATIO = 0.45f
    /**
     * This is an alpha out of 255, so the bar tap highlight is about 18% opaque.
     */
    private const val HIGHLIGHT_ALPHA = 46

    /**
     * These are passed to setExtraOffsets in left, top, right, bottom order, which differs from
     * the order they are declared in.
     */
    private const val EXTRA_OFFSET_LEFT = 4f
    private const val EXTRA_OFFSET_RIGHT = 12f
    private const val EXTRA_OFFSET_TOP = 12f
    private const val EXTRA_OFFSET_BOTTOM = 4f

    fun applyAxes(chart: BarLineChartBase<*>, showRightAxis: Boolean = false) {
        val context = chart.context
        val gridColor = ContextCompat.getColor(context, R.color.chart_grid)
        val axisTextColor = ContextCompat.getColor(context, R.color.chart_axis_text)

        chart.setDrawGridBackground(false)
        // An empty no-data text makes a cleared chart show blank instead of the library's default
        // message.
        chart.setNoDataText("")

        // When the right axis is shown, it has no axis line and no grid, so only the left axis
        // draws horizontal grid lines.
        chart.axisRight.isEnabled = showRightAxis
        if (showRightAxis) {
            chart.axisRight.setDrawAxisLine(false)
            chart.axisRight.setDrawGridLines(false)
            chart.axisRight.textColor = axisTextColor
            chart.axisRight.textSize = AXIS_TEXT_SIZE_SP
        }

        chart.axisLeft.apply {
            textColor = axisTextColor
            textSize = AXIS_TEXT_SIZE_SP
            setDrawGridLines(true)
            this.gridColor = gridColor
            gridLineWidth = GRID_LINE_WIDTH
            axisLineColor = gridColor
        }

        chart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            textColor = axisTextColor
            textSize = AXIS_TEXT_SIZE_SP
            setDrawGridLines(false)
            axisLineColor = gridColor
            // Granularity 1 keeps x labels on whole steps, which matches the index-based labels
            // from applyXLabels.
            granularity = 1f
            setLabelCount(4)
            setAvoidFirstLastClipping(true)
        }

        chart.legend.isEnabled = false
        chart.description.isEnabled = false
        // Dragging stays enabled while both scaling and pinch zoom are turned off.
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)

        chart.setExtraOffsets(
            EXTRA_OFFSET_LEFT,
            EXTRA_OFFSET_TOP,
            EXTRA_OFFSET_RIGHT,
            EXTRA_OFFSET_BOTTOM
        )
    }

    fun lineDataSet(
        context: Context,
        points: List<Pair<Float, Float>>,
        @ColorRes lineColor: Int,
        @ColorRes fillColor: Int,
        yAxisId: Int = Y_AXIS_LEFT,
        label: String = ""
    ): LineDataSet? {
        // An empty list returns null rather than an empty set, so lineData can drop it.
        if (points.isEmpty()) return null
        val entries = points.map { Entry(it.first, it.second) }
        val set = LineDataSet(entries, label)
        set.axisDependency = axisDependencyOf(yAxisId)

        set.color = ContextCompat.getColor(context, lineColor)
        set.lineWidth = LINE_WIDTH
        set.mode = LineDataSet.Mode.CUBIC_BEZIER
        set.setDrawCircles(true)
        set.setCircleColor(ContextCompat.getColor(context, lineColor))
        set.circleRadius = CIRCLE_RADIUS
        set.setDrawCircleHole(false)
        set.setDrawValues(false)

        // A fillColor of 0 means no fill. Otherwise the gradient runs from 55% to 4% of the
        // colour's own alpha; for an opaque colour that is 140 at the top and 10 at the bottom.
        if (fillColor != 0) {
            val fillBase = ContextCompat.getColor(context, fillColor)
            set.fillDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(withAlpha(fillBase, 0.55f), withAlpha(fillBase, 0.04f))
            )
            // A fillAlpha of 255 keeps the library from fading the gradient's alphas any further.
            set.fillAlpha = 255
            set.setDrawFilled(true)
        } else {
            set.setDrawFilled(false)
        }

        // A transparent highlight hides the tap crosshair on line charts.
        set.highLightColor = Color.TRANSPARENT
        return set
    }

    fun barDataSet(
        context: Context,
        points: List<Pair<Float, Float>>,
        @ColorRes barColor: Int,
        yAxisId: Int = Y_AXIS_LEFT,
        label: String = ""
    ): BarDataSet? {
        if (points.isEmpty()) return null
        val entries = points.map { BarEntry(it.first, it.second) }
        val set = BarDataSet(entries, label)
        set.axisDependency = axisDependencyOf(yAxisId)
        set.color = ContextCompat.getColor(context, barColor)
        set.setDrawValues(false)
        set.highLightAlpha = HIGHLIGHT_ALPHA
        set.highLightColor = ContextCompat.getColor(context, barColor)
        return set
    }

    fun applyXLabels(chart: BarLineChartBase<*>, labels: List<String>) {
        // The formatter maps x value n to labels[n], so this assumes points were built with index
        // x values; notifyDataSetChanged then recomputes the axis.
        chart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        chart.notifyDataSetChanged()
    }

    fun applyLineData(chart: LineChart, data: LineData?) {
        // Data with zero entries is treated like null. The chart is invalidated on both paths so
        // the change is redrawn.
        if (data == null || data.entryCount == 0) {
            chart.clear()
        } else {
            chart.data = data
        }
        chart.invalidate()
    }

    fun applyBarData(chart: BarChart, data: BarData?) {
        if (data == null || data.entryCount == 0) {
            chart.clear()
        } else {
            chart.data = data
        }
        chart.invalidate()
    }

    fun lineData(sets: List<LineDataSet?>): LineData? {
        val nonNullSets = sets.filterNotNull()
        if (nonNullSets.isEmpty()) return null
        return LineData(nonNullSets)
    }

    fun barData(sets: List<BarDataSet?>): BarData? {
        val nonNullSets = sets.filterNotNull()
        if (nonNullSets.isEmpty()) return null
        // Bar width is in x units, so bars at adjacent integer x values leave a gap of 0.55
        // between them.
        return BarData(nonNullSets).apply { barWidth = BAR_WIDTH_RATIO }
    }

    private fun axisDependencyOf(yAxisId: Int): YAxis.AxisDependency =
        if (yAxisId == Y_AXIS_RIGHT) YAxis.AxisDependency.RIGHT else YAxis.AxisDependency.LEFT

    private fun withAlpha(color: Int, factor: Float): Int {
        // The colour's existing alpha is scaled, not replaced, and the result is clamped to 0–255.
        val alpha = (Color.alpha(color) * factor).toInt().coerceIn(0, 255)
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }
}
