/*
 * Lets the user request an SMS code for a phone number and then log in with it through
 * NetworkManager. sendCode and login both check the phone against PHONE first and run their
 * request through call, which turns any failure except cancellation into a toast and a null
 * result. A sent code starts a countdown that disables the send button. A successful login stores
 * the account in UserPrefs, calls LocalDataCleaner with clearDisk false and finishes with
 * RESULT_OK, which AuthGuard reads.
 */
package com.solnotro.kiddaily.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.config.AppConfig
import com.solnotro.kiddaily.data.repository.LocalDataCleaner
import com.solnotro.kiddaily.net.api.ApiConfig
import com.solnotro.kiddaily.net.http.NetworkManager
import com.solnotro.kiddaily.ui.webview.WebViewActivity
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.util.SystemBars
import com.solnotro.kiddaily.util.UserPrefs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 手机号 + 短信验证码登录。须勾选同意协议；成功后记下账号，以 RESULT_OK 关闭。
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var phoneField: FieldInputView
    private lateinit var codeField: FieldInputView
    private lateinit var sendCodeButton: TextView
    /**
     * Kept so that starting a new countdown can cancel a running one.
     */
    private var countdown: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_login)
        SystemBars.applySystemBarInsets(findViewById(R.id.root), applyTop = true, applyBottom = true)

        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }
        phoneField = findViewById<FieldInputView>(R.id.field_phone).apply {
            fieldLabel = getString(R.string.login_field_phone)
            editText.hint = getString(R.string.login_phone_hint)
            editText.inputType = InputType.TYPE_CLASS_PHONE
        }
        codeField = findViewById<FieldInputView>(R.id.field_code).apply {
            fieldLabel = getString(R.string.login_field_code)
            editText.hint = getString(R.string.login_code_hint)
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        sendCodeButton = findViewById<TextView>(R.id.btn_send_code).apply { setOnClickListener { sendCode() } }
        findViewById<View>(R.id.tv_user_agreement).setOnClickListener {
            WebViewActivity.start(this, AppConfig.USER_AGREEMENT_URL, getString(R.string.user_agreement_title))
        }
        findViewById<View>(R.id.tv_privacy_policy).setOnClickListener {
            WebViewActivity.start(this, AppConfig.PRIVACY_POLICY_URL, getString(R.string.privacy_policy_title))
        }
        findViewById<View>(R.id.btn_login).setOnClickListener { login() }
    }

    /** 11 位、以 1 开头的手机号；否则提示并返回 null。 */
    private fun validPhone(): String? =
        phoneField.fieldValue.takeIf { PHONE.matches(it) } ?: run {
            toast(getString(R.string.login_phone_hint))
            null
        }

    private fun sendCode() {
        val phone = validPhone() ?: return
        lifecycleScope.launch {
            // A null result means call has already shown the error, so no success toast or
            // countdown follows.
            call { NetworkManager.postJson(ApiConfig.PATH_SEND_CODE, mapOf("phone" to phone)) } ?: return@launch
            toast(getString(R.string.login_code_sent))
            startCountdown()
        }
    }

    private fun startCountdown() {
        // Cancelling first means only one loop drives the button at a time; the job lives in
        // lifecycleScope, so it ends with the activity.
        countdown?.cancel()
        countdown = lifecycleScope.launch {
            sendCodeButton.isEnabled = false
            // Shows 60, 59, and so on down to 1 with a one second pause each, then re-enables the
            // button after about 60 seconds.
            for (seconds in RESEND_SECONDS downTo 1) {
                sendCodeButton.text = getString(R.string.login_countdown, seconds)
                delay(1000)
            }
            sendCodeButton.isEnabled = true
            sendCodeButton.setText(R.string.login_send_code)
        }
    }

    private fun login() {
        // The agreement check comes before the phone check, so an unticked box is the first
        // message shown.
        if (!findViewById<CheckBox>(R.id.cb_privacy).isChecked) {
            toast(getString(R.string.login_privacy_required))
            return
        }
        val phone = validPhone() ?: return
        val code = codeField.fieldValue
        // Only emptiness is checked here; whether the code is right is decided by the backend.
        if (code.isEmpty()) {
            toast(getString(R.string.login_code_hint))
            return
        }
        lifecycleScope.launch {
            val json = call { NetworkManager.postJson(ApiConfig.PATH_LOGIN, mapOf("phone" to phone, "code" to code)) }
                ?: return@launch
            // userId and token are read as strings from the response, while a missing nickname
            // becomes an empty string.
            UserPrefs.saveLogin(
                userId = json.get("userId").asString,
                token = json.get("token").asString,
                phone = phone,
                nickname = json.get("nickname")?.asString.orEmpty(),
            )
            // Every account's repository is emptied and reloads from the new account's keys on next access.
            LocalDataCleaner.clearAll(clearDisk = false)
            toast(getString(R.string.login_success_toast))
            // RESULT_OK is what makes AuthGuard run onLoginSucceeded and then the pending action.
            setResult(RESULT_OK)
            finish()
        }
    }

    /** 调用后端；失败时提示后端的说明并返回 null。 */
    private suspend fun <T> call(block: suspend () -> T): T? = try {
        block()
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation, e.g. when the activity is destroyed, is not
        // shown as an error toast.
        throw e
    } catch (e: Exception) {
        toast(e.message ?: e.javaClass.simpleName)
        null
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    companion object {
        // Must match the whole string: an 11-digit number starting with 1 passes, while a 12-digit
        // number or one starting with 2 fails.
        private val PHONE = Regex("1\\d{10}")
        private const val RESEND_SECONDS = 60

        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}
