package com.solnotro.kiddaily.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** 沉浸式系统栏：内容画到系统栏下，再按需把系统栏的尺寸让给指定的视图。 */
object SystemBars {

    fun enableEdgeToEdge(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    /**
     * 把系统栏所占的上 / 下 / 左右尺寸加到视图原有的内边距上（[asPadding] 为 false 时加到外边距上）。
     */
    fun applySystemBarInsets(
        view: View,
        applyTop: Boolean = false,
        applyBottom: Boolean = false,
        applyHorizontal: Boolean = false,
        asPadding: Boolean = true,
    ) {
        val padding = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        val margins = (view.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { intArrayOf(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val left = if (applyHorizontal) bars.left else 0
            val top = if (applyTop) bars.top else 0
            val right = if (applyHorizontal) bars.right else 0
            val bottom = if (applyBottom) bars.bottom else 0
            val params = v.layoutParams as? ViewGroup.MarginLayoutParams
            if (asPadding || params == null || margins == null) {
                v.setPadding(padding[0] + left, padding[1] + top, padding[2] + right, padding[3] + bottom)
            } else {
                params.setMargins(margins[0] + left, margins[1] + top, margins[2] + right, margins[3] + bottom)
                v.layoutParams = params
            }
            insets
        }
    }
}
