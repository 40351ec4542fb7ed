/*
 * Drives the baby profile screens under Robolectric and checks what they leave in BabyRepository.
 * Each test runs signed in, builds the activity from its own intent and drives widgets by id. It
 * then reads BabyRepository, the latest toast, or the activity started next. The edit test also
 * watches Backend.standIn's count of stored images, so the avatar upload must land before the
 * profile can be saved with its path.
 */
package com.solnotro.kiddaily.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.Backend
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.field
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.pickDate
import com.solnotro.kiddaily.ui.baby.BabyProfileActivity
import com.solnotro.kiddaily.ui.baby.MultiBabyActivity
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BabyTest : AppTest() {

    /**
     * Read through a getter on each use, so it returns whichever application Robolectric holds for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() = signIn()

    @Test
    fun addAndEditABabyProfile() {
        val add = Robolectric.buildActivity(
            BabyProfileActivity::class.java,
            BabyProfileActivity.createIntent(app),
        ).setup().get()
        // Saving with the nickname still empty must be refused with the nickname toast; the
        // repository is only read after the later save.
        add.click(R.id.btn_save)
        assertEquals(add.getString(R.string.baby_profile_error_nickname), ShadowToast.getTextOfLatestToast())
        add.field<FieldInputView>(R.id.field_nickname).fieldValue = "小米"
        // Child 1 of the gender control is expected to be stored as gender 2, as the assertion
        // below checks.
        add.findViewById<SegmentedControlView>(R.id.segment_gender).getChildAt(1).performClick()
        add.field<FieldInputView>(R.id.field_height).fieldValue = "50.5"
        add.click(R.id.btn_save)
        // The new profile is expected to become the current one, so current() finds it; the !!
        // fails the test if none is current.
        val baby = BabyRepository.current()!!
        assertEquals(Triple("小米", 2, 50.5f), Triple(baby.nickname, baby.gender, baby.birthHeight))
        assertTrue(baby.isCurrent && add.isFinishing)

        // Passing the saved id opens the same activity for editing, with the nickname field filled
        // from the stored profile.
        val edit = Robolectric.buildActivity(
            BabyProfileActivity::class.java,
            BabyProfileActivity.createIntent(app, baby.id),
        ).setup().get()
        assertEquals("小米", edit.field<FieldInputView>(R.id.field_nickname).fieldValue)
        edit.field<FieldInputView>(R.id.field_nickname).fieldValue = "米米"
        // The count before the pick lets the wait below tell when a new image has been stored.
        val uploaded = Backend.standIn.storedImages()
        edit.click(R.id.iv_avatar)
        // Tapping the avatar must have started an activity for result; its intent is reused so the
        // faked result reaches the matching request.
        val pick = shadowOf(edit).nextStartedActivityForResult
        // One byte of content is enough, since only the file's Uri is handed back as the picked
        // photo.
        val photo = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(5)) }
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { Backend.standIn.storedImages() > uploaded }
        // Saving again is an update, so it is repeated until the upload's answer has arrived.
        waitUntil {
            edit.click(R.id.btn_save)
            BabyRepository.current()!!.avatarPath.isNotEmpty()
        }
        // Editing must rename the existing profile, not add a second one.
        assertEquals(listOf("米米"), BabyRepository.all().map { it.nickname })
        assertTrue(BabyRepository.current()!!.avatarPath.startsWith(Backend.standIn.baseUrl()))
    }

    @Test
    fun aFutureBirthIsRefused() {
        val add = Robolectric.buildActivity(
            BabyProfileActivity::class.java,
            BabyProfileActivity.createIntent(app),
        ).setup().get()
        add.field<FieldInputView>(R.id.field_nickname).fieldValue = "小米"
        add.field<FieldInputView>(R.id.field_birth).performClick()
        // Month 0 is January, so this picks the first day of next year, a date that is always in
        // the future.
        pickDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1, 0, 1)
        add.click(R.id.btn_save)
        assertEquals(add.getString(R.string.baby_profile_error_birth), ShadowToast.getTextOfLatestToast())
        // Nothing may be saved when the birth date is refused.
        assertTrue(BabyRepository.all().isEmpty())
    }

    @Test
    fun multiBabySwitchesDeletesAndKeepsOne() {
        // Two profiles are saved straight into the repository, and the later birth time goes to
        // "b".
        BabyRepository.save(BabyProfile(id = "a", nickname = "大宝", birthTimeMs = 1_600_000_000_000)).getOrThrow()
        BabyRepository.save(BabyProfile(id = "b", nickname = "二宝", birthTimeMs = 1_700_000_000_000)).getOrThrow()
        val screen = Robolectric.buildActivity(MultiBabyActivity::class.java).setup().get()
        val list = screen.findViewById<LinearLayout>(R.id.ll_baby_list)
        // The test expects the second profile's row at child index 2 of the list, while child 0
        // holds the first profile's delete button.
        val second = list.getChildAt(2)
        assertEquals("二宝", second.findViewById<TextView>(R.id.tv_nickname).text)
        second.performClick()
        waitUntil { BabyRepository.currentId() == "b" }

        // Deleting "a" asks for confirmation, and its button must be pressed before the count can
        // drop to one.
        list.getChildAt(0).findViewById<TextView>(R.id.btn_delete).performClick()
        latestAlert().clickButton()
        waitUntil { BabyRepository.all().size == 1 }
        // With one profile left, delete shows the keep-one toast instead of removing it.
        list.getChildAt(0).findViewById<TextView>(R.id.btn_delete).performClick()
        assertEquals(screen.getString(R.string.multi_baby_keep_one), ShadowToast.getTextOfLatestToast())

        screen.click(R.id.btn_add)
        assertEquals(BabyProfileActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
