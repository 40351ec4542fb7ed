/*
 * Shows the tags from SettingsRepository, adds typed tags, and deletes custom ones. Each add or
 * delete calls render, which clears the list and rebuilds every row. Tags that appear in
 * SeedData's default tags are labelled preset and get no click handler. All other tags are
 * labelled custom and are removed on tap. The screen does not observe repository flows, so the
 * list refreshes only through these explicit render calls.
 */
package com.solnotro.kiddaily.ui.mine

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.data.repository.SettingsRepository
import com.solnotro.kiddaily.ui.base.AuthActivity
import com.solnotro.kiddaily.util.SystemBars

/** 标签管理：查看 / 新增 / 删除自定义标签（默认预设不可删）。 */
class TagManagerActivity : AuthActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_tag_manager)
        // Edge-to-edge draws content under the status bar, so the top bar gets the top inset as
        // padding to stay clear of it.
        SystemBars.applySystemBarInsets(findViewById<View>(R.id.top_bar), applyTop = true)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_add_tag).setOnClickListener { addTag() }
        render()
    }

    private fun addTag() {
        val et = findViewById<EditText>(R.id.et_tag)
        val value = et.text?.toString().orEmpty()
        // Empty or whitespace-only input is ignored with no toast. Other input is passed on
        // exactly as typed, without trimming.
        if (value.isBlank()) return
        SettingsRepository.addTag(value)
        et.setText("")
        Toast.makeText(this, R.string.tag_manager_added, Toast.LENGTH_SHORT).show()
        render()
    }

    private fun render() {
        // Clearing first keeps repeated renders from stacking duplicate rows.
        val list = findViewById<LinearLayout>(R.id.ll_tags).apply { removeAllViews() }
        // 已知预设集合（不可删）。
        val presetSet = SeedData.defaultTags().toSet()
        val tags = SettingsRepository.allTags()
        // With no tags, a single caption row replaces the list and the loop is skipped.
        if (tags.isEmpty()) {
            list.addView(TextView(this).apply {
                setText(R.string.tag_manager_empty)
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
            })
            return
        }
        tags.forEach { tag ->
            val isPreset = tag in presetSet
            val row = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                minHeight = resources.getDimensionPixelSize(R.dimen.row_min_height)
                gravity = Gravity.CENTER_VERTICAL
                // For a preset tag "sleep", the row reads as the preset label string, then " ·
                // sleep".
                text = if (isPreset) getString(R.string.tag_manager_preset) + " · " + tag
                       else getString(R.string.tag_manager_custom) + " · " + tag
                setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
                // Preset rows get no listener, so tapping one does nothing.
                if (!isPreset) setOnClickListener {
                    // 只有自定义标签可删。
                    SettingsRepository.removeTag(tag)
                    Toast.makeText(this@TagManagerActivity, R.string.tag_manager_deleted, Toast.LENGTH_SHORT).show()
                    // Re-rendering drops this row and rebuilds the list from the updated tag list.
                    render()
                }
            }
            list.addView(row)
        }
    }
}
