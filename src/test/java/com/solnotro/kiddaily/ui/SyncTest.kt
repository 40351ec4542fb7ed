package com.solnotro.kiddaily.ui

import android.view.View
import android.widget.TextView
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.Backend
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.net.http.NetworkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class SyncTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aFailedRefreshShowsTheErrorStateAndRetries() {
        signIn()
        NetworkManager.init(app, Backend.standIn.baseUrl() + "missing/", false)
        val main = startMain()
        val state = main.findViewById<View>(R.id.page_state)
        waitUntil { state.visibility == View.VISIBLE }
        val error = state.findViewById<TextView>(R.id.tv_error).text
        assertTrue(error.startsWith(main.getString(R.string.state_error_title)))

        NetworkManager.init(app, Backend.standIn.baseUrl(), false)
        main.click(R.id.btn_action)
        waitUntil { state.visibility == View.GONE }
        // Only the successful retry leaves a HOME sync time; the failed MINE refresh below leaves
        // its own time null.
        assertNotNull(SyncCoordinator.lastSyncedAt(SyncCoordinator.SyncScope.HOME))
    }

    @Test
    fun mineReportsAFailedRefreshWithoutCoveringTheTab() {
        signIn()
        NetworkManager.init(app, Backend.standIn.baseUrl() + "missing/", false)
        val main = startMain().apply { selectTab(R.id.tab_mine) }
        waitUntil { ShadowToast.getTextOfLatestToast() == "not found" }
        assertNull(SyncCoordinator.lastSyncedAt(SyncCoordinator.SyncScope.MINE))
        val mine = main.supportFragmentManager.fragments.single { it.isVisible }.requireView()
        // The mine tab has no page_state view, so the failure shows only as the toast.
        assertEquals(null, mine.findViewById<View>(R.id.page_state))
    }
}
