/*
 * Checks the growth tab built from seeded records: summary texts, charts, vaccine progress, the
 * milestone timeline, the calendar's day view, the period switch and the guest state. withData
 * signs in and saves a baby born seven months ago. It also saves one feed, sleep, temperature and
 * growth record at the shared now, plus one achieved milestone. growthTab opens the main screen on
 * the growth tab. Expected numbers come from those records and from SeedData, and texts gathers
 * every TextView string under a view so timelines can be searched without knowing their row
 * layout.
 */
package com.solnotro.kiddaily.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.MilestoneRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.ui.widget.MonthCalendarView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GrowthTest : AppTest() {

    private val now = System.currentTimeMillis()

    /**
     * Selects the growth tab after startMain, then calls waitUntil with a condition that is
     * already true before returning the activity.
     */
    private fun growthTab(): MainActivity = startMain().apply { selectTab(R.id.tab_growth) }.also { waitUntil { true } }

    private fun withData() {
        signIn()
        // Seven months before now; the vaccine and suggestion checks below depend on this age.
        val birth = Calendar.getInstance().apply { add(Calendar.MONTH, -7) }.timeInMillis
        BabyRepository.save(BabyProfile(id = "a", nickname = "小米", birthTimeMs = birth)).getOrThrow()
        fun save(type: RecordType, vararg metrics: Pair<String, Float>) =
            RecordRepository.save(BabyRecord(type = type, timestamp = now, metrics = mapOf(*metrics))).getOrThrow()
        save(RecordType.FEED, BabyRecord.M_AMOUNT to 180f)
        save(RecordType.SLEEP, BabyRecord.M_DURATION to 600f)
        save(RecordType.TEMP, BabyRecord.M_VALUE to 37.2f)
        save(RecordType.GROWTH, BabyRecord.M_HEIGHT to 68f, BabyRecord.M_WEIGHT to 8.1f)
        MilestoneRepository.achieve("自己坐稳", now).getOrThrow()
    }

    @Test
    fun chartsSummaryAndTimelineComeFromTheRecords() {
        withData()
        // Sleeps from before the charted week add no night wakings.
        repeat(7) {
            // Thirty days back and without metrics, so these sleeps fall outside the charted week
            // and must not add night wakings.
            RecordRepository.save(BabyRecord(type = RecordType.SLEEP, timestamp = now - 30 * 86_400_000L)).getOrThrow()
        }
        val main = growthTab()
        // The only sleep in range has 600 in its duration metric, shown as a daily average of 10.0
        // hours, that is 600 divided by 60.
        assertEquals("日均睡眠 10.0 小时 · 夜醒 0 次", main.findViewById<TextView>(R.id.tv_sleep_desc).text)
        assertEquals("最新身高 68.0 cm · 体重 8.1 kg", main.findViewById<TextView>(R.id.tv_hw_desc).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_hw_chart_empty).visibility)
        assertEquals(2, main.findViewById<LineChart>(R.id.chart_growth).data!!.dataSets.size)
        assertEquals(180f, main.findViewById<LineChart>(R.id.chart_feed).data!!.dataSets.single().entries.last().y)
        assertEquals(600f, main.findViewById<BarChart>(R.id.chart_sleep).data!!.dataSets.single().entries.last().y)
        // The test expects exactly the shots with ageMonths below 6 to count as done for this
        // baby.
        val done = SeedData.vaccineShots.count { it.ageMonths < 6 }
        val health = main.findViewById<TextView>(R.id.tv_health_desc).text
        assertTrue(health.endsWith("疫苗 $done / ${SeedData.vaccineShots.size}"))
        // Progress is an integer percentage rounded down: with, say, 2 done of 3 it would be 200 /
        // 3 = 66.
        assertEquals(
            done * 100 / SeedData.vaccineShots.size,
            main.findViewById<LinearProgressIndicator>(R.id.progress_vaccine).progress,
        )
        val timeline = main.findViewById<LinearLayout>(R.id.ll_timeline)
        assertEquals(1, timeline.childCount)
        assertTrue(texts(timeline).contains("自己坐稳"))
        // Suggestions matching month 7 are shown, up to a limit of four.
        assertEquals(
            SeedData.growthSuggestions.count { it.matches(7) }.coerceAtMost(4),
            main.findViewById<LinearLayout>(R.id.ll_suggestion).childCount,
        )
    }

    @Test
    fun theCalendarShowsAChosenDaysRecordsAndTheSummaryCopies() {
        withData()
        val main = growthTab()
        val calendar = main.findViewById<MonthCalendarView>(R.id.calendar)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        // Rows start at child 1, skipping the calendar's first child, and each row's children are
        // read as day cells.
        val days = (1 until calendar.childCount).flatMap { row ->
            val week = calendar.getChildAt(row) as ViewGroup
            (0 until week.childCount).map { week.getChildAt(it) as TextView }
        }
        // Picks the first cell whose text is today's day number.
        days.first { it.text == today }.performClick()
        waitUntil { true }
        // Today holds the four records that withData saved.
        assertEquals("这一天有 4 条记录", main.findViewById<TextView>(R.id.tv_selected_day_title).text)
        assertEquals(4, main.findViewById<LinearLayout>(R.id.ll_selected_day_records).childCount)

        main.click(R.id.btn_share_growth)
        val clip = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied summary counts one feed, 10 hours of sleep from the 600 duration, and one new
        // milestone.
        assertEquals("本周小结：喂养 1 次，睡眠 10 小时，新里程碑 1 个", clip.getItemAt(0).text)
    }

    @Test
    fun eachBabyShowsItsOwnMilestones() {
        withData()
        BabyRepository.save(BabyProfile(id = "b", nickname = "小二", birthTimeMs = now)).getOrThrow()
        // A milestone achieved after switching to "b" is expected to belong to "b" only.
        BabyRepository.switchTo("b").getOrThrow()
        MilestoneRepository.achieve("会笑了", now).getOrThrow()
        val main = growthTab()
        // Checks that the timeline holds title but not other, then that tv_first_body on the mine
        // tab starts with title, and returns to the growth tab.
        fun assertShows(title: String, other: String) {
            val timeline = texts(main.findViewById(R.id.ll_timeline)).joinToString()
            assertTrue(timeline.contains(title) && !timeline.contains(other))
            main.selectTab(R.id.tab_mine)
            waitUntil { true }
            assertTrue(main.findViewById<TextView>(R.id.tv_first_body).text.startsWith(title))
            main.selectTab(R.id.tab_growth)
            waitUntil { true }
        }
        assertShows("会笑了", "自己坐稳")
        // Switching back to "a" must refresh both tabs to show a's milestone.
        BabyRepository.switchTo("a").getOrThrow()
        waitUntil { true }
        assertShows("自己坐稳", "会笑了")
    }

    @Test
    fun periodsAndTheBoardToggle() {
        withData()
        val main = growthTab()
        val board = main.findViewById<View>(R.id.header_board)
        val hwCard = main.findViewById<View>(R.id.header_hw).parent as View
        // The height and weight card starts hidden, and tapping the board header shows it.
        assertEquals(View.GONE, hwCard.visibility)
        board.performClick()
        assertEquals(View.VISIBLE, hwCard.visibility)
        // The special entries' row stays hidden, as the tab's layout sets it.
        assertEquals(View.GONE, (main.findViewById<View>(R.id.btn_special_score).parent as View).visibility)

        (main.findViewById<ViewGroup>(R.id.segment_period)).getChildAt(2).performClick()
        // Segment child 2 selects the yearly period, whose title and feed total are checked below.
        waitUntil { true }
        assertEquals("今年小结", main.findViewById<TextView>(R.id.tv_growth_card_title).text)
        // The year's feed total is the single 180 feed.
        assertEquals("本年共喝奶 180 ml", main.findViewById<TextView>(R.id.tv_feed_desc).text)
    }

    @Test
    fun guestsSeeDashesAndALoginHint() {
        // No signIn here, so the tab is shown to a guest.
        val main = growthTab()
        assertEquals("—", main.findViewById<TextView>(R.id.tv_feed_count).text)
        // For a guest, the timeline's first child is the login hint TextView, and tapping it opens
        // the login screen for a result.
        val hint = main.findViewById<LinearLayout>(R.id.ll_timeline).getChildAt(0) as TextView
        assertEquals(main.getString(R.string.growth_ability_guest_hint), hint.text)
        hint.performClick()
        assertEquals(
            "com.solnotro.kiddaily.ui.login.LoginActivity",
            org.robolectric.Shadows.shadowOf(main).nextStartedActivityForResult.intent.component?.className,
        )
    }

    /**
     * A TextView yields its text, a ViewGroup joins its children's results in child order, and any
     * other view yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
