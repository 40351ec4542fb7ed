/*
 * Base for tab fragments that load data from the remote side. onViewCreated optionally adds a
 * page-state overlay on top of the view, collects syncViewModel.syncState while the view is
 * started, and asks for a remote refresh. Each state becomes overlay content or a call to the
 * onNotLoggedIn and onRefreshError hooks. Login gating goes through an AuthGuard whose success
 * callback is onLoginSucceeded. Record edits started by launchRecordEdit trigger a refresh when
 * they return RESULT_OK.
 */
package com.solnotro.kiddaily.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.ui.login.AuthGuard
import kotlinx.coroutines.launch

/**
 * 主 Tab 页的基类：进入时向远端刷新（[syncViewModel]），按刷新结果显示页面状态层，
 * 并提供登录闸门。
 */
abstract class SyncFragment : Fragment() {

    abstract val syncViewModel: SyncViewModel

    /** 刷新失败时用状态层盖住内容；为 false 时交给 [onRefreshError]。 */
    open val useBlockingStateOverlay: Boolean = true

    /** 未登录时照常显示内容；为 false 且用状态层时，盖上「未登录」状态。 */
    open val showGuestContent: Boolean = true

    /**
     * Non-null only when useBlockingStateOverlay was true at onViewCreated; each overlay method
     * does nothing without it.
     */
    private var pageState: View? = null

    /**
     * Built in a field initializer so its result launcher is registered before the fragment is
     * created; the context lambda is evaluated only when the guard needs it.
     */
    private val authGuard = AuthGuard(this, { requireContext() }) { onLoginSucceeded() }

    private val recordEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) syncViewModel.refreshRemote()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useBlockingStateOverlay) {
            // The root view must be a ViewGroup; the overlay is added last so it draws over the
            // content.
            pageState = LayoutInflater.from(view.context).inflate(R.layout.view_page_state, view as ViewGroup, false)
                .also { view.addView(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the latest state is
            // rendered again after the page comes back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                syncViewModel.syncState.collect { renderSyncState(it) }
            }
        }
        syncViewModel.refreshRemote()
    }

    private fun renderSyncState(state: SyncCoordinator.SyncState) {
        // NOT_LOGGED_IN always calls onNotLoggedIn first; FAILED goes to onRefreshError only when
        // there is no overlay; every other state hides the overlay.
        when (state) {
            is SyncCoordinator.SyncState.NOT_LOGGED_IN -> {
                onNotLoggedIn()
                if (showGuestContent) hidePageState()
                else showPageState(
                    getString(R.string.state_not_logged_in_title) + "\n" +
                        getString(R.string.state_not_logged_in_message),
                    R.string.state_go_login,
                ) { launchLogin() }
            }
            is SyncCoordinator.SyncState.FAILED ->
                if (pageState == null) onRefreshError(state.message)
                else showPageState(getString(R.string.state_error_title) + "\n" + state.message, R.string.state_retry) {
                    syncViewModel.refreshRemote()
                }
            else -> hidePageState()
        }
    }

    private fun showPageState(text: String, actionRes: Int, action: () -> Unit) {
        val overlay = pageState ?: return
        overlay.visibility = View.VISIBLE
        overlay.findViewById<TextView>(R.id.tv_error).text = text
        overlay.findViewById<TextView>(R.id.btn_action).apply {
            setText(actionRes)
            setOnClickListener { action() }
        }
        // The secondary button only dismisses the overlay, uncovering whatever content lies
        // beneath it.
        overlay.findViewById<TextView>(R.id.btn_action_secondary).setOnClickListener { hidePageState() }
    }

    private fun hidePageState() {
        pageState?.visibility = View.GONE
    }

    open fun onRefreshError(message: String) = Unit

    open fun onNotLoggedIn() = Unit

    /** 登录成功后（在待执行的动作之前）调用；默认重新刷新。 */
    open fun onLoginSucceeded() {
        syncViewModel.refreshRemote()
    }

    fun launchLogin() = authGuard.launchLogin()

    fun requireLogin(action: () -> Unit) = authGuard.requireLogin(action)

    fun onAuthRequired(retry: () -> Unit) = authGuard.onAuthRequired(retry)

    /** 打开记录编辑页；保存后刷新。 */
    fun launchRecordEdit(intent: Intent) = recordEditLauncher.launch(intent)
}
