/*
 * Runs an action at once when UserPrefs reports a login; otherwise it starts LoginActivity and
 * keeps the action until the result arrives. The launcher callback clears the pending action
 * first. On RESULT_OK it calls onLoginSucceeded before the action; any other result drops the
 * action.
 */
package com.solnotro.kiddaily.ui.login

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.util.UserPrefs

/**
 * 登录闸门：已登录时立刻执行动作，否则打开登录页，登录成功后再执行。
 * 须在界面创建前构造（它注册了登录页的结果回调）。
 */
class AuthGuard(
    caller: ActivityResultCaller,
    private val context: () -> Context,
    private val onLoginSucceeded: () -> Unit,
) {
    /**
     * Holds at most one action; a new launchLogin replaces any action not yet run.
     */
    private var pending: (() -> Unit)? = null

    private val loginLauncher =
        caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val action = pending
            pending = null
            if (result.resultCode == Activity.RESULT_OK) {
                onLoginSucceeded()
                action?.invoke()
            }
        }

    /**
     * With no afterLogin this clears any earlier pending action, so only the success callback runs
     * after login.
     */
    fun launchLogin(afterLogin: (() -> Unit)? = null) {
        pending = afterLogin
        loginLauncher.launch(LoginActivity.createIntent(context()))
    }

    fun requireLogin(action: () -> Unit) {
        if (isLoggedIn()) action() else launchLogin(action)
    }

    /** 操作因未登录或会话失效而失败：提示后去登录，登录成功再重试。 */
    fun onAuthRequired(retry: () -> Unit) {
        MaterialAlertDialogBuilder(context())
            .setTitle(R.string.auth_required_title)
            .setMessage(R.string.auth_required_message)
            .setPositiveButton(R.string.auth_required_go_login) { _, _ -> launchLogin(retry) }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    companion object {
        fun isLoggedIn(): Boolean = UserPrefs.isLoggedIn()
    }
}
