/*
 * Checks the footprint screens: creating one from home, editing, linking a record through the
 * picker, deleting from the detail screen, and the monthly book. Results pass between activities
 * in three steps: the intent comes from nextStartedActivityForResult, the target activity is built
 * from it, and receiveResult feeds its answer back. Saved footprints are read back through
 * FootprintRepository by id, record id, milestone id or all(). Every test runs signed in through
 * the @Before hook.
 */
package com.solnotro.kiddaily.ui

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.FootprintKind
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.FootprintRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.ui.common.SecondaryFragmentActivity
import com.solnotro.kiddaily.ui.footprint.FootprintDetailActivity
import com.solnotro.kiddaily.ui.footprint.FootprintEditActivity
import com.solnotro.kiddaily.ui.footprint.FootprintPickRecordActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class FootprintTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Taken once per test instance, so the records and footprints made in one test share a
     * timestamp.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun signedIn() = signIn()

    @Test
    fun dropAFootprintFromHomeOpenAndDeleteIt() {
        val main = startMain()
        main.click(R.id.btn_drop_footprint)
        val forEdit = shadowOf(main).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(FootprintEditActivity::class.java, forEdit.intent).setup().get()
        // A place made only of spaces is expected to be refused with the save error toast.
        edit.findViewById<TextInputEditText>(R.id.et_place).setText("  ")
        edit.click(R.id.btn_save)
        assertEquals(edit.getString(R.string.footprint_save_error), ShadowToast.getTextOfLatestToast())
        edit.findViewById<TextInputEditText>(R.id.et_place).setText("小区花园")
        (edit.findViewById<ChipGroup>(R.id.chip_kind).getChildAt(0) as Chip).performClick()
        edit.click(R.id.btn_save)
        val saved = FootprintRepository.all().single()
        assertEquals("小区花园" to FootprintKind.OUTING, saved.placeName to saved.kind)
        // After saving, the editor opens the new footprint's detail screen.
        assertEquals(FootprintDetailActivity::class.java.name, shadowOf(edit).nextStartedActivity.component?.className)

        // After home receives RESULT_OK for the editor request, the first row of its footprint
        // list must start with the place name.
        shadowOf(main).receiveResult(forEdit.intent, Activity.RESULT_OK, null)
        val items = main.findViewById<LinearLayout>(R.id.ll_footprint_items)
        assertTrue((items.getChildAt(0) as TextView).text.startsWith("小区花园"))
        items.getChildAt(0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        // The row opens the detail screen with the footprint's id under the "footprint_id" extra.
        assertEquals(saved.id, opened.getStringExtra("footprint_id"))
        val detail = Robolectric.buildActivity(FootprintDetailActivity::class.java, opened).setup().get()
        detail.click(R.id.btn_delete)
        latestAlert().clickButton()
        // Home's list is expected to show the empty text once the detail screen deletes the
        // footprint, with no further result delivered to home.
        assertEquals(main.getString(R.string.footprint_empty), (items.getChildAt(0) as TextView).text)
    }

    @Test
    fun linkARecordThroughThePickerAndSeeItOnTheDetail() {
        val record =
            RecordRepository.save(BabyRecord(type = RecordType.DIARY, timestamp = now, title = "第一次荡秋千")).getOrThrow()
        val editing = Robolectric.buildActivity(
            FootprintEditActivity::class.java,
            FootprintEditActivity.intentNew(app, now),
        ).setup()
        val edit = editing.get()
        edit.click(R.id.btn_link_record)
        val forPick = shadowOf(edit).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FootprintPickRecordActivity::class.java, forPick.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.rv_records)
        // Robolectric does not lay out the RecyclerView by itself; measuring and laying it out
        // creates the rows, so getChildAt(0) is not null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.getChildAt(0).performClick()
        // The picker's result code and intent are copied back to the editor as the answer to its
        // link request.
        shadowOf(edit).receiveResult(forPick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        (edit.findViewById<ChipGroup>(R.id.chip_kind).getChildAt(0) as Chip).performClick()
        // A rotation keeps the chosen kind and link.
        val linked = edit.findViewById<TextView>(R.id.tv_link_summary).text.toString()
        // recreate() rebuilds the activity as a configuration change would, so the link summary
        // and chosen kind must come back from saved instance state.
        val rotated = editing.recreate().get()
        assertEquals(linked, rotated.findViewById<TextView>(R.id.tv_link_summary).text.toString())
        rotated.findViewById<TextInputEditText>(R.id.et_place).setText("公园")
        rotated.click(R.id.btn_save)
        // The link is stored on the footprint, so it can be found by the diary record's id, and
        // the kind chosen before recreate must also survive.
        val fp = FootprintRepository.findByRecordId(record.id)!!
        assertEquals(FootprintKind.OUTING, fp.kind)

        val detail = Robolectric.buildActivity(
            FootprintDetailActivity::class.java,
            FootprintDetailActivity.intent(app, fp.id),
        ).setup().get()
        assertEquals("公园", detail.findViewById<TextView>(R.id.tv_detail_place).text)
        // The detail line is expected to be the record-link label followed by the record's title.
        assertEquals("关联记录：第一次荡秋千", detail.findViewById<TextView>(R.id.tv_detail_record).text)

        // A record already linked offers its footprint instead of a second link.
        val again = Robolectric.buildActivity(
            FootprintPickRecordActivity::class.java,
            FootprintPickRecordActivity.intent(app),
        ).setup().get()
        val rows = again.findViewById<RecyclerView>(R.id.rv_records)
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        // Tapping the already linked record raises an alert; pressing its button opens that
        // footprint's detail, and the picker answers RESULT_CANCELED.
        rows.getChildAt(0).performClick()
        latestAlert().clickButton()
        assertEquals(fp.id, shadowOf(again).nextStartedActivity.getStringExtra("footprint_id"))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)

        detail.click(R.id.btn_delete)
        latestAlert().clickButton()
        // After delete is confirmed, the footprint is gone from the repository and the detail
        // screen finishes.
        assertNull(FootprintRepository.findById(fp.id))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aMilestoneFootprintKeepsItsKind() {
        val edit = Robolectric.buildActivity(
            FootprintEditActivity::class.java,
            FootprintEditActivity.intentForMilestone(app, "m1", now),
        ).setup().get()
        val kinds = edit.findViewById<ChipGroup>(R.id.chip_kind)
        // A footprint made for a milestone has its kind chips disabled, and its saved kind is
        // FIRST.
        assertFalse(kinds.getChildAt(0).isEnabled)
        edit.findViewById<TextInputEditText>(R.id.et_place).setText("客厅")
        edit.click(R.id.btn_save)
        val fp = FootprintRepository.findByMilestoneId("m1")!!
        assertEquals(FootprintKind.FIRST, fp.kind)

        val editAgain = Robolectric.buildActivity(
            FootprintEditActivity::class.java,
            FootprintEditActivity.intentEdit(app, fp.id),
        ).setup().get()
        editAgain.findViewById<TextInputEditText>(R.id.et_place).setText("卧室")
        editAgain.click(R.id.btn_save)
        // Editing by id changes the place but keeps the milestone link.
        assertEquals("卧室" to "m1", FootprintRepository.findById(fp.id)!!.let { it.placeName to it.milestoneId })
    }

    @Test
    fun theBookShowsAMonthByPlaceAndKind() {
        // One month before now; Calendar clamps the day of month, so on the 31st this still lands
        // in the previous month.
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.timeInMillis
        FootprintRepository.create(now, "公园", FootprintKind.OUTING, "", null).getOrThrow()
        // Same place as the first but another kind, one second earlier, so this month's group for
        // that place counts 2.
        FootprintRepository.create(now - 1000, "公园", FootprintKind.HOME, "", null).getOrThrow()
        FootprintRepository.create(lastMonth, "外婆家", FootprintKind.OUTING, "", null).getOrThrow()
        val host = Robolectric.buildActivity(
            SecondaryFragmentActivity::class.java,
            SecondaryFragmentActivity.footprintBookIntent(app),
        ).setup().get()
        val groups = host.findViewById<LinearLayout>(R.id.ll_book_groups)
        // This month's two footprints share one place, so they form a single group whose title
        // carries the count 2.
        assertEquals(1, groups.childCount)
        assertEquals("公园（2 次）", groups.getChildAt(0).findViewById<TextView>(R.id.tv_group_place).text)

        (host.findViewById<ChipGroup>(R.id.chip_kind).getChildAt(2) as Chip).performClick()
        // Chip 2 narrows the group to one kind, so only one of the two footprints is counted.
        assertEquals("公园（1 次）", groups.getChildAt(0).findViewById<TextView>(R.id.tv_group_place).text)

        (host.findViewById<ChipGroup>(R.id.chip_kind).getChildAt(0) as Chip).performClick()
        // Moving back one month with chip 0 selected shows only last month's footprint.
        host.click(R.id.btn_month_prev)
        assertEquals("外婆家（1 次）", groups.getChildAt(0).findViewById<TextView>(R.id.tv_group_place).text)
        host.click(R.id.btn_month_prev)
        // Two months back holds no footprints, so no groups are added.
        assertEquals(0, groups.childCount)
        // The empty state's action opens the footprint editor.
        host.click(R.id.btn_book_empty_action)
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(FootprintEditActivity::class.java.name, intent.component?.className)
    }
}
