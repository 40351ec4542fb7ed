/*
 * Exercises the repositories directly, without screens, under account u1 saved before each test.
 * LocalDataCleaner.clearAll(clearDisk = false) plays a restart: it drops in-memory state but keeps
 * disk, so later reads show what was persisted and for which account. Other tests pin date
 * arithmetic, validation messages, default seed data and the growth summaries.
 */
package com.solnotro.kiddaily.data

import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.FootprintKind
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.model.SolidFoodCategory
import com.solnotro.kiddaily.data.model.SolidFoodItem
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.FootprintRepository
import com.solnotro.kiddaily.data.repository.GrowthRepository
import com.solnotro.kiddaily.data.repository.KnowledgeRepository
import com.solnotro.kiddaily.data.repository.LocalDataCleaner
import com.solnotro.kiddaily.data.repository.MilestoneRepository
import com.solnotro.kiddaily.data.repository.PreferenceLookup
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.data.repository.SolidFoodRepository
import com.solnotro.kiddaily.data.repository.SuggestionRepository
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.UserPrefs
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class DataLayerTest : AppTest() {

    /**
     * Taken once per test instance, so records saved "now" in one test share the same timestamp.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun account() = UserPrefs.saveLogin("u1", "token-u1", "13800000001", "")

    /**
     * Steps the calendar back by whole months and then by days; a negative days value moves
     * forward, as the birthday test uses.
     */
    private fun monthsAgo(months: Int, days: Int = 0): Long =
        Calendar.getInstance().apply {
            add(Calendar.MONTH, -months)
            add(Calendar.DAY_OF_MONTH, -days)
        }.timeInMillis

    /**
     * getOrThrow turns a failed save into a test failure at the call site.
     */
    private fun record(type: RecordType, at: Long = now, vararg metrics: Pair<String, Float>) =
        RecordRepository.save(BabyRecord(type = type, timestamp = at, metrics = metrics.toMap())).getOrThrow()

    @Test
    fun recordsPersistAcrossARestartAndStayWithTheirAccount() {
        record(RecordType.FEED, now, BabyRecord.M_AMOUNT to 120f)
        // Clearing memory without the disk, then reading 120 back, shows the record came from
        // storage.
        LocalDataCleaner.clearAll(clearDisk = false)
        assertEquals(120f, RecordRepository.all().single().metric(BabyRecord.M_AMOUNT))

        UserPrefs.saveLogin("u2", "token-u2", "13800000002", "")
        // Under u2 the reload finds nothing, so stored records are kept per account.
        LocalDataCleaner.clearAll(clearDisk = false)
        assertTrue(RecordRepository.all().isEmpty())
    }

    @Test
    fun writesNeedASignedInAccount() {
        UserPrefs.clear()
        val result = RecordRepository.save(BabyRecord(type = RecordType.DIARY, timestamp = now))
        assertTrue(AuthRequiredException.isAuthRequired(result.exceptionOrNull()))
    }

    @Test
    fun clearingAnAccountRemovesOnlyItsStoredData() {
        record(RecordType.DIARY)
        UserPrefs.saveLogin("u2", "token-u2", "13800000002", "")
        LocalDataCleaner.clearAll(clearDisk = false)
        record(RecordType.SLEEP)
        // Default clearAll also clears disk, but only for the current account u2; switching back
        // to u1 later finds its diary intact.
        LocalDataCleaner.clearAll()
        assertTrue(RecordRepository.all().isEmpty())

        UserPrefs.saveLogin("u1", "token-u1", "13800000001", "")
        LocalDataCleaner.clearAll(clearDisk = false)
        assertEquals(RecordType.DIARY, RecordRepository.all().single().type)
    }

    @Test
    fun todaysCountsTakeOnlyTodaysRecords() {
        record(RecordType.FEED)
        record(RecordType.FEED)
        record(RecordType.SLEEP, now, BabyRecord.M_DURATION to 90f)
        // Two days back falls outside today, so the counts are 2 feeds, 90 sleep minutes and 3
        // records in all.
        record(RecordType.FEED, now - 2 * 86_400_000L)
        assertEquals(2, RecordRepository.todayFeedCount())
        assertEquals(90f, RecordRepository.todaySleepMinutes())
        assertEquals(3, RecordRepository.todayRecordCount())
        assertTrue(
            PreferenceLookup.hasTodayFeed() && PreferenceLookup.hasTodaySleep() && PreferenceLookup.hasAnyTodayRecord(),
        )
    }

    @Test
    fun babyAgeZodiacAndBirthdayCountdown() {
        // Birth is 15 months back and 10 days forward, so the age is 14 full months; a day three
        // months ago is exactly 10 days short of the next birthday.
        val birth = monthsAgo(12 + 3, -10)
        BabyRepository.save(BabyProfile(id = "b1", nickname = "小米", birthTimeMs = birth)).getOrThrow()
        assertEquals(14, BabyRepository.currentAgeMonths())
        assertEquals(10, BabyRepository.currentBirthdayCountdown(DateUtils.startOfDay(monthsAgo(3))))
        // On the birth day itself the countdown is 0, not a full year.
        assertEquals(0, BabyRepository.currentBirthdayCountdown(birth))

        fun zodiac(month: Int, day: Int): String {
            val ts = Calendar.getInstance().apply { set(2023, month - 1, day, 12, 0) }.timeInMillis
            BabyRepository.save(BabyProfile(id = "b1", nickname = "小米", birthTimeMs = ts)).getOrThrow()
            return BabyRepository.currentZodiac()
        }
        // Boundary days: Capricorn through 19 January, Aquarius from 20 January, Leo from 23 July,
        // Capricorn again from 22 December.
        assertEquals("摩羯座", zodiac(1, 19))
        assertEquals("水瓶座", zodiac(1, 20))
        assertEquals("狮子座", zodiac(7, 23))
        assertEquals("摩羯座", zodiac(12, 22))
    }

    @Test
    fun monthAgeCountsAFullMonthOnlyOnTheBirthDay() {
        fun at(y: Int, m: Int, d: Int) = Calendar.getInstance().apply { set(y, m - 1, d, 9, 0) }.timeInMillis
        // 31 January to 27 February is 0 months, but 28 February counts as 1 because February has
        // no 31st and its last day is taken as the birth day; 14 March after a 15 March birth is
        // still 11, and a date before birth gives 0.
        assertEquals(0, DateUtils.ageMonths(at(2023, 1, 31), at(2023, 2, 27)))
        assertEquals(1, DateUtils.ageMonths(at(2023, 1, 31), at(2023, 2, 28)))
        assertEquals(11, DateUtils.ageMonths(at(2023, 3, 15), at(2024, 3, 14)))
        assertEquals(0, DateUtils.ageMonths(at(2024, 3, 15), at(2023, 3, 15)))
    }

    @Test
    fun babiesSwitchAndKeepOne() {
        BabyRepository.save(BabyProfile(id = "a", nickname = "大宝", birthTimeMs = monthsAgo(30))).getOrThrow()
        BabyRepository.save(BabyProfile(id = "b", nickname = "二宝", birthTimeMs = monthsAgo(2))).getOrThrow()
        // The first saved baby stays current when a second is added; deleting the current one
        // falls back to the remaining baby, and the last one can't be deleted.
        assertEquals("a", BabyRepository.currentId())
        BabyRepository.switchTo("b").getOrThrow()
        assertEquals("b", BabyRepository.currentId())
        BabyRepository.delete("b").getOrThrow()
        assertEquals("a", BabyRepository.currentId())
        assertTrue(BabyRepository.delete("a").isFailure)
    }

    @Test
    fun footprintCreationChecksPlaceTimeAndOneFootprintPerRecord() {
        // Failures carry short message keys: a blank place gives "place", an hour ahead gives
        // "future".
        assertEquals(
            "place",
            FootprintRepository.create(now, "  ", FootprintKind.HOME, "", null).exceptionOrNull()?.message,
        )
        val future = FootprintRepository.create(now + 3_600_000, "公园", FootprintKind.OUTING, "", null)
        assertEquals("future", future.exceptionOrNull()?.message)
        // Place and note are trimmed; linking a second footprint to record r1 fails with
        // IllegalStateException.
        val fp = FootprintRepository.create(now, " 公园 ", FootprintKind.OUTING, " 晒太阳 ", "r1").getOrThrow()
        assertEquals("公园" to "晒太阳", fp.placeName to fp.note)
        val linkedTwice = FootprintRepository.create(now, "家", FootprintKind.HOME, "", "r1")
        assertTrue(linkedTwice.exceptionOrNull() is IllegalStateException)
        assertEquals(listOf("公园"), FootprintRepository.recentPlaces())
        val cal = Calendar.getInstance()
        // forMonth takes a 1-based month, hence the +1 on Calendar.MONTH.
        assertEquals(1, FootprintRepository.forMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1).size)
        assertTrue(FootprintRepository.forMonth(cal.get(Calendar.YEAR) - 1, cal.get(Calendar.MONTH) + 1).isEmpty())
    }

    @Test
    fun deletingARecordOrMilestoneReleasesItsFootprint() {
        val rec = record(RecordType.DIARY)
        val fp = FootprintRepository.create(now, "公园", FootprintKind.OUTING, "", rec.id).getOrThrow()
        RecordRepository.delete(rec.id).getOrThrow()
        // Deleting the record keeps the footprint but clears its link; after deleting a milestone
        // no footprint is found by that milestone id.
        assertNull(FootprintRepository.findById(fp.id)!!.linkedRecordId)

        val m = MilestoneRepository.achieve("第一次翻身", now).getOrThrow()
        FootprintRepository.create(now, "家", FootprintKind.FIRST, "", null, m.id).getOrThrow()
        MilestoneRepository.delete(m.id).getOrThrow()
        assertNull(FootprintRepository.findByMilestoneId(m.id))
    }

    @Test
    fun milestonesNeedATitleAndAPastDate() {
        BabyRepository.save(BabyProfile(id = "b1", nickname = "小米", birthTimeMs = monthsAgo(6))).getOrThrow()
        assertTrue(MilestoneRepository.achieve(" ", now).isFailure)
        // A blank title or a date tomorrow is refused.
        assertTrue(MilestoneRepository.achieve("坐稳", now + 86_400_000L).isFailure)
        val m = MilestoneRepository.achieve("坐稳", now).getOrThrow()
        // Age in months comes from the current baby's birth six months back; moving the date a
        // month earlier makes it 5, and the title is trimmed.
        assertEquals(6 to "b1", m.ageMonths to m.babyId)
        assertEquals("坐得很稳", MilestoneRepository.update(m.id, " 坐得很稳 ", monthsAgo(1)).getOrThrow().title)
        assertEquals(5, MilestoneRepository.findById(m.id)!!.ageMonths)
    }

    @Test
    fun rhythmItemsAndTags() {
        // Blank titles are dropped and the others trimmed, leaving at most five, so "f" falls off.
        SettingsRepository.saveRhythmItemTitles(listOf(" a ", "", "b", "c", "d", "e", "f"))
        assertEquals(listOf("a", "b", "c", "d", "e"), SettingsRepository.rhythmItemTitles())
        val id = SettingsRepository.rhythmItems.value.first().id
        // Toggling the same id twice adds it to the done set, then removes it.
        SettingsRepository.toggleRhythmDone(id)
        assertEquals(setOf(id), SettingsRepository.rhythmDoneIds.value)
        SettingsRepository.toggleRhythmDone(id)
        assertTrue(SettingsRepository.rhythmDoneIds.value.isEmpty())

        assertEquals(SeedData.defaultTags(), SettingsRepository.allTags())
        // Adding a tag trims it, and a repeat is not stored twice.
        SettingsRepository.addTag(" 散步 ")
        SettingsRepository.addTag("散步")
        assertEquals(1, SettingsRepository.allTags().count { it == "散步" })
        SettingsRepository.allTags().forEach { SettingsRepository.removeTag(it) }
        assertTrue(SettingsRepository.allTags().isEmpty())
    }

    @Test
    fun solidFoodPresetsAndDuplicateNames() {
        val all = SolidFoodRepository.all()
        // A fresh store holds 12 preset foods; names compare after trimming and ignoring case, and
        // excludeId skips the item with that id.
        assertEquals(12, all.size)
        assertTrue(all.all { it.preset })
        assertTrue(SolidFoodRepository.add(SolidFoodItem("x", " 南瓜", SolidFoodCategory.VEG_FRUIT)).isFailure)
        assertTrue(SolidFoodRepository.add(SolidFoodItem("y", "Kiwi", SolidFoodCategory.VEG_FRUIT)).isSuccess)
        assertTrue(SolidFoodRepository.nameExists("kiwi"))
        assertFalse(SolidFoodRepository.nameExists("kiwi", excludeId = "y"))
    }

    @Test
    fun growthSummaryAndChartSeries() {
        BabyRepository.save(BabyProfile(id = "b1", nickname = "小米", birthTimeMs = monthsAgo(5))).getOrThrow()
        record(RecordType.FEED, now, BabyRecord.M_AMOUNT to 100f)
        record(RecordType.FEED, now, BabyRecord.M_AMOUNT to 50f)
        record(RecordType.SLEEP, now, BabyRecord.M_DURATION to 120f)
        record(RecordType.GROWTH, now - 60_000, BabyRecord.M_HEIGHT to 60f)
        record(RecordType.GROWTH, now, BabyRecord.M_HEIGHT to 62f, BabyRecord.M_WEIGHT to 6.5f)
        // 400 days back lies outside the week and the 7-day chart, so its 999 ml never shows.
        record(RecordType.FEED, now - 400L * 86_400_000L, BabyRecord.M_AMOUNT to 999f)

        // Week totals: 2 feeds for 150 ml, 120 sleep minutes, and the newest growth record's
        // height and weight.
        val week = GrowthRepository.periodSummary(GrowthRepository.Period.WEEK, now)
        assertEquals(2, week.feedCount)
        assertEquals(150f, week.feedTotalMl)
        assertEquals(120f, week.sleepMinutes)
        assertEquals(62f to 6.5f, week.latestHeight to week.latestWeight)

        val charts = GrowthRepository.charts(7, now)
        assertEquals(7, charts.feedTrendPoints.size)
        // The last of 7 daily points is x=6, today, with 150 ml; heights give one point per growth
        // record in time order at x 0 and 1, weights only where measured.
        assertEquals(6f to 150f, charts.feedTrendPoints.last())
        assertEquals(listOf(0f to 60f, 1f to 62f), charts.heightPoints)
        assertEquals(listOf(1f to 6.5f), charts.weightPoints)
        // Five months old: shots due before four months are done.
        assertEquals(SeedData.vaccineShots.count { it.ageMonths < 4 }, charts.vaccineDone)
        assertEquals(SeedData.vaccineShots.size, charts.vaccineTotal)
    }

    @Test
    fun tipsAndSuggestions() {
        // currentTip returns tip 1 and leaves tipIndex at 1; tipAt(999) gives tip 0.
        assertEquals(SeedData.dailyTips[1], KnowledgeRepository.currentTip())
        assertEquals(1, SettingsRepository.tipIndex.value)
        assertEquals(SeedData.dailyTips[0], KnowledgeRepository.tipAt(999))
        assertTrue(SuggestionRepository.forAgeMonths(5).all { it.matches(5) })
        // Every suggestion for 5 months matches 5; ages 0 and 40 yield the same list, and a second
        // argument of 2 caps the list at two.
        assertEquals(SuggestionRepository.forAgeMonths(0), SuggestionRepository.forAgeMonths(40))
        assertEquals(2, SuggestionRepository.forAgeMonths(5, 2).size)
    }
}
