/*
 * Lets an activity draw under the status and navigation bars, then pads chosen views by the bar
 * sizes the window reports.
 */
package com.solnotro.kiddaily.util

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** 沉浸式系统栏：内容画到系统栏下，再按需把系统栏的尺寸让给指定的视图。 */
object SystemBars {

    fun enableEdgeToEdge(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    /**
     * 把系统栏所占的上 / 下 / 左右尺寸加到视图原有的内边距上；调用方都以内边距让出（[asPadding]）。
     */
    fun applySystemBarInsets(
        view: View,
        applyTop: Boolean = false,
        applyBottom: Boolean = false,
        applyHorizontal: Boolean = false,
        asPadding: Boolean = true,
    ) {
        // Captured once, before any listener runs, so each inset pass adds to the first padding
        // rather than to padding an earlier pass already grew.
        val padding = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val left = if (applyHorizontal) bars.left else 0
            val top = if (applyTop) bars.top else 0
            val right = if (applyHorizontal) bars.right else 0
            val bottom = if (applyBottom) bars.bottom else 0
            v.setPadding(padding[0] + left, padding[1] + top, padding[2] + right, padding[3] + bottom)
            // Returned as given, not consumed, so the view's children are still offered the same
            // insets.
            insets
        }
    }
}
