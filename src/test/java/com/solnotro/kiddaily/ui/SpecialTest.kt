/*
 * Robolectric tests of the special-record screens for the SCORE, PIGGY and PREPAID types: each
 * test opens the list or edit activity, fills the editor's fields by position and saves. It then
 * checks SpecialRepository, SpecialStats and what the list shows. The inputs helper depends on the
 * order in which the editor lays out its type fields.
 */
package com.solnotro.kiddaily.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.data.model.SpecialRecord
import com.solnotro.kiddaily.data.model.SpecialType
import com.solnotro.kiddaily.data.repository.SpecialRepository
import com.solnotro.kiddaily.data.repository.SpecialStats
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.ui.special.SpecialEditActivity
import com.solnotro.kiddaily.ui.special.SpecialListActivity
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SpecialTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() = signIn()

    /**
     * Builds the editor from its own intent and runs setup, which takes it through create, start
     * and resume. A null id opens an empty form, and a record id opens that record.
     */
    private fun edit(type: SpecialType, id: String? = null) =
        Robolectric.buildActivity(
            SpecialEditActivity::class.java,
            SpecialEditActivity.createIntent(app, type, id),
        ).setup().get()

    /**
     * Keeps only direct FieldInputView children, in layout order, so segmented controls are
     * skipped and callers can destructure by position.
     */
    private fun SpecialEditActivity.inputs(): List<FieldInputView> {
        val box = findViewById<ViewGroup>(R.id.ll_type_fields)
        return (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<FieldInputView>()
    }

    @Test
    fun scoresAreAddedThroughTheListWithTheirChecks() {
        val screen = Robolectric.buildActivity(
            SpecialListActivity::class.java,
            SpecialListActivity.createIntent(app, SpecialType.SCORE),
        ).setup()
        val list = screen.get()
        assertEquals("成绩单", list.findViewById<TextView>(R.id.tv_title).text)
        list.click(R.id.btn_add)
        // Robolectric does not launch the activity that the add button starts, so its recorded
        // intent is built into a new controller here.
        val editor =
            Robolectric.buildActivity(SpecialEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val (name, score, full) = editor.inputs()
        // Saving with every field empty reports the missing exam name first; the score error only
        // shows once the name is filled.
        editor.click(R.id.btn_save)
        assertEquals(editor.getString(R.string.special_error_exam_name_required), ShadowToast.getTextOfLatestToast())
        name.fieldValue = "期中考试"
        editor.click(R.id.btn_save)
        assertEquals(editor.getString(R.string.special_error_score_required), ShadowToast.getTextOfLatestToast())
        score.fieldValue = "90"
        full.fieldValue = "100"
        editor.findViewById<ViewGroup>(R.id.ll_type_fields).let { box ->
            val segments = (0 until box.childCount).map { box.getChildAt(it) }.filterIsInstance<SegmentedControlView>()
            // The subject picker is the only segmented control here; clicking its second child
            // gives subject index 1, stored as 1f.
            segments.single().getChildAt(1).performClick()
        }
        editor.click(R.id.btn_save)
        val saved = SpecialRepository.byType(SpecialType.SCORE).single()
        assertEquals(
            mapOf(
                SpecialRecord.M_SUBJECT_INDEX to 1f,
                SpecialRecord.M_SCORE to 90f,
                SpecialRecord.M_FULL_SCORE to 100f,
            ),
            saved.metrics,
        )

        // The list is cycled through pause and resume before its row and stats are read, so they
        // show the saved record.
        screen.pause().resume()
        val row = list.findViewById<LinearLayout>(R.id.ll_content).getChildAt(0)
        assertEquals("90 / 100", row.findViewById<TextView>(R.id.tv_special_value).text)
        assertEquals("90%", list.findViewById<TextView>(R.id.tv_stat_value_1).text)
    }

    @Test
    fun piggyAndPrepaidSummaries() {
        val income = edit(SpecialType.PIGGY)
        income.inputs().single().fieldValue = "50"
        income.click(R.id.btn_save)
        val expense = edit(SpecialType.PIGGY)
        // Child 1 of the fields box is the direction control; its second option makes this 20 an
        // expense, so 50 minus 20 gives the 30 balance checked below.
        val direction = expense.findViewById<ViewGroup>(R.id.ll_type_fields).getChildAt(1) as SegmentedControlView
        direction.getChildAt(1).performClick()
        expense.inputs().single().fieldValue = "20"
        expense.click(R.id.btn_save)
        assertEquals(
            SpecialStats.PiggyStats(50f, 20f, 30f),
            SpecialStats.piggy(SpecialRepository.byType(SpecialType.PIGGY)),
        )

        val card = edit(SpecialType.PREPAID)
        val (project, total, used) = card.inputs()
        project.fieldValue = "游泳卡"
        total.fieldValue = "1000"
        // Used above total is accepted, and remaining comes out as 1000 - 1200 = -200 without
        // clamping.
        used.fieldValue = "1200"
        card.click(R.id.btn_save)
        assertEquals(-200f, SpecialStats.prepaid(SpecialRepository.byType(SpecialType.PREPAID)).remaining)
    }

    @Test
    fun editAndDeleteARecord() {
        val record = SpecialRepository.save(
            SpecialRecord(
                type = SpecialType.PREPAID,
                timestamp = 1_700_000_000_000,
                title = "早教课",
                metrics = mapOf(SpecialRecord.M_TOTAL to 3000f),
            ),
        ).getOrThrow()
        val editor = edit(SpecialType.PREPAID, record.id)
        assertEquals("早教课", editor.inputs()[0].fieldValue)
        // Index 0 holds the title and index 2 the used amount; the total field is left as loaded,
        // so 3000 is kept next to the new 500.
        editor.inputs()[2].fieldValue = "500"
        editor.click(R.id.btn_save)
        assertEquals(
            record.copy(metrics = mapOf(SpecialRecord.M_TOTAL to 3000f, SpecialRecord.M_USED to 500f)),
            SpecialRepository.findById(record.id),
        )

        val again = edit(SpecialType.PREPAID, record.id)
        // Delete goes through a confirmation dialog; only clicking its button empties the
        // repository.
        again.click(R.id.iv_delete)
        latestAlert().clickButton()
        assertTrue(SpecialRepository.all().isEmpty())
    }
}
