/*
 * Tests the record list on the main activity's record tab. records() signs in, saves three records
 * at fixed offsets from noon today, and opens the tab. rows() lays the list out so RecyclerView
 * creates its child views, then reads each row as a date header or a title. The tests check day
 * grouping and order, the category, search and type filters, favouriting and deleting by long
 * press, sticking a photo onto the day, and the guest empty state.
 */
package com.solnotro.kiddaily.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.Backend
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.clickItem
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.AlbumRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.findEdit
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.ui.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RecordsTest : AppTest() {

    /** Noon today, so a minute earlier is still today. */
    private val now = com.solnotro.kiddaily.util.DateUtils.startOfDay(System.currentTimeMillis()) + 12 * 3_600_000L
    /**
     * 24 × 3_600_000 ms, so the diary saved at now - day falls on yesterday.
     */
    private val day = 86_400_000L

    private fun records(): MainActivity {
        signIn()
        listOf(
            BabyRecord(id = "feed", type = RecordType.FEED, timestamp = now, title = "早上的奶"),
            BabyRecord(id = "temp", type = RecordType.TEMP, timestamp = now - 60_000, tags = listOf("有点不适")),
            BabyRecord(id = "diary", type = RecordType.DIARY, timestamp = now - day, content = "第一次翻身"),
        ).forEach { RecordRepository.save(it).getOrThrow() }
        return startMain().apply { selectTab(R.id.tab_record) }.also { waitUntil { true } }
    }

    /** The list's visible texts: date headers and record titles. */
    private fun MainActivity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.rv_records)
        // Without a measure and layout pass the list has no children. The width is exactly 1080
        // and the height is unbounded, so every row is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
        // A row with a date view is a header and gives that text; any other row gives its title
        // view's text.
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.tv_date)?.text?.toString()
                ?: row.findViewById<TextView>(R.id.tv_record_title).text.toString()
        }
    }

    @Test
    fun recordsAreListedByDayNewestFirst() {
        val main = records()
        // Days come newest first with a header each, and within today the noon feed precedes the
        // temperature taken a minute earlier.
        assertEquals(listOf("今天", "早上的奶", "体温", "昨天", "日记"), main.rows())
    }

    @Test
    fun segmentsSearchAndTypeFilter() {
        val main = records()
        val chips = main.findViewById<ChipGroup>(R.id.chip_group_category)
        // The third category chip leaves only the temperature record, and the filter bar reports a
        // single match.
        chips.getChildAt(2).performClick()
        waitUntil { true }
        assertEquals(listOf("今天", "体温"), main.rows())
        assertEquals("筛选中 · 共 1 条", main.findViewById<TextView>(R.id.tv_filter_bar).text)
        main.click(R.id.tv_clear_filter)

        main.click(R.id.iv_search)
        val search = latestAlert()
        // The search text appears only in the diary's content, so search covers content as well as
        // titles.
        findEdit(search.window!!.decorView).setText("翻身")
        search.clickButton()
        assertEquals(listOf("昨天", "日记"), main.rows())
        main.click(R.id.tv_clear_filter)

        main.click(R.id.iv_filter)
        // Filter item 1 opens a type list ordered like RecordType.values(), so FEED's index
        // selects the feed.
        latestAlert().clickItem(1)
        latestAlert().clickItem(RecordType.values().indexOf(RecordType.FEED))
        assertEquals(listOf("今天", "早上的奶"), main.rows())
    }


    @Test
    fun longPressFavoritesAndDeletes() {
        val main = records()
        val list = main.findViewById<RecyclerView>(R.id.rv_records)
        // Lays out the list first, so that child 1, the feed row under today's header, exists
        // before the long press.
        main.rows()
        list.getChildAt(1).performLongClick()
        // Long-press item 1 favourites the record; the change lands later, hence the polling.
        latestAlert().clickItem(1)
        waitUntil { RecordRepository.findById("feed")!!.favorite }

        main.click(R.id.iv_filter)
        // Filter item 0 keeps only favourites, and a favourite's title is shown with a star
        // prefix.
        latestAlert().clickItem(0)
        assertEquals(listOf("今天", "★ 早上的奶"), main.rows())
        main.click(R.id.tv_clear_filter)

        // The list is laid out again before the second long press. Item 2 deletes and needs the
        // confirm button.
        main.rows()
        list.getChildAt(1).performLongClick()
        latestAlert().clickItem(2)
        latestAlert().clickButton()
        waitUntil { RecordRepository.findById("feed") == null }
        assertFalse("★ 早上的奶" in main.rows())
    }

    @Test
    fun stickingAPhotoUploadsItToTheSelectedDay() {
        val main = records()
        main.click(R.id.btn_stick_photo)
        val pick = shadowOf(main).nextStartedActivityForResult
        val image = File.createTempFile("day", ".jpg").apply { writeBytes(byteArrayOf(9, 9)) }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The upload finishes after the picker result, so the test polls until the album has the
        // photo.
        waitUntil { AlbumRepository.allPhotos().isNotEmpty() }
        val photo = AlbumRepository.allPhotos().single()
        assertTrue(photo.url.startsWith(Backend.standIn.baseUrl()))
        // The photo is dated on the same day as now, the day the tab shows, and the day strip then
        // shows it.
        assertTrue(com.solnotro.kiddaily.util.DateUtils.isSameDay(photo.createdAt, now))
        waitUntil { main.findViewById<android.view.ViewGroup>(R.id.ll_day_photos).childCount == 1 }
        assertTrue(main.findViewById<View>(R.id.ll_day_photos).isShown)
    }

    @Test
    fun guestsSeeTheGuestEmptyState() {
        // No sign-in, so the record tab shows the guest empty state with its login button.
        val main = startMain().apply { selectTab(R.id.tab_record) }
        waitUntil { true }
        val empty = main.findViewById<View>(R.id.ll_empty)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(
            main.getString(R.string.records_guest_empty),
            empty.findViewById<TextView>(R.id.tv_empty_title).text,
        )
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.btn_empty_login).visibility)
    }
}
