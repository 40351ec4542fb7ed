/*
 * Launches MainActivity from a launcher intent, then builds whatever activity it started next, and
 * for each prints the visible texts and writes a PNG screenshot. show lays the window out at a
 * fixed 1080×1920 size, draws it into a bitmap and walks the view tree for text.
 */
package com.solnotro.kiddaily

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnotro.kiddaily.ui.main.MainActivity
import java.io.File
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): runs the app from its launcher under Robolectric, with the
 * backend stand-in, prints the texts the first screens show and saves their screenshots to
 * target/screenshots. Not part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        // setClassName with the app's package makes the intent look like a launcher tap.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.solnotro.kiddaily", MainActivity::class.java.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        show("main", main)
        // A first start opens the onboarding over the tabs.
        shadowOf(main).nextStartedActivity?.let { next ->
            val screen = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(Activity::class.java),
                next,
            ).setup().get()
            show("first-screen", screen)
        }
    }

    private fun show(name: String, activity: Activity) {
        // An always-true condition makes waitUntil idle the main looper once before drawing.
        waitUntil { true }
        val root = activity.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 1080, 1920)
        println("== $name: ${activity.javaClass.simpleName}")
        texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative to the working directory; the parent folder is created if missing and an
        // existing file is overwritten.
        val file = File("target/screenshots/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.path}")
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE hides its whole subtree, and blank
     * texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
