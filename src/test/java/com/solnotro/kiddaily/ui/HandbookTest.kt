/*
 * Checks the handbook: cards filtered by the baby's age band and by search, the card detail's link
 * to the record editor, the vaccine schedule's statuses, and guest taps that lead to login. Counts
 * are compared with SeedData, so the tests follow the seeded lists rather than fixed numbers.
 * Searches go through an alert whose edit field is found with findEdit and confirmed with
 * clickButton.
 */
package com.solnotro.kiddaily.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.model.HandbookAgeBand
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.findEdit
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.ui.common.SecondaryFragmentActivity
import com.solnotro.kiddaily.ui.handbook.HandbookDetailActivity
import com.solnotro.kiddaily.ui.handbook.VaccineListActivity
import com.solnotro.kiddaily.ui.login.LoginActivity
import com.solnotro.kiddaily.ui.record.RecordEditActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HandbookTest : AppTest() {

    @Test
    fun theHandbookOpensFromHomeAtTheBabysAge() {
        signIn()
        // Five months old, which the test expects to select band M4_6.
        val birth = Calendar.getInstance().apply { add(Calendar.MONTH, -5) }.timeInMillis
        BabyRepository.save(BabyProfile(id = "a", nickname = "小米", birthTimeMs = birth)).getOrThrow()
        val main = startMain()
        main.click(R.id.header_knowledge)
        // The intent started by the home header is reused, so the handbook opens as it would from
        // home.
        val handbook = Robolectric.buildActivity(
            SecondaryFragmentActivity::class.java,
            shadowOf(main).nextStartedActivity,
        ).setup().get()
        assertEquals(handbook.getString(R.string.handbook_title), handbook.findViewById<TextView>(R.id.tv_title).text)
        val cards = handbook.findViewById<LinearLayout>(R.id.ll_handbook_cards)
        val inBand = SeedData.handbookCards.filter { it.band == HandbookAgeBand.M4_6 }
        assertEquals(inBand.size, cards.childCount)
        assertTrue(handbook.findViewById<TextView>(R.id.tv_vaccine_next).text.startsWith("下一针："))

        handbook.click(R.id.btn_handbook_search)
        val search = latestAlert()
        // Searching the first in-band card's title is expected to leave exactly one card.
        findEdit(search.window!!.decorView).setText(inBand.first().title)
        search.clickButton()
        assertEquals(1, cards.childCount)
        cards.getChildAt(0).performClick()
        val detailIntent = shadowOf(handbook).nextStartedActivity
        val detail = Robolectric.buildActivity(HandbookDetailActivity::class.java, detailIntent).setup().get()
        assertEquals(inBand.first().title, detail.findViewById<TextView>(R.id.tv_detail_title).text)
        // Saving from the detail screen opens the record editor.
        detail.click(R.id.btn_save_today)
        assertEquals(RecordEditActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)

        val bands = handbook.findViewById<LinearLayout>(R.id.ll_age_bands)
        // Age band child 0 is expected to select M0_3.
        bands.getChildAt(0).performClick()
        handbook.click(R.id.btn_handbook_search)
        latestAlert().let {
            // An empty search clears the filter, so the full M0_3 list shows again.
            findEdit(it.window!!.decorView).setText("")
            it.clickButton()
        }
        assertEquals(SeedData.handbookCards.count { it.band == HandbookAgeBand.M0_3 }, cards.childCount)
    }

    @Test
    fun vaccineListStatusesFollowTheAge() {
        signIn()
        // Six months old; the statuses below are judged at this age.
        val birth = Calendar.getInstance().apply { add(Calendar.MONTH, -6) }.timeInMillis
        BabyRepository.save(BabyProfile(id = "a", nickname = "小米", birthTimeMs = birth)).getOrThrow()
        val list = Robolectric.buildActivity(VaccineListActivity::class.java).setup().get()
        val rows = list.findViewById<LinearLayout>(R.id.ll_vaccine_rows)
        assertEquals(SeedData.vaccineShots.size, rows.childCount)
        fun status(i: Int) = rows.getChildAt(i).findViewById<TextView>(R.id.tv_dimension).text.toString()
        // Each row is found by its index in SeedData.vaccineShots: the last 4-month shot must read
        // as given, the first 5-month shot as due, and the first 8-month shot as later.
        assertEquals("4 个月 · 已接种", status(SeedData.vaccineShots.indexOfLast { it.ageMonths == 4 }))
        assertEquals("5 个月 · 该接种了", status(SeedData.vaccineShots.indexOfFirst { it.ageMonths == 5 }))
        assertEquals("8 个月 · 之后", status(SeedData.vaccineShots.indexOfFirst { it.ageMonths == 8 }))
    }

    @Test
    fun guestsTappingATipOrACardsSaveAreSentToLogin() {
        // No signIn, so the handbook opens for a guest straight from its intent factory.
        val handbook = Robolectric.buildActivity(
            SecondaryFragmentActivity::class.java,
            SecondaryFragmentActivity.handbookIntent(org.robolectric.RuntimeEnvironment.getApplication()),
        ).setup().get()
        // Tapping the first saying sends a guest to the login screen, and so does expanding the
        // first card.
        handbook.findViewById<LinearLayout>(R.id.ll_sayings).getChildAt(0).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(handbook).nextStartedActivity.component?.className)
        val card = handbook.findViewById<LinearLayout>(R.id.ll_handbook_cards).getChildAt(0)
        card.findViewById<View>(R.id.tv_expand).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(handbook).nextStartedActivity.component?.className)
    }

}
