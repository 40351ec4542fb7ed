/*
 * Checks the home screen for a signed-in user with two babies of the same age, one feed and one
 * sleep today. The @Before hook saves "a" first, and the tests expect that baby on the cover. They
 * read the cover, today's counts and records, the weekly sticker row and the tip switcher. They
 * also cover switching babies, the quick record sheet, and the header links into
 * SecondaryFragmentActivity.
 */
package com.solnotro.kiddaily.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.clickItem
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.ui.baby.BabyProfileActivity
import com.solnotro.kiddaily.ui.common.SecondaryFragmentActivity
import com.solnotro.kiddaily.ui.footprint.FootprintBookFragment
import com.solnotro.kiddaily.ui.handbook.HandbookFragment
import com.solnotro.kiddaily.ui.record.RecordEditActivity
import com.solnotro.kiddaily.ui.widget.RecordTypePickerSheet
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTest : AppTest() {

    private val now = System.currentTimeMillis()

    @Before
    fun babyWithADay() {
        signIn()
        // Four months and three days back, so the age label reads 4 months without landing on a
        // month boundary.
        val birth = Calendar.getInstance().apply {
            add(Calendar.MONTH, -4)
            add(Calendar.DAY_OF_MONTH, -3)
        }.timeInMillis
        BabyRepository.save(BabyProfile(id = "a", nickname = "小米", birthTimeMs = birth)).getOrThrow()
        // "b" has the same birth time, so only its nickname tells the cover apart after switching.
        BabyRepository.save(BabyProfile(id = "b", nickname = "豆豆", birthTimeMs = birth)).getOrThrow()
        val feed = BabyRecord(
            type = RecordType.FEED,
            timestamp = now,
            content = "喝了 120ml",
            metrics = mapOf(BabyRecord.M_AMOUNT to 120f),
        )
        RecordRepository.save(feed).getOrThrow()
        val sleep = BabyRecord(type = RecordType.SLEEP, timestamp = now, metrics = mapOf(BabyRecord.M_DURATION to 45f))
        RecordRepository.save(sleep).getOrThrow()
    }

    @Test
    fun coverAndTodayShowTheBabyAndTodaysRecords() {
        val root = startMain().findViewById<ViewGroup>(R.id.fragment_container)
        assertEquals("小米 的成长手账", root.findViewById<TextView>(R.id.tv_book_title).text)
        assertEquals("4 月龄", root.findViewById<TextView>(R.id.tv_age).text)
        assertTrue(root.findViewById<TextView>(R.id.tv_cover_meta).text.contains(BabyRepository.currentZodiac()))
        // One feed record gives a feed count of 1, and the sleep value is its 45 duration.
        assertEquals("1", root.findViewById<TextView>(R.id.tv_cap_feed_value).text)
        assertEquals("45", root.findViewById<TextView>(R.id.tv_cap_sleep_value).text)
        assertEquals("喝了 120ml", root.findViewById<TextView>(R.id.tv_today_preview).text)
        // Both of today's records are listed.
        assertEquals(2, root.findViewById<LinearLayout>(R.id.ll_today_records).childCount)
        // Calendar numbers Sunday 1 through Saturday 7, so adding 5 mod 7 puts Monday at index 0
        // and Sunday at 6: Monday (2) gives 7 % 7 = 0, and Sunday (1) gives 6.
        val dayIndex = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        // Today's sticker is expected to have a background, since today has records.
        assertTrue(root.findViewById<LinearLayout>(R.id.ll_week_stickers).getChildAt(dayIndex).background != null)
        // Only today has records this week, so one of seven days is lit.
        assertEquals("本周已点亮 1 / 7 天", root.findViewById<TextView>(R.id.tv_rhythm_progress).text)
    }

    @Test
    fun nextTipShowsAnotherTip() {
        val main = startMain()
        val tip = main.findViewById<TextView>(R.id.tv_daily_tip)
        // The first tip shows first, and the next button moves to index 1.
        assertEquals(SeedData.dailyTips[0], tip.text)
        main.click(R.id.btn_next_tip)
        assertEquals(SeedData.dailyTips[1], tip.text)
    }

    @Test
    fun switchBabyAndEditProfile() {
        val main = startMain()
        main.click(R.id.btn_switch_baby)
        // Item 1 of the switch dialog is expected to be "b", the second saved profile.
        latestAlert().clickItem(1)
        assertEquals("b", BabyRepository.currentId())
        assertEquals("豆豆 的成长手账", main.findViewById<TextView>(R.id.tv_book_title).text)

        main.click(R.id.btn_edit_profile)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(BabyProfileActivity::class.java.name, started.component?.className)
        // The profile editor opens for the current baby, whose id is passed under "extra_baby_id".
        assertEquals("b", started.getStringExtra("extra_baby_id"))
    }

    @Test
    fun quickRecordPicksATypeAndOpensTheEditor() {
        val main = startMain()
        main.click(R.id.btn_eat_sleep)
        // The picker sheet is looked up by its TAG; the !! fails if it was not shown.
        val sheet = main.supportFragmentManager.findFragmentByTag(RecordTypePickerSheet.TAG)!!
        val grid = sheet.requireView().findViewById<ViewGroup>(R.id.quick_grid)
        assertEquals(RecordType.QUICK_ORDER.size, grid.childCount)
        // Grid cells follow RecordType.QUICK_ORDER, so TEMP's index in that list is its cell.
        grid.getChildAt(RecordType.QUICK_ORDER.indexOf(RecordType.TEMP)).performClick()
        val editor = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(RecordEditActivity::class.java.name, editor.component?.className)
        // The editor receives the type's enum name as "extra_record_type".
        assertEquals(RecordType.TEMP.name, editor.getStringExtra("extra_record_type"))
    }

    @Test
    fun knowledgeAndFootprintHeadersOpenTheirBooks() {
        val main = startMain()
        // Clicks the header, builds the host from the intent it started, and returns the host's
        // only fragment; single() fails if it holds none or more than one.
        fun opened(id: Int): Fragment {
            main.click(id)
            val host =
                Robolectric.buildActivity(SecondaryFragmentActivity::class.java, shadowOf(main).nextStartedActivity)
            return host.setup().get().supportFragmentManager.fragments.single()
        }
        assertTrue(opened(R.id.header_knowledge) is HandbookFragment)
        // R.id.header is expected to open the footprint book.
        assertTrue(opened(R.id.header) is FootprintBookFragment)
    }
}
