/*
 * Tests the solid food list on the main activity's album tab, together with its add and detail
 * screens. solidTab opens the tab, and shown counts the list adapter's items. The add screen is
 * built from the intent the tab started; each detail screen is built from
 * SolidFoodDetailActivity.intent with a preset id. The repository is the shared state, so the list
 * and progress text on main follow each change.
 */
package com.solnotro.kiddaily.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.data.model.SolidFoodStatus
import com.solnotro.kiddaily.data.model.SolidFoodTaste
import com.solnotro.kiddaily.data.repository.SolidFoodRepository
import com.solnotro.kiddaily.field
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.ui.solidfood.SolidFoodAddActivity
import com.solnotro.kiddaily.ui.solidfood.SolidFoodDetailActivity
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SolidFoodTest : AppTest() {

    private fun solidTab(): MainActivity = startMain().apply { selectTab(R.id.tab_album) }.also { waitUntil { true } }

    /**
     * Counts adapter items rather than laid-out rows, so no layout pass is needed.
     */
    private fun MainActivity.shown(): Int = findViewById<RecyclerView>(R.id.rv_foods).adapter!!.itemCount

    @Test
    fun addAFoodFromTheTab() {
        val main = solidTab()
        // Twelve presets are listed, and none has been tried.
        assertEquals(12, main.shown())
        assertEquals("已尝试 0 / 12 种", main.findViewById<TextView>(R.id.tv_progress).text)
        main.click(R.id.fab_add)
        val add = Robolectric.buildActivity(
            SolidFoodAddActivity::class.java,
            shadowOf(main).nextStartedActivity,
        ).setup().get()
        // An empty name gives the name-required toast, and a preset's name gives the duplicate
        // toast. A new name with category segment 1 saves and finishes the screen.
        add.click(R.id.btn_save)
        assertEquals(add.getString(R.string.solid_food_name_required), ShadowToast.getTextOfLatestToast())
        add.field<FieldInputView>(R.id.field_name).fieldValue = "南瓜"
        add.click(R.id.btn_save)
        assertEquals(add.getString(R.string.solid_food_duplicate), ShadowToast.getTextOfLatestToast())
        add.field<FieldInputView>(R.id.field_name).fieldValue = "山药"
        add.findViewById<SegmentedControlView>(R.id.segment_category).getChildAt(1).performClick()
        add.click(R.id.btn_save)
        assertTrue(add.isFinishing)
        // The list on main refreshes later. The new food is stored last, with segment 1 mapped to
        // VEG_FRUIT.
        waitUntil { main.shown() == 13 }
        assertEquals(
            com.solnotro.kiddaily.data.model.SolidFoodCategory.VEG_FRUIT,
            SolidFoodRepository.all().last().category,
        )
    }

    @Test
    fun tasteDeferAndDeleteFromTheDetail() {
        val main = solidTab()
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(
            SolidFoodDetailActivity::class.java,
            SolidFoodDetailActivity.intent(app, "preset_南瓜"),
        ).setup().get()
        assertEquals("南瓜", detail.findViewById<TextView>(R.id.tv_name).text)
        // Saving a taste needs a choice first. Segment 0 maps to LIKE, and saving marks the food
        // tried with a positive tried date.
        detail.click(R.id.btn_save_taste)
        assertEquals(detail.getString(R.string.solid_food_taste_required), ShadowToast.getTextOfLatestToast())
        detail.findViewById<SegmentedControlView>(R.id.segment_taste).getChildAt(0).performClick()
        detail.click(R.id.btn_save_taste)
        val tried = SolidFoodRepository.findById("preset_南瓜")!!
        assertEquals(SolidFoodStatus.TRIED to SolidFoodTaste.LIKE, tried.status to tried.taste)
        assertTrue(tried.triedDateMs > 0)
        waitUntil { main.findViewById<TextView>(R.id.tv_progress).text == "已尝试 1 / 12 种" }
        // Status segment 1 shows only the one tried food.
        main.findViewById<SegmentedControlView>(R.id.segment_status).getChildAt(1).performClick()
        assertEquals(1, main.shown())

        Robolectric.buildActivity(
            SolidFoodDetailActivity::class.java,
            SolidFoodDetailActivity.intent(app, "preset_米糊"),
        ).setup().get()
            .click(R.id.btn_defer)
        assertEquals(SolidFoodStatus.DEFERRED, SolidFoodRepository.findById("preset_米糊")!!.status)

        val gone = Robolectric.buildActivity(
            SolidFoodDetailActivity::class.java,
            SolidFoodDetailActivity.intent(app, "preset_蛋黄"),
        ).setup().get()
        // Delete asks for confirmation, after which the food can no longer be found.
        gone.click(R.id.btn_delete)
        latestAlert().clickButton()
        assertNull(SolidFoodRepository.findById("preset_蛋黄"))
        main.findViewById<SegmentedControlView>(R.id.segment_status).getChildAt(0).performClick()
        // Eleven foods remain, and the nine shown equal eleven minus the tried and the deferred
        // food, with the empty text hidden.
        assertEquals(9, main.shown())
        assertEquals(View.GONE, main.findViewById<View>(R.id.tv_empty).visibility)
    }
}
