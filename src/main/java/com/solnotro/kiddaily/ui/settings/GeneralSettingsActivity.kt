/*
 * Builds a general settings screen by adding SettingRowView rows in code to three SettingGroupView
 * containers taken from the layout. Most rows only display fixed text, and only the default-tab
 * row responds to taps. Tapping it opens a single-choice dialog that saves the chosen index to
 * SettingsRepository and rebinds that same row. The build calls in onCreate must run after
 * setContentView because they look up their groups by id. defaultTabRow is assigned in
 * buildDefaultGroup before any tap can reach pickDefaultTab.
 */
package com.solnotro.kiddaily.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.config.AppConfig
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.ui.widget.SettingGroupView
import com.solnotro.kiddaily.ui.widget.SettingRowView
import com.solnotro.kiddaily.util.SystemBars

/**
 * 通用设置页：外观、默认进入、关于三组。
 */
class GeneralSettingsActivity : AppCompatActivity() {

    /**
     * Holds the default-tab row so pickDefaultTab can rebind its description in place after a
     * choice, without rebuilding the group.
     */
    private lateinit var defaultTabRow: SettingRowView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_general_settings)
        SystemBars.applySystemBarInsets(findViewById<View>(R.id.top_bar), true, false, true)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        buildAppearanceGroup()
        buildDefaultGroup()
        buildAboutGroup()
    }

    private fun buildAppearanceGroup() {
        val group = findViewById<SettingGroupView>(R.id.group_appearance)
        group.setGroupTitle(getString(R.string.general_group_appearance))
        group.addRow(
            lockedRow(
                getString(R.string.general_theme),
                getString(R.string.general_theme_value),
                getString(R.string.general_theme_desc)
            )
        )
        group.addRow(
            lockedRow(
                getString(R.string.general_language),
                getString(R.string.general_language_value),
                getString(R.string.general_language_desc)
            )
        )
    }

    private fun buildDefaultGroup() {
        val group = findViewById<SettingGroupView>(R.id.group_default)
        group.setGroupTitle(getString(R.string.general_group_default))
        // The stored index is used directly as a position in TAB_LABEL_RES, so it must be in 0..4.
        // For example, a stored 1 shows the tab_record label in the description.
        defaultTabRow = SettingRowView(this).apply {
            bindWithIcon(
                R.drawable.ic_mine_settings,
                R.color.brand_primary,
                getString(R.string.general_default_tab),
                getString(
                    R.string.general_default_tab_desc,
                    getString(TAB_LABEL_RES[SettingsRepository.defaultTabIndex()])
                )
            )
            setOnClickListener { pickDefaultTab() }
        }
        group.addRow(defaultTabRow)
    }

    private fun buildAboutGroup() {
        val group = findViewById<SettingGroupView>(R.id.group_about)
        group.setGroupTitle(getString(R.string.general_group_about))
        group.addRow(
            lockedRow(
                getString(R.string.general_version),
                AppConfig.APP_VERSION_NAME,
                getString(R.string.general_version_desc, AppConfig.APP_VERSION_NAME)
            )
        )
    }

    /**
     * Joins value and description with " · ", so a value "A" and description "B" show as "A · B".
     * The arrow is hidden and clicks are disabled so the row reads as fixed information.
     */
    private fun lockedRow(title: String, value: String, desc: String): SettingRowView {
        return SettingRowView(this).apply {
            bindWithIcon(R.drawable.ic_mine_settings, R.color.brand_primary, title, "$value · $desc")
            hideArrow()
            isClickable = false
        }
    }

    /**
     * The dialog opens with the stored index preselected. Picking an item, even the current one,
     * saves it first and then rebinds the row with the same icon and title so the row shows the
     * new label. Cancel closes the dialog without writing anything.
     */
    private fun pickDefaultTab() {
        val current = SettingsRepository.defaultTabIndex()
        val items = TAB_LABEL_RES.map { getString(it) }.toTypedArray()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.general_default_tab)
            .setSingleChoiceItems(items, current) { dialog, which ->
                SettingsRepository.setDefaultTabIndex(which)
                defaultTabRow.bindWithIcon(
                    R.drawable.ic_mine_settings,
                    R.color.brand_primary,
                    getString(R.string.general_default_tab),
                    getString(R.string.general_default_tab_desc, getString(TAB_LABEL_RES[which]))
                )
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private companion object {

        /**
         * Array order is the mapping between a saved index and its label, from 0 for home to 4 for
         * mine, and it is also the order of the dialog items. Reordering the array changes what
         * previously saved indices mean.
         */
        val TAB_LABEL_RES = intArrayOf(
            R.string.tab_home,
            R.string.tab_record,
            R.string.tab_growth,
            R.string.tab_album,
            R.string.tab_mine
        )
    }
}
