/*
 * Drives sign-in through the real screens against Backend.standIn: a refused login, a gated action
 * on the main screen that resumes after signing in, and a rejected token that signs the user out.
 * Onboarding is marked done before each test so the main screen does not open it first.
 */
package com.solnotro.kiddaily

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.ui.login.LoginActivity
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.RecordTypePickerSheet
import com.solnotro.kiddaily.util.OnboardingPrefs
import com.solnotro.kiddaily.util.UserPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class AuthTest : AppTest() {

    @Before
    fun seenOnboarding() = OnboardingPrefs.markCompleted()

    @Test
    fun aWrongCodeOrAMissingConsentIsRefused() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.field<FieldInputView>(R.id.field_phone).fieldValue = "13800000009"
        login.click(R.id.btn_send_code)
        waitUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.login_code_sent) }
        // Picks a code sure to differ from the one just issued: "000000", unless that is the real
        // code, then "111111".
        val wrong = "000000".takeIf { it != Backend.standIn.lastCode("13800000009") } ?: "111111"
        login.field<FieldInputView>(R.id.field_code).fieldValue = wrong
        login.click(R.id.btn_login)
        // With the privacy box unchecked the consent check answers first, even though the code is
        // also wrong.
        assertEquals(login.getString(R.string.login_privacy_required), ShadowToast.getTextOfLatestToast())

        login.findViewById<CheckBox>(R.id.cb_privacy).isChecked = true
        login.click(R.id.btn_login)
        // Waits for any toast other than the consent one, since the code check answers
        // asynchronously.
        waitUntil { ShadowToast.getTextOfLatestToast() != login.getString(R.string.login_privacy_required) }
        assertEquals("验证码不正确或已过期", ShadowToast.getTextOfLatestToast())
        assertFalse(UserPrefs.isLoggedIn() || login.isFinishing)
    }

    @Test
    fun aGatedActionResumesAfterSignIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.click(R.id.btn_eat_sleep)
        // Tapping the eat/sleep entry while signed out starts login for a result instead of
        // opening the picker sheet.
        val forLogin = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, forLogin.intent.component?.className)
        assertTrue(main.supportFragmentManager.findFragmentByTag(RecordTypePickerSheet.TAG) == null)

        signIn("13912345678")
        assertEquals(true to "13912345678", UserPrefs.isLoggedIn() to UserPrefs.userPhone)
        // Delivering RESULT_OK back to main is what lets the held action go on and show the picker
        // sheet.
        shadowOf(main).receiveResult(forLogin.intent, Activity.RESULT_OK, null)
        waitUntil { main.supportFragmentManager.findFragmentByTag(RecordTypePickerSheet.TAG) != null }
    }

    @Test
    fun anExpiredSessionSignsOutAndOpensLogin() {
        // Saves a token the test expects the server to reject, plus one local record, so the
        // expiry path can be seen to clear both.
        UserPrefs.saveLogin("u1", "not-a-token", "13800000001", "")
        RecordRepository.save(BabyRecord(type = RecordType.DIARY, timestamp = System.currentTimeMillis())).getOrThrow()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { !UserPrefs.isLoggedIn() }
        assertTrue(RecordRepository.all().isEmpty())
        // Drains every activity the app started into a list, since login and the new main may be
        // queued in either order.
        val started = generateSequence { app.nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == LoginActivity::class.java.name })
        // The signed-in screens go: login opens over a main started in a cleared task.
        assertTrue(
            started.any {
                it.component?.className == MainActivity::class.java.name &&
                    it.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
            },
        )
    }
}
