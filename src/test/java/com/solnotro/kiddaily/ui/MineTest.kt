/*
 * Exercises the main activity's Mine tab: the login card, keeping one account's data from the
 * next, counts after returning to the tab, tag management, the default-tab setting, help and link
 * entries, and the daily rhythm sheet. Each test builds a fresh main activity through mineTab.
 * Screens the tab opens are built by Robolectric from the intent it started, so the repositories
 * are the state they share with the tab. Where a view refreshes after a change rather than within
 * the click, the test polls with waitUntil instead of asserting at once.
 */
package com.solnotro.kiddaily.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.clickItem
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.FootprintKind
import com.solnotro.kiddaily.data.model.PhotoItem
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.model.SolidFoodItem
import com.solnotro.kiddaily.data.model.SolidFoodStatus
import com.solnotro.kiddaily.data.repository.AlbumRepository
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.FootprintRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.data.repository.SolidFoodRepository
import com.solnotro.kiddaily.data.source.LocalJsonStore
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.ui.help.HelpActivity
import com.solnotro.kiddaily.ui.home.DailyRhythmEditBottomSheet
import com.solnotro.kiddaily.ui.login.LoginActivity
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.ui.mine.TagManagerActivity
import com.solnotro.kiddaily.ui.settings.GeneralSettingsActivity
import com.solnotro.kiddaily.ui.solidfood.SolidFoodFragment
import com.solnotro.kiddaily.ui.webview.WebViewActivity
import com.solnotro.kiddaily.util.UserPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class MineTest : AppTest() {

    /**
     * Selects the Mine tab and then calls waitUntil with a condition that is already true, the
     * same step the other tests use before they read views filled in after tab selection.
     */
    private fun mineTab(): MainActivity = startMain().apply { selectTab(R.id.tab_mine) }.also { waitUntil { true } }

    /**
     * Clicks the view and returns the last plainly started intent. It does not see for-result
     * starts, which is why the login card is read through nextStartedActivityForResult instead.
     */
    private fun MainActivity.opened(id: Int): Intent {
        click(id)
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun loginCardSignsInAndOut() {
        // Nobody is signed in yet, so the card shows the not-logged-in text, and a click starts
        // login for a result.
        val guest = mineTab()
        assertEquals(
            guest.getString(R.string.mine_not_logged_in),
            guest.findViewById<TextView>(R.id.tv_lock_title).text,
        )
        guest.click(R.id.card_lock)
        assertEquals(
            LoginActivity::class.java.name,
            shadowOf(guest).nextStartedActivityForResult.intent.component?.className,
        )

        // After sign-in the card masks the number: 13712345678 keeps its first three and last four
        // digits and shows as 137****5678.
        signIn("13712345678")
        // A record and a baby are saved before the tab is built, so the book card takes its title
        // from the nickname and hides its empty block.
        RecordRepository.save(BabyRecord(type = RecordType.DIARY, timestamp = System.currentTimeMillis())).getOrThrow()
        val baby = BabyProfile(id = "a", nickname = "小米", birthTimeMs = System.currentTimeMillis())
        BabyRepository.save(baby).getOrThrow()
        val main = mineTab()
        assertEquals("137****5678", main.findViewById<TextView>(R.id.tv_lock_title).text)
        assertEquals("小米 的成长手账", main.findViewById<TextView>(R.id.tv_book_title).text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_book_empty).visibility)
        // Logout is confirmed through an alert. Afterwards the login flag is false, the saved
        // record is gone, and the same activity's card is back to the not-logged-in text without
        // being rebuilt.
        main.click(R.id.tv_lock_logout)
        latestAlert().clickButton()
        assertFalse(UserPrefs.isLoggedIn())
        assertTrue(RecordRepository.all().isEmpty())
        assertEquals(main.getString(R.string.mine_not_logged_in), main.findViewById<TextView>(R.id.tv_lock_title).text)
    }

    /**
     * Marks a preset food as tried by its id. The non-null assertion fails the test if no food has
     * that id, and getOrThrow fails it if the update fails.
     */
    private fun tryFood(id: String) = SolidFoodRepository.update(
        SolidFoodRepository.findById(id)!!.copy(status = SolidFoodStatus.TRIED)
    ).getOrThrow()

    @Test
    fun theNextAccountSeesNoFootprintOrTriedFoodOfTheLast() {
        // The first account tries a food and creates a footprint, and the second account must see
        // neither.
        signIn("13800000001")
        tryFood("preset_米糊")
        FootprintRepository.create(System.currentTimeMillis(), "滨江公园", FootprintKind.OUTING, "", null).getOrThrow()
        val main = mineTab()
        main.click(R.id.tv_lock_logout)
        latestAlert().clickButton()
        // After logout the home tab's footprint column shows only the empty text as child 0, even
        // though a footprint was created.
        main.selectTab(R.id.tab_home)
        val footprints = main.findViewById<LinearLayout>(R.id.ll_footprint_items)
        assertEquals(main.getString(R.string.footprint_empty), (footprints.getChildAt(0) as TextView).text)

        signIn("13800000002")
        main.selectTab(R.id.tab_album)
        waitUntil { true }
        // The second account starts at 0 of the 12 presets tried, so the first account's tried
        // state did not carry over.
        assertEquals("已尝试 0 / 12 种", main.findViewById<TextView>(R.id.tv_progress).text)
        tryFood("preset_南瓜")
        // Reads the raw user-scoped list from the local store to prove that only the food tried by
        // this account is stored as tried.
        val stored = LocalJsonStore.readList<SolidFoodItem>("solid_foods", LocalJsonStore.Scope.USER)
        assertEquals(listOf("南瓜"), stored.filter { it.status == SolidFoodStatus.TRIED }.map { it.name })
        assertTrue(FootprintRepository.all().isEmpty())
    }

    @Test
    fun foodAndPhotoCountsAreCurrentOnReturn() {
        signIn()
        val main = mineTab()
        // These changes come after the tab is built. Leaving the tab and coming back must show the
        // current counts of one tried food and one photo.
        tryFood("preset_米糊")
        val photo = PhotoItem(id = "p", createdAt = System.currentTimeMillis(), url = "file:///p.jpg")
        AlbumRepository.addPhoto(photo).getOrThrow()
        main.selectTab(R.id.tab_album)
        main.selectTab(R.id.tab_mine)
        waitUntil { true }
        assertEquals("已尝试 1 / 12 种", main.findViewById<TextView>(R.id.tv_mine_solid_progress).text)
        assertEquals("共 1 张照片", main.findViewById<TextView>(R.id.tv_mine_album_count).text)
    }

    @Test
    fun tagsAreManagedAndPresetsStay() {
        val main = mineTab()
        // With no changes, the count shows the five preset tags.
        assertEquals("5 个标签", main.findViewById<TextView>(R.id.tv_tag_count).text)
        val manager =
            Robolectric.buildActivity(TagManagerActivity::class.java, main.opened(R.id.card_tags)).setup().get()
        // The name is typed with surrounding spaces. After it is added, the list has six rows.
        manager.findViewById<EditText>(R.id.et_tag).setText(" 游泳 ")
        manager.click(R.id.btn_add_tag)
        val rows = manager.findViewById<LinearLayout>(R.id.ll_tags)
        assertEquals(6, rows.childCount)
        // Row 0 is a preset and row 5 the added tag. Clicking both leaves exactly the defaults, so
        // the preset survives and the added tag is removed.
        rows.getChildAt(0).performClick()
        rows.getChildAt(5).performClick()
        assertEquals(SeedData.defaultTags(), SettingsRepository.allTags())
        // The main tab's count refreshes after the change, so the test polls for it.
        waitUntil { main.findViewById<TextView>(R.id.tv_tag_count).text == "5 个标签" }
    }

    @Test
    fun theDefaultTabIsChosenInGeneralSettings() {
        val main = mineTab()
        val settings = Robolectric.buildActivity(
            GeneralSettingsActivity::class.java,
            main.opened(R.id.chip_default_tab),
        ).setup().get()
        val group = settings.findViewById<View>(R.id.group_default) as LinearLayout
        ((group.getChildAt(1) as LinearLayout).getChildAt(0)).performClick()
        latestAlert().clickItem(3)
        assertEquals(3, SettingsRepository.defaultTabIndex())
        // A newly built main activity opens on the stored tab: the solid food fragment is its only
        // visible fragment.
        val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(next.supportFragmentManager.fragments.single { it.isVisible } is SolidFoodFragment)
    }

    @Test
    fun helpPagesDialogsMailCacheAndWeeklySwitch() {
        val main = mineTab()
        val help = Robolectric.buildActivity(HelpActivity::class.java, main.opened(R.id.btn_help)).setup().get()
        val faq = help.findViewById<LinearLayout>(R.id.ll_group_start).getChildAt(0)
        // FAQ answers start hidden, and a click on the entry shows them.
        assertEquals(View.GONE, faq.findViewById<View>(R.id.tv_answer).visibility)
        faq.performClick()
        assertEquals(View.VISIBLE, faq.findViewById<View>(R.id.tv_answer).visibility)

        // The privacy chip starts the web view, whose title reads the privacy policy title.
        val privacy = main.opened(R.id.chip_privacy)
        assertEquals(WebViewActivity::class.java.name, privacy.component?.className)
        Robolectric.buildActivity(WebViewActivity::class.java, privacy).setup().get().let {
            assertEquals(it.getString(R.string.privacy_policy_title), it.findViewById<TextView>(R.id.tv_title).text)
        }
        // The write button starts an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, main.opened(R.id.btn_write).action)

        // The changelog chip shows an alert, checked through its title view.
        main.click(R.id.chip_changelog)
        assertEquals(
            main.getString(R.string.mine_changelog),
            latestAlert().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text,
        )
        main.click(R.id.chip_cache)
        assertEquals(main.getString(R.string.mine_cache_cleared), ShadowToast.getTextOfLatestToast())

        // After one click on the switch, the weekly notification setting reads true.
        main.findViewById<SwitchMaterial>(R.id.switch_weekly).performClick()
        assertTrue(SettingsRepository.notifyWeekly.value)
        // The solid food card switches to the album tab, the same tab that SolidFoodTest selects
        // for the food list.
        main.click(R.id.card_solid_food)
        assertTrue(main.findViewById<View>(R.id.tab_album).isSelected)
    }

    @Test
    fun dailyRhythmSheetSavesItsItems() {
        val main = startMain()
        var saved = false
        // The callback only sets a flag, so the test can tell whether saving invoked it.
        DailyRhythmEditBottomSheet.show(main.supportFragmentManager) { saved = true }
        // The sheet's view exists only after the fragment is created, so the test polls until the
        // tagged fragment has one.
        waitUntil { main.supportFragmentManager.findFragmentByTag(DailyRhythmEditBottomSheet.TAG)?.view != null }
        val sheet = main.supportFragmentManager.findFragmentByTag(DailyRhythmEditBottomSheet.TAG)!!.requireView()
        val fields = sheet.findViewById<LinearLayout>(R.id.ll_rhythm_fields)
        // Four fields, one per rhythm item. The first is set with surrounding spaces and the
        // second is blanked. The saved titles come back as three: the trimmed first, then the two
        // untouched ones, so a blank entry is dropped.
        assertEquals(4, fields.childCount)
        (fields.getChildAt(0) as EditText).setText(" 晒太阳 ")
        (fields.getChildAt(1) as EditText).setText("")
        sheet.findViewById<View>(R.id.btn_save_rhythm).performClick()
        assertTrue(saved)
        assertEquals(listOf("晒太阳", "出门前换洗", "睡前再喂一轮"), SettingsRepository.rhythmItemTitles())
    }
}
