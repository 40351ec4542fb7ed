/*
 * Inflates every view binding class named in the source tree's databinding directory and checks
 * that each public View or ViewBinding field is set. The path is relative, so the run must start
 * in the module root; if the directory is absent, list() returns null and the !! fails.
 */
package com.solnotro.kiddaily.ui

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.ui.main.MainActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class BindingsTest : AppTest() {

    @Test
    fun everyBindingInflatesWithEachViewItNames() {
        val inflater = LayoutInflater.from(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val names =
            File("src/main/java/com/solnotro/kiddaily/databinding").list()!!.map { it.removeSuffix(".java") }.sorted()
        names.forEach { name ->
            val type = Class.forName("com.solnotro.kiddaily.databinding.$name")
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            val views = type.fields.filter {
                View::class.java.isAssignableFrom(it.type) || ViewBinding::class.java.isAssignableFrom(it.type)
            }
            views.forEach { field ->
                assertTrue("$name.${field.name}", field.type.isInstance(field.get(binding)))
            }
        }
    }
}
