/*
 * Gives each subclass one AuthGuard for gating actions behind login and for handling auth
 * failures. After a login succeeds, it refreshes refreshScope in lifecycleScope when the subclass
 * sets one.
 */
package com.solnotro.kiddaily.ui.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.ui.login.AuthGuard
import kotlinx.coroutines.launch

/** 需要登录才能做部分操作的页面；登录成功后刷新 [refreshScope]（若有）。 */
abstract class AuthActivity : AppCompatActivity() {

    open val refreshScope: SyncCoordinator.SyncScope? = null

    private val authGuard = AuthGuard(this, { this }) {
        refreshScope?.let { scope -> lifecycleScope.launch { SyncCoordinator.refreshFor(scope) } }
    }

    fun requireLogin(action: () -> Unit) = authGuard.requireLogin(action)

    fun onAuthRequired(retry: () -> Unit) = authGuard.onAuthRequired(retry)
}
