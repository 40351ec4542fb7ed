/*
 * Stand-in for MPAndroidChart's chart views (the library is not served here). Only the members
 * the app calls. A chart holds its data and draws it plainly: each line data set as a polyline,
 * each bar data set as bars, scaled to the view; no axes, labels or touch handling, so the settings
 * for those are accepted and dropped.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

abstract class Chart<T : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: T? = null
        set(value) {
            field = value
            invalidate()
        }
    val legend = Legend()
    val description = Description()
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * MPAndroidChart draws this text in place of an empty chart; this stub ignores it, so a chart
     * without data stays blank.
     */
    fun setNoDataText(text: String) {}

    fun setTouchEnabled(enabled: Boolean) {}

    fun clear() {
        data = null
    }

    fun notifyDataSetChanged() = invalidate()

    /** Maps x and y into the view, with every entry of the data inside. */
    protected fun scale(entries: List<Entry>): Pair<(Float) -> Float, (Float) -> Float> {
        val minX = entries.minOf { it.x }
        val maxX = entries.maxOf { it.x }.let { if (it == minX) minX + 1f else it }
        val maxY = entries.maxOf { it.y }.coerceAtLeast(1e-3f)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        return Pair(
            { x: Float -> paddingLeft + (x - minX) / (maxX - minX) * w },
            { y: Float -> paddingTop + h - y / maxY * h },
        )
    }
}

abstract class BarLineChartBase<T : ChartData<*>>(context: Context, attrs: AttributeSet?) : Chart<T>(context, attrs) {
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val xAxis = XAxis()

    fun setDrawGridBackground(enabled: Boolean) {}

    fun setDragEnabled(enabled: Boolean) {}

    fun setScaleEnabled(enabled: Boolean) {}

    fun setPinchZoom(enabled: Boolean) {}

    fun setExtraOffsets(left: Float, top: Float, right: Float, bottom: Float) {}
}

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BarLineChartBase<LineData>(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val sets = data?.dataSets?.filter { it.entries.isNotEmpty() } ?: return
        if (sets.isEmpty()) return
        val (sx, sy) = scale(sets.flatMap { it.entries })
        paint.style = Paint.Style.STROKE
        sets.forEach { set ->
            paint.color = set.color
            paint.strokeWidth = set.lineWidth * resources.displayMetrics.density
            set.entries.zipWithNext { a, b -> canvas.drawLine(sx(a.x), sy(a.y), sx(b.x), sy(b.y), paint) }
        }
    }
}

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BarLineChartBase<BarData>(context, attrs) {


    fun setFitBars(enabled: Boolean) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barData = data ?: return
        val entries = barData.dataSets.flatMap { it.entries }
        if (entries.isEmpty()) return
        val (sx, sy) = scale(entries)
        val step = if (entries.size > 1) sx(1f) - sx(0f) else width / 2f
        paint.style = Paint.Style.FILL
        barData.dataSets.forEach { set ->
            paint.color = set.color
            set.entries.forEach { e ->
                val half = step * barData.barWidth / 2
                canvas.drawRect(sx(e.x) - half, sy(e.y), sx(e.x) + half, sy(0f), paint)
            }
        }
    }
}
