/*
 * Drives the milestone library end to end under Robolectric, starting from a baby born ten months
 * ago. The Mine tab's first-milestone card opens the library, which is built from the intent the
 * main activity started, so both activities stay alive and share the repositories. The test
 * achieves a preset on a picked date, is refused a blank rename, renames the milestone, sees the
 * main card follow the change, and then deletes the milestone.
 */
package com.solnotro.kiddaily.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.clickItem
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.MilestoneRepository
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.pickDate
import com.solnotro.kiddaily.ui.footprint.FootprintEditActivity
import com.solnotro.kiddaily.ui.milestone.MilestoneLibraryActivity
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MilestoneTest : AppTest() {

    @Test
    fun achieveEditAndDeleteFromTheLibraryOpenedInMine() {
        signIn()
        // Birth is set ten months back, so a date two months after birth is already in the past
        // when the date is picked.
        val birth = Calendar.getInstance().apply { add(Calendar.MONTH, -10) }
        BabyRepository.save(BabyProfile(id = "a", nickname = "小米", birthTimeMs = birth.timeInMillis)).getOrThrow()
        val main = startMain().apply { selectTab(R.id.tab_mine) }
        main.click(R.id.card_first)
        val library = Robolectric.buildActivity(
            MilestoneLibraryActivity::class.java,
            shadowOf(main).nextStartedActivity,
        ).setup().get()
        val content = library.findViewById<LinearLayout>(R.id.ll_content)
        // Child 0 of the content column is the age-section header, which is why the first preset
        // row is child 1.
        assertEquals("0–3 个月", (content.getChildAt(0) as TextView).text)

        // The first preset, achieved two months after birth.
        content.getChildAt(1).findViewById<TextView>(R.id.btn_action).performClick()
        val at = (birth.clone() as Calendar).apply { add(Calendar.MONTH, 2) }
        pickDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH))
        val milestone = MilestoneRepository.all().single()
        // The age is counted from birth to the picked date: two calendar months after birth gives
        // 2.
        assertEquals("脖子能自己撑一会儿" to 2, milestone.title to milestone.ageMonths)
        assertEquals("已记下：脖子能自己撑一会儿", ShadowToast.getTextOfLatestToast())
        // Confirming the follow-up alert starts the footprint editor, which the next started
        // intent proves.
        latestAlert().clickButton()
        assertEquals(FootprintEditActivity::class.java.name, shadowOf(library).nextStartedActivity.component?.className)

        // The second segment lists achieved milestones with no header, so the single record is
        // child 0.
        library.findViewById<SegmentedControlView>(R.id.segment_tab).getChildAt(1).performClick()
        content.getChildAt(0).findViewById<TextView>(R.id.btn_action).performClick()
        latestAlert().clickItem(0)
        val dialog = latestAlert()
        val title = (dialog.window!!.decorView.findViewById<ViewGroup>(R.id.field_title) as FieldInputView)
        // A title of a single space must be refused: the empty-title toast appears and the stored
        // title stays unchanged until the next attempt.
        title.fieldValue = " "
        dialog.clickButton()
        assertEquals(library.getString(R.string.milestone_lib_edit_empty), ShadowToast.getTextOfLatestToast())
        content.getChildAt(0).findViewById<TextView>(R.id.btn_action).performClick()
        latestAlert().clickItem(0)
        latestAlert().let { d ->
            (d.window!!.decorView.findViewById<ViewGroup>(R.id.field_title) as FieldInputView).fieldValue = "能抬头了"
            d.clickButton()
        }
        assertEquals("能抬头了", MilestoneRepository.all().single().title)

        // The main activity's card updates after the edit rather than at once, so the test polls
        // until it does.
        waitUntil { main.findViewById<TextView>(R.id.tv_first_body).text.startsWith("能抬头了") }

        content.getChildAt(0).findViewById<TextView>(R.id.btn_action).performClick()
        // Menu item 1 deletes, and the confirm alert that follows must be accepted.
        latestAlert().clickItem(1)
        latestAlert().clickButton()
        assertTrue(MilestoneRepository.all().isEmpty())
        // With nothing achieved, the column holds a single empty-state text in place of rows.
        assertEquals(library.getString(R.string.milestone_lib_empty), (content.getChildAt(0) as TextView).text)
    }
}
