package com.solnotro.kiddaily

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.solnotro.kiddaily.backend.BackendStandIn
import com.solnotro.kiddaily.data.repository.DataInitializer
import com.solnotro.kiddaily.data.repository.LocalDataCleaner
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.net.api.ApiConfig
import com.solnotro.kiddaily.ui.login.LoginActivity
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.util.OnboardingPrefs
import com.tencent.mmkv.MMKV
import java.io.File
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The backend stand-in, started once for the test run; the app's base URL setting points at it. */
object Backend {
    val standIn: BackendStandIn by lazy { BackendStandIn.start(0) }

    fun use() {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, standIn.baseUrl())
    }
}

/**
 * Base of the app's tests. Robolectric keeps one class loader for many tests, so after each test
 * the store is emptied and the app's singletons are put back as a new process has them; the next
 * test's App.onCreate then starts as a first start does.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        /** Before the first test's App.onCreate reads the base URL setting. */
        @BeforeClass
        @JvmStatic
        fun pointAtStandIn() = Backend.use()
    }

    @After
    fun freshProcess() {
        // Screens of earlier tests still observe the repositories and may reload them before the
        // next App.onCreate, so the store they would read is emptied first.
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "mmkv").deleteRecursively()
        MMKV.initialize(app)
        LocalDataCleaner.clearAll(clearDisk = false)
        SyncCoordinator.resetState()
        setFlag(SettingsRepository, "seeded")
        setFlag(DataInitializer, "initialized")
    }

    private fun setFlag(owner: Any, name: String) {
        val field = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }
        field.setBoolean(if (Modifier.isStatic(field.modifiers)) null else owner, false)
    }

    /** Runs the main looper until [condition] holds; network calls finish on other threads. */
    fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(10)
        }
    }

    /** Starts the app as a returning user does: onboarding already seen. */
    fun startMain(): MainActivity {
        OnboardingPrefs.markCompleted()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { waitUntil { true } }
    }

    /** Signs in through the login screen with the code the stand-in issued. */
    fun signIn(phone: String = "13800000001") {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.field<FieldInputView>(R.id.field_phone).fieldValue = phone
        login.click(R.id.btn_send_code)
        waitUntil { Backend.standIn.lastCode(phone) != null }
        login.field<FieldInputView>(R.id.field_code).fieldValue = Backend.standIn.lastCode(phone)!!
        login.findViewById<android.widget.CheckBox>(R.id.cb_privacy).isChecked = true
        login.click(R.id.btn_login)
        waitUntil { login.isFinishing }
    }
}

fun <T : View> AppCompatActivity.field(id: Int): T = findViewById(id)

/** The dialog shown last (AppCompat and Material dialogs alike). */
fun latestAlert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

fun AlertDialog.clickItem(position: Int) {
    listView.performItemClick(listView.adapter.getView(position, null, listView), position, position.toLong())
    shadowOf(Looper.getMainLooper()).idle()
}

/** Sets the latest date or time picker and confirms it. */
fun pickDate(year: Int, month: Int, day: Int) =
    confirm((ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, month, day) })

fun pickTime(hour: Int, minute: Int) =
    confirm((ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, minute) })

private fun confirm(dialog: android.app.AlertDialog) {
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun AlertDialog.clickButton(which: Int = DialogInterface.BUTTON_POSITIVE) {
    getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun AppCompatActivity.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The first text field inside [view], as in a dialog that holds one. */
fun findEdit(view: View): EditText = when (view) {
    is EditText -> view
    is ViewGroup -> (0 until view.childCount)
        .firstNotNullOf { runCatching { findEdit(view.getChildAt(it)) }.getOrNull() }
    else -> error("no text field")
}
