/*
 * Hosts the five tab fragments in one container and switches between them by hiding and showing.
 * Each fragment is created on its first selection and found again by a tag built from its tab's
 * view id. The starting tab comes from saved state, then from EXTRA_OPEN_TAB if it names a real
 * tab, then from the default index in SettingsRepository. currentTabId is saved across recreation,
 * and a new intent can switch tabs on a running activity. The onboarding screen opens only on a
 * fresh launch while onboarding is not completed.
 */
package com.solnotro.kiddaily.ui.main

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.ui.growth.GrowthFragment
import com.solnotro.kiddaily.ui.home.HomeFragment
import com.solnotro.kiddaily.ui.mine.MineFragment
import com.solnotro.kiddaily.ui.onboarding.OnboardingActivity
import com.solnotro.kiddaily.ui.record.RecordsFragment
import com.solnotro.kiddaily.ui.solidfood.SolidFoodFragment
import com.solnotro.kiddaily.util.OnboardingPrefs
import com.solnotro.kiddaily.util.SystemBars

/**
 * 启动页与五个 Tab。首次启动先打开引导；默认 Tab 取自设置，[EXTRA_OPEN_TAB] 可指定 Tab。
 */
class MainActivity : AppCompatActivity() {

    /** 与设置里默认 Tab 的下标同序：首页、记录、成长、辅食（tab_album）、我的。 */
    private class Tab(val id: Int, val outlineIcon: Int, val filledIcon: Int, val create: () -> Fragment)

    /**
     * Order matters: tabs[index] turns the settings default index into a tab, so this list must
     * follow the same order as that setting.
     */
    private val tabs = listOf(
        Tab(R.id.tab_home, R.drawable.ic_tab_home_outline, R.drawable.ic_tab_home_filled) { HomeFragment() },
        Tab(R.id.tab_record, R.drawable.ic_tab_record_outline, R.drawable.ic_tab_record_filled) { RecordsFragment() },
        Tab(R.id.tab_growth, R.drawable.ic_tab_growth_outline, R.drawable.ic_tab_growth_filled) { GrowthFragment() },
        Tab(R.id.tab_album, R.drawable.ic_tab_album_outline, R.drawable.ic_tab_album_filled) { SolidFoodFragment() },
        Tab(R.id.tab_mine, R.drawable.ic_tab_mine_outline, R.drawable.ic_tab_mine_filled) { MineFragment() },
    )

    /**
     * 0 until the first selectTab call; after that it is always the id of one of the tabs.
     */
    private var currentTabId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_main)
        SystemBars.applySystemBarInsets(findViewById(R.id.bottom_nav_bar), applyBottom = true)
        SystemBars.applySystemBarInsets(findViewById(R.id.fragment_container), applyTop = true)
        tabs.forEach { tab -> findViewById<TextView>(tab.id).setOnClickListener { selectTab(tab.id) } }

        // Checking for null saved state keeps onboarding from opening again when the activity is
        // recreated.
        if (savedInstanceState == null && !OnboardingPrefs.isCompleted()) {
            startActivity(OnboardingActivity.createIntent(this))
        }
        // A saved id is used as is; an extra of 0 or an id that matches no tab falls through to
        // the settings default.
        selectTab(
            savedInstanceState?.getInt(KEY_TAB)
                ?: intent.getIntExtra(EXTRA_OPEN_TAB, 0).takeIf { id -> tabs.any { it.id == id } }
                ?: tabs[SettingsRepository.defaultTabIndex()].id,
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without the extra, currentTabId is passed and the current tab is reselected; an unknown
        // id leaves the tab unchanged.
        selectTab(intent.getIntExtra(EXTRA_OPEN_TAB, currentTabId))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTabId)
    }

    /** 切到 [tabId] 对应的 Tab；不是 Tab 的 id 时不动。 */
    fun selectTab(tabId: Int) {
        if (tabs.none { it.id == tabId }) return
        currentTabId = tabId
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { tab ->
            val tag = TAG_PREFIX + tab.id
            // Fragments the FragmentManager restores after recreation are found here by tag, so no
            // second copy is added.
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            when {
                tab.id != tabId -> fragment?.let { transaction.hide(it) }
                fragment == null -> transaction.add(R.id.fragment_container, tab.create(), tag)
                else -> transaction.show(fragment)
            }
            val selected = tab.id == tabId
            findViewById<TextView>(tab.id).apply {
                isSelected = selected
                setCompoundDrawablesWithIntrinsicBounds(0, if (selected) tab.filledIcon else tab.outlineIcon, 0, 0)
                val colorRes = if (selected) R.color.tab_selected else R.color.tab_unselected
                setTextColor(ContextCompat.getColor(context, colorRes))
            }
        }
        // commitNow applies the changes immediately, so the next selectTab finds a freshly added
        // fragment by its tag.
        transaction.commitNow()
    }

    companion object {
        const val EXTRA_OPEN_TAB = "extra_open_tab"
        private const val KEY_TAB = "current_tab"
        private const val TAG_PREFIX = "tab_"
    }
}
