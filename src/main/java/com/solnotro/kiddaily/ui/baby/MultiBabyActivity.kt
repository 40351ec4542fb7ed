/*
 * Shows every baby profile from BabyRepository as rows built in code inside a scrolling list, and
 * rebuilds that list from the repository on each resume and after each successful switch or
 * delete. Row taps go through switchTo and the delete button goes through confirmDelete, which
 * check login and then hand off to doSwitchTo or doDelete. Those launch a coroutine and branch on
 * the Result the repository returns. An auth-required failure is passed to onAuthRequired with a
 * callback that retries the action. Any other failure only shows a toast.
 */
package com.solnotro.kiddaily.ui.baby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.ui.base.AuthActivity
import com.solnotro.kiddaily.ui.login.AuthGuard
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.SystemBars
import kotlinx.coroutines.launch

/**
 * 多宝宝管理页：列出全部宝宝，支持切换和删除。
 *
 * - 未登录时切换或删除会先通过 [requireLogin] 要求登录，登录成功后继续原操作。
 * - 删除前会弹 [AlertDialog] 二次确认，且至少保留一个宝宝。
 */
class MultiBabyActivity : AuthActivity() {

    override val refreshScope: SyncCoordinator.SyncScope = SyncCoordinator.SyncScope.BABY

    /**
     * Assigned in onCreate, so render, which onResume calls, can use them safely after that.
     */
    private lateinit var listContainer: LinearLayout
    private lateinit var emptyContainer: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_multi_baby)
        // The top bar takes the status-bar inset and the bottom bar takes the navigation inset,
        // both as padding.
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true, asPadding = true)
        SystemBars.applySystemBarInsets(findViewById(R.id.bottom_bar), applyBottom = true, asPadding = true)

        listContainer = findViewById(R.id.ll_baby_list)
        emptyContainer = findViewById(R.id.ll_baby_empty)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_add).setOnClickListener {
            // BabyProfileActivity is only started from the login callback, so the add screen is
            // never opened while logged out.
            requireLogin {
                startActivity(BabyProfileActivity.createIntent(this))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rendering here rather than in onCreate means a baby added or changed on another screen
        // shows up on return.
        render()
    }

    private fun render() {
        // Without clearing first, every resume would append a second copy of all rows.
        listContainer.removeAllViews()
        val all = BabyRepository.all()
        val hasAny = all.isNotEmpty()
        listContainer.visibility = if (hasAny) View.VISIBLE else View.GONE
        emptyContainer.visibility = if (hasAny) View.GONE else View.VISIBLE
        all.forEachIndexed { index, baby ->
            if (index > 0) listContainer.addView(divider())
            listContainer.addView(buildRow(baby))
        }
    }

    private fun buildRow(baby: BabyProfile): View {
        val row = LayoutInflater.from(this).inflate(R.layout.item_multi_baby, listContainer, false)
        val tvName = row.findViewById<TextView>(R.id.tv_nickname)
        val tvDesc = row.findViewById<TextView>(R.id.tv_desc)
        val tvCurrent = row.findViewById<TextView>(R.id.tv_current)
        val ivAvatar = row.findViewById<ImageView>(R.id.iv_baby_avatar)
        tvName.text = baby.nickname
        // The description fills the format resource with the age text from the birth time and the
        // localized gender label.
        tvDesc.text = getString(
            R.string.multi_baby_desc,
            DateUtils.ageText(baby.birthTimeMs),
            genderText(baby),
        )
        // Only the current baby shows its marker; the flag comes from the profile, not from the
        // list position.
        tvCurrent.visibility = if (baby.isCurrent) View.VISIBLE else View.GONE
        // An empty path skips the Coil request, so the row keeps the image the layout defines.
        if (baby.avatarPath.isNotEmpty()) {
            val loader = Coil.imageLoader(ivAvatar.context)
            val request = ImageRequest.Builder(ivAvatar.context)
                .data(baby.avatarPath)
                .target(ivAvatar)
                .crossfade(true)
                .placeholder(R.drawable.ic_baby_avatar_placeholder)
                .error(R.drawable.ic_baby_avatar_placeholder)
                .build()
            loader.enqueue(request)
        }
        row.setOnClickListener { switchTo(baby) }
        row.findViewById<TextView>(R.id.btn_delete).setOnClickListener { confirmDelete(baby) }
        return row
    }

    private fun switchTo(baby: BabyProfile) {
        // Tapping the current baby does nothing, so no repository call or login prompt happens.
        if (baby.isCurrent) return
        if (!AuthGuard.isLoggedIn()) {
            requireLogin { doSwitchTo(baby) }
            return
        }
        doSwitchTo(baby)
    }

    private fun doSwitchTo(baby: BabyProfile) {
        lifecycleScope.launch {
            BabyRepository.switchTo(baby.id)
                .onSuccess {
                    Toast.makeText(
                        this@MultiBabyActivity,
                        getString(R.string.multi_baby_switched, baby.nickname),
                        Toast.LENGTH_SHORT,
                    ).show()
                    render()
                }
                .onFailure { err ->
                    if (AuthRequiredException.isAuthRequired(err)) {
                        // The retry goes through switchTo, not doSwitchTo, so the isCurrent and
                        // login checks run again after re-authentication.
                        onAuthRequired { switchTo(baby) }
                    } else {
                        Toast.makeText(
                            this@MultiBabyActivity,
                            R.string.multi_baby_switch_failed,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
        }
    }

    private fun confirmDelete(baby: BabyProfile) {
        // The count comes fresh from the repository, not from the rendered rows, and is checked
        // before any login prompt.
        if (BabyRepository.all().size <= 1) {
            Toast.makeText(this, R.string.multi_baby_keep_one, Toast.LENGTH_SHORT).show()
            return
        }
        if (!AuthGuard.isLoggedIn()) {
            // Re-entering confirmDelete after login repeats the count check and still shows the
            // dialog.
            requireLogin { confirmDelete(baby) }
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.multi_baby_delete_confirm_title)
            .setMessage(getString(R.string.multi_baby_delete_confirm_message, baby.nickname))
            .setPositiveButton(R.string.common_delete) { _, _ -> doDelete(baby) }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun doDelete(baby: BabyProfile) {
        lifecycleScope.launch {
            BabyRepository.delete(baby.id)
                .onSuccess {
                    Toast.makeText(
                        this@MultiBabyActivity,
                        R.string.multi_baby_deleted,
                        Toast.LENGTH_SHORT,
                    ).show()
                    render()
                }
                .onFailure { err ->
                    if (AuthRequiredException.isAuthRequired(err)) {
                        // The retry calls doDelete directly, so the user is not asked to confirm a
                        // second time after re-authenticating.
                        onAuthRequired { doDelete(baby) }
                    } else {
                        Toast.makeText(
                            this@MultiBabyActivity,
                            R.string.multi_baby_delete_failed,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
        }
    }

    /**
     * Gender codes map as 1 to boy and 2 to girl; any other value, such as 0, shows the unknown
     * label.
     */
    private fun genderText(baby: BabyProfile): String = getString(
        when (baby.gender) {
            1 -> R.string.gender_boy
            2 -> R.string.gender_girl
            else -> R.string.gender_unknown
        }
    )

    /**
     * Builds a full-width line whose height is the hairline dimension, placed between rows by
     * render.
     */
    private fun divider(): View = View(this).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.hairline_height),
        )
        setBackgroundColor(getColor(R.color.hairline_divider))
    }
}
