/* Stand-in for MPAndroidChart's IndexAxisValueFormatter: the chart stand-in draws no axis labels. */
package com.github.mikephil.charting.formatter

class IndexAxisValueFormatter(values: List<String>)
