/*
 * Checks the start flow: a first start opens OnboardingActivity over MainActivity, finishing it
 * marks onboarding done, and later starts land on the saved default tab or the tab named in
 * EXTRA_OPEN_TAB.
 */
package com.solnotro.kiddaily

import android.view.View
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.ui.growth.GrowthFragment
import com.solnotro.kiddaily.ui.home.HomeFragment
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.ui.onboarding.OnboardingActivity
import com.solnotro.kiddaily.ui.record.RecordsFragment
import com.solnotro.kiddaily.util.OnboardingPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    /**
     * Fails unless exactly one fragment is visible, so it also checks that switching hides the
     * previous tab.
     */
    private fun visibleTab(main: MainActivity) =
        main.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun firstStartShowsOnboardingThenHome() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        // Two taps reach the last page, where the next button's text becomes the start label; a
        // third tap finishes.
        repeat(2) { onboarding.click(R.id.btn_onboard_next) }
        assertEquals(
            onboarding.getString(R.string.onboarding_start),
            onboarding.findViewById<android.widget.TextView>(R.id.btn_onboard_next).text,
        )
        onboarding.click(R.id.btn_onboard_next)
        assertTrue(onboarding.isFinishing && OnboardingPrefs.isCompleted())
        // The main activity built before onboarding shows the home tab once onboarding finishes.
        assertTrue(visibleTab(main) is HomeFragment)
        assertTrue(main.findViewById<View>(R.id.tab_home).isSelected)
    }

    @Test
    fun onboardingEndsOnSkipAndOnBack() {
        val skip = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        skip.click(R.id.btn_skip_onboarding)
        assertTrue(skip.isFinishing && OnboardingPrefs.isCompleted())

        val back = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        // Only finishing is checked here, not the completion flag.
        back.onBackPressedDispatcher.onBackPressed()
        assertTrue(back.isFinishing)
    }

    @Test
    fun secondStartOpensTheDefaultTabAndTabsSwitch() {
        OnboardingPrefs.markCompleted()
        // Index 2 maps to the growth tab, as the next assertion expects.
        SettingsRepository.setDefaultTabIndex(2)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No activity started means onboarding was skipped.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(visibleTab(main) is GrowthFragment)

        // Both selectTab and a click on a tab view switch fragments.
        main.selectTab(R.id.tab_record)
        assertTrue(visibleTab(main) is RecordsFragment)
        main.click(R.id.tab_home)
        assertTrue(visibleTab(main) is HomeFragment)
    }

    @Test
    fun openTabExtraSelectsThatTab() {
        OnboardingPrefs.markCompleted()
        // The extra carries the tab's view id rather than an index.
        val intent =
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra(MainActivity.EXTRA_OPEN_TAB, R.id.tab_record)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(visibleTab(main) is RecordsFragment)
    }
}
