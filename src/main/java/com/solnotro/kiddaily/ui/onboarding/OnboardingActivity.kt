/*
 * Shows a three-page swipeable introduction and records that it has been completed. onCreate sets
 * up the pager, a row of dot indicators and the skip, next and back controls. Each page change
 * goes through updateUi, which recolors the dots and swaps the button label. Every exit path
 * (skip, next on the last page, or back) ends in finishOnboarding, which marks completion, returns
 * RESULT_OK and closes the screen. The dots must exist before the first updateUi call, because
 * highlighting only walks views that are already in the container.
 */
package com.solnotro.kiddaily.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.util.OnboardingPrefs
import com.solnotro.kiddaily.util.SystemBars

class OnboardingActivity : AppCompatActivity() {

    private lateinit var pager: ViewPager2
    private lateinit var dotsContainer: LinearLayout
    private lateinit var nextButton: TextView

    /**
     * List order is page order; pages.lastIndex (2 here) decides when the button reads start and
     * when next finishes instead of advancing.
     */
    private val pages = listOf(
        OnboardingPagerAdapter.OnboardingPage(
            imageRes = R.drawable.img_onboard_rhythm,
            titleRes = R.string.onboarding_page1_title,
            subtitleRes = R.string.onboarding_page1_subtitle
        ),
        OnboardingPagerAdapter.OnboardingPage(
            imageRes = R.drawable.img_onboard_logbook,
            titleRes = R.string.onboarding_page2_title,
            subtitleRes = R.string.onboarding_page2_subtitle
        ),
        OnboardingPagerAdapter.OnboardingPage(
            imageRes = R.drawable.img_onboard_trends,
            titleRes = R.string.onboarding_page3_title,
            subtitleRes = R.string.onboarding_page3_subtitle
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_onboarding)

        val root = findViewById<View>(R.id.root_onboarding)
        SystemBars.applySystemBarInsets(root, true, true, true)

        pager = findViewById(R.id.pager_onboarding)
        dotsContainer = findViewById(R.id.ll_onboard_dots)
        nextButton = findViewById(R.id.btn_onboard_next)

        pager.adapter = OnboardingPagerAdapter(pages)
        // Built before updateUi(0), because highlightDot only touches existing children; in the
        // reverse order no dot would start highlighted.
        buildDots(pages.size)
        updateUi(0)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateUi(position)
            }
        })

        findViewById<TextView>(R.id.btn_skip_onboarding).setOnClickListener {
            finishOnboarding()
        }

        nextButton.setOnClickListener {
            // With three pages, next from index 1 moves to 2, and next from index 2 finishes.
            if (pager.currentItem < pages.lastIndex) {
                pager.currentItem = pager.currentItem + 1
            } else {
                finishOnboarding()
            }
        }

        // Back never steps to an earlier page; any back press completes onboarding exactly like
        // skip.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishOnboarding()
                }
            }
        )
    }

    /**
     * Skip, back and finishing all return the same RESULT_OK, so the caller cannot tell them
     * apart.
     */
    private fun finishOnboarding() {
        OnboardingPrefs.markCompleted()
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * For example, position 2 of three pages gives the onboarding_start label, and positions 0 and
     * 1 give onboarding_next.
     */
    private fun updateUi(position: Int) {
        highlightDot(position)
        nextButton.text = getString(
            if (position == pages.lastIndex) R.string.onboarding_start else R.string.onboarding_next
        )
    }

    private fun buildDots(count: Int) {
        // Clearing first keeps repeated calls from adding a second set of dots.
        dotsContainer.removeAllViews()
        val dotSize = resources.getDimensionPixelSize(R.dimen.onboard_dot_size)
        val dotGap = resources.getDimensionPixelSize(R.dimen.onboard_dot_gap)

        repeat(count) { index ->
            val dot = View(this)
            val params = LinearLayout.LayoutParams(dotSize, dotSize)
            // Only dots after the first get a start margin, so the gap appears between dots and
            // not before the row.
            params.marginStart = if (index == 0) 0 else dotGap
            dot.layoutParams = params
            dot.background = dotDrawable(active = false)
            dotsContainer.addView(dot)
        }
    }

    /**
     * Every dot gets a fresh background, so exactly one dot is active when selectedIndex is in
     * range and none is active otherwise.
     */
    private fun highlightDot(selectedIndex: Int) {
        for (index in 0 until dotsContainer.childCount) {
            dotsContainer.getChildAt(index).background = dotDrawable(index == selectedIndex)
        }
    }

    /**
     * A new drawable is created on each call, so no two dots share one drawable instance.
     */
    private fun dotDrawable(active: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(
                ContextCompat.getColor(
                    this@OnboardingActivity,
                    if (active) R.color.brand_primary else R.color.divider
                )
            )
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, OnboardingActivity::class.java)
    }
}
