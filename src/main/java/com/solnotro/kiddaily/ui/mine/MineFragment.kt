/*
 * Drives the "mine" screen from one render pass: views are looked up once, click handlers and
 * static texts are wired, and then MineViewModel.state plus the solid food and album repository
 * flows are collected while the view is at least STARTED. Each emission from any of the three
 * redraws the whole screen from the view model's current state. Login text is not drawn by render;
 * refreshLoginState rebuilds it from UserPrefs on resume, after login, when the base class reports
 * no login, and after logout. The weekly switch writes to the view model and is redrawn from
 * state, with its listener detached during programmatic updates.
 */
package com.solnotro.kiddaily.ui.mine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.Coil
import coil.load
import coil.transform.CircleCropTransformation
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.config.AppConfig
import com.solnotro.kiddaily.data.repository.AlbumRepository
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.LocalDataCleaner
import com.solnotro.kiddaily.data.repository.SolidFoodRepository
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.ui.baby.BabyProfileActivity
import com.solnotro.kiddaily.ui.baby.MultiBabyActivity
import com.solnotro.kiddaily.ui.base.SyncFragment
import com.solnotro.kiddaily.ui.base.SyncViewModel
import com.solnotro.kiddaily.ui.common.SecondaryFragmentActivity
import com.solnotro.kiddaily.ui.handbook.VaccineListActivity
import com.solnotro.kiddaily.ui.help.HelpActivity
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.ui.milestone.MilestoneLibraryActivity
import com.solnotro.kiddaily.ui.settings.GeneralSettingsActivity
import com.solnotro.kiddaily.ui.webview.WebViewActivity
import com.solnotro.kiddaily.ui.widget.SectionHeaderView
import com.solnotro.kiddaily.ui.widget.TabPromoCard
import com.solnotro.kiddaily.util.UserPrefs
import kotlinx.coroutines.launch

/**
 * 我的页：登录状态、宝宝档案、标签、里程碑、设置与帮助。
 */
class MineFragment : SyncFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so state outlives view recreation while
     * the lateinit views below are rebound on each onViewCreated.
     */
    private val viewModel: MineViewModel by viewModels()

    /**
     * All lateinit views are assigned in bindViews; touching one before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lockTitleView: TextView
    private lateinit var lockLoginView: TextView
    private lateinit var lockLogoutView: TextView

    private lateinit var bookFilled: View
    private lateinit var bookEmpty: View
    private lateinit var bookAvatar: ImageView
    private lateinit var bookTitle: TextView
    private lateinit var bookMeta: TextView
    private lateinit var bookCount: TextView

    private lateinit var weeklySwitch: SwitchMaterial

    private lateinit var tagCountView: TextView
    private lateinit var tagChipGroup: ChipGroup
    private lateinit var tagsEmptyView: TextView
    private lateinit var tagsAddView: TextView
    private lateinit var firstBody: TextView
    private lateinit var firstEmpty: TextView
    private lateinit var shotBody: TextView
    private lateinit var versionView: TextView
    private lateinit var icpView: TextView

    /**
     * The base SyncFragment and this screen's rendering share this single view model instance.
     */
    override val syncViewModel: SyncViewModel get() = viewModel

    override val useBlockingStateOverlay: Boolean = false

    override val showGuestContent: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    /**
     * bindViews must run first because every later step reads the lateinit fields; observeState
     * runs last so the first render finds every view assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        bindHeaders(view)
        bindTabPromo(view)
        bindClicks(view)
        bindIcp()
        observeState()

    }

    /**
     * render never touches the lock card, so login text is recomputed here to pick up login or
     * logout done on other screens while this one was paused.
     */
    override fun onResume() {
        super.onResume()
        refreshLoginState()
    }

    private fun bindViews(view: View) {
        lockTitleView = view.findViewById(R.id.tv_lock_title)
        lockLoginView = view.findViewById(R.id.tv_lock_login)
        lockLogoutView = view.findViewById(R.id.tv_lock_logout)
        bookFilled = view.findViewById(R.id.ll_book_filled)
        bookEmpty = view.findViewById(R.id.ll_book_empty)
        bookAvatar = view.findViewById(R.id.iv_book_avatar)
        bookTitle = view.findViewById(R.id.tv_book_title)
        bookMeta = view.findViewById(R.id.tv_book_meta)
        bookCount = view.findViewById(R.id.tv_book_count)
        weeklySwitch = view.findViewById(R.id.switch_weekly)
        tagCountView = view.findViewById(R.id.tv_tag_count)
        tagChipGroup = view.findViewById(R.id.chip_group_tags)
        tagsEmptyView = view.findViewById(R.id.tv_tags_empty)
        tagsAddView = view.findViewById(R.id.btn_tags_add)
        firstBody = view.findViewById(R.id.tv_first_body)
        firstEmpty = view.findViewById(R.id.tv_first_empty)
        shotBody = view.findViewById(R.id.tv_shot_body)
        versionView = view.findViewById(R.id.tv_app_version)
        icpView = view.findViewById(R.id.tv_icp)
    }
    private fun bindHeaders(view: View) {
        view.findViewById<SectionHeaderView>(R.id.header_stash)
            .setTitle(getString(R.string.mine_stash_section))
    }

    /**
     * The promo card's action scrolls the page to the profile card.
     */
    private fun bindTabPromo(view: View) {
        val promo = view.findViewById<View>(R.id.tab_promo_card)
        TabPromoCard.bindImmersive(
            promo,
            R.drawable.img_tab_promo_mine,
            R.string.tab_promo_mine_title,
            R.string.tab_promo_mine_subtitle,
        ) {
            // 滚动到档案卡片
            val scroll = view.findViewById<NestedScrollView>(R.id.scroll_mine)
            val card = view.findViewById<View>(R.id.card_book)
            // post defers the scroll until after the pending layout pass, so card.top holds its
            // laid-out position instead of an unmeasured value.
            scroll.post { scroll.smoothScrollTo(0, card.top) }
        }
    }

    private fun bindClicks(view: View) {
        // Login is checked at click time, not from cached UI: logged in opens the logout
        // confirmation, otherwise login starts.
        view.findViewById<View>(R.id.card_lock).setOnClickListener {
            if (UserPrefs.isLoggedIn()) {
                showLogoutConfirm()
            } else {
                goLogin()
            }
        }
        lockLogoutView.setOnClickListener { showLogoutConfirm() }
        view.findViewById<View>(R.id.btn_edit_profile).setOnClickListener {
            openBabyProfile()
        }
        view.findViewById<View>(R.id.btn_multi_baby).setOnClickListener {
            openMultiBaby()
        }
        view.findViewById<View>(R.id.btn_open_book).setOnClickListener {
            openNewBook()
        }
        // renderWeeklySwitch swaps this listener out and back in; both versions must forward to
        // setNotifyWeekly the same way.
        weeklySwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.setNotifyWeekly(checked)
        }
        // The safe cast makes the click do nothing when the host is not MainActivity.
        view.findViewById<View>(R.id.card_solid_food).setOnClickListener {
            (activity as? MainActivity)?.selectTab(R.id.tab_album)
        }
        view.findViewById<View>(R.id.card_album_entry).setOnClickListener {
            startActivity(SecondaryFragmentActivity.albumIntent(requireContext()))
        }
        view.findViewById<View>(R.id.card_tags).setOnClickListener {
            openTagManager()
        }
        tagsAddView.setOnClickListener { openTagManager() }
        view.findViewById<View>(R.id.card_first).setOnClickListener {
            openMilestoneLibrary()
        }
        view.findViewById<View>(R.id.card_shot).visibility = View.GONE
        view.findViewById<View>(R.id.btn_help).setOnClickListener {
            openHelp()
        }
        view.findViewById<View>(R.id.btn_write).setOnClickListener {
            sendMail(getString(R.string.mine_write_letter_subject))
        }
        view.findViewById<View>(R.id.chip_changelog).setOnClickListener { showChangelog() }
        view.findViewById<View>(R.id.chip_about).setOnClickListener { showAbout() }
        view.findViewById<View>(R.id.chip_privacy).setOnClickListener {
            WebViewActivity.start(
                requireContext(),
                "https://app.maker.example/agreement/YOUR_APP_ID/privacy",
                getString(R.string.privacy_policy_title),
            )
        }
        view.findViewById<View>(R.id.chip_agreement).setOnClickListener {
            WebViewActivity.start(
                requireContext(),
                "https://app.maker.example/agreement/YOUR_APP_ID/user",
                getString(R.string.user_agreement_title),
            )
        }
        view.findViewById<View>(R.id.chip_default_tab).setOnClickListener {
            openGeneralSettings()
        }
        view.findViewById<View>(R.id.chip_cache).setOnClickListener { clearCache() }
    }

    /**
     * A blank or whitespace-only filing number hides its line; otherwise the trimmed value is
     * formatted into mine_icp. The version line is always set.
     */
    private fun bindIcp() {
        val icp = AppConfig.ICP_FILING_NUMBER.trim()
        if (icp.isEmpty()) {
            icpView.visibility = View.GONE
        } else {
            icpView.visibility = View.VISIBLE
            icpView.text = getString(R.string.mine_icp, icp)
        }
        versionView.text = getString(R.string.mine_version_line, AppConfig.APP_VERSION_NAME)
    }
    /**
     * repeatOnLifecycle cancels all three collectors when the view drops below STARTED and
     * restarts them on return. The repository collectors ignore their emitted values and re-render
     * with viewModel.state.value, e.g. a new album photo reruns render with unchanged state so
     * only the counts change.
     */
    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { SolidFoodRepository.items.collect { render(viewModel.state.value) } }
                launch { AlbumRepository.photos.collect { render(viewModel.state.value) } }
                viewModel.state.collect { render(it) }
            }
        }
    }

    override fun onRefreshError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onNotLoggedIn() {
        refreshLoginState()
    }

    /**
     * The solid food and album counts are read straight from the repositories, not from state.
     * They refresh when state emits something and whenever either repository changes.
     */
    private fun render(state: MineViewModel.MineState) {
        // Safe calls skip a line when the view or id is missing. The text formats tried count
        // against preset total, e.g. 3 tried of 20 preset.
        view?.findViewById<TextView>(R.id.tv_mine_solid_progress)?.text =
            getString(
                R.string.mine_solid_food_progress,
                SolidFoodRepository.triedCount(),
                SolidFoodRepository.presetTotal(),
            )
        // The album count is the size of the full list from AlbumRepository.allPhotos(), read
        // fresh on every render.
        view?.findViewById<TextView>(R.id.tv_mine_album_count)?.text =
            getString(R.string.mine_album_entry_count, AlbumRepository.allPhotos().size)

        renderBook(state)
        renderTags(state)
        renderFirst(state)
        renderShot(state)
        renderWeeklySwitch(state.notifyWeekly)
    }

    /**
     * A null baby shows the empty block and returns early; the filled texts keep their old values
     * but stay hidden.
     */
    private fun renderBook(state: MineViewModel.MineState) {
        val profile = state.baby
        if (profile == null) {
            bookFilled.visibility = View.GONE
            bookEmpty.visibility = View.VISIBLE
            return
        }

        bookFilled.visibility = View.VISIBLE
        bookEmpty.visibility = View.GONE
        bookTitle.text = getString(R.string.cover_book_title, profile.nickname)
        bookMeta.text = getString(R.string.mine_book_meta, state.ageMonths, state.daysWithBaby)
        bookCount.text = getString(R.string.mine_book_count, state.babyCount)

        // An empty avatarPath skips Coil and sets the placeholder directly; otherwise Coil loads
        // the path with a circle crop and shows the same placeholder while loading and on error.
        if (profile.avatarPath.isNotEmpty()) {
            bookAvatar.load(profile.avatarPath) {
                crossfade(true)
                transformations(CircleCropTransformation())
                placeholder(R.drawable.ic_baby_avatar_placeholder)
                error(R.drawable.ic_baby_avatar_placeholder)
            }
        } else {
            bookAvatar.setImageResource(R.drawable.ic_baby_avatar_placeholder)
        }
    }

    /**
     * With tags, the chips and count show and the empty text and add button hide; with none it is
     * the reverse, and the count text is left unchanged while hidden.
     */
    private fun renderTags(state: MineViewModel.MineState) {
        val tags = state.tags
        val hasTags = tags.isNotEmpty()
        tagChipGroup.visibility = if (hasTags) View.VISIBLE else View.GONE
        tagsEmptyView.visibility = if (hasTags) View.GONE else View.VISIBLE
        tagsAddView.visibility = if (hasTags) View.GONE else View.VISIBLE
        tagCountView.visibility = if (hasTags) View.VISIBLE else View.GONE
        if (hasTags) {
            tagCountView.text = getString(R.string.mine_tag_count, tags.size)
        }

        // Chips are rebuilt from scratch on every render, so repeated renders never pile up
        // duplicates.
        tagChipGroup.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        // Only the first TAG_PREVIEW_LIMIT names become chips while the count uses the full size,
        // e.g. 9 tags show 6 chips and a count of 9.
        tags.take(TAG_PREVIEW_LIMIT).forEach { name ->
            val chip = inflater.inflate(R.layout.item_tag_chip, tagChipGroup, false) as Chip
            chip.text = name
            // Chips are display-only; a non-clickable chip does not consume the touch, so taps
            // fall through to the tags card.
            chip.isCheckable = false
            chip.isClickable = false
            chip.isFocusable = false
            tagChipGroup.addView(chip)
        }
    }

    private fun renderFirst(state: MineViewModel.MineState) {
        val milestone = state.latestMilestone
        if (milestone == null) {
            firstBody.visibility = View.GONE
            firstEmpty.visibility = View.VISIBLE
            return
        }

        firstEmpty.visibility = View.GONE
        firstBody.visibility = View.VISIBLE
        // A blank ageText falls back to ageMonths formatted with mine_first_months, e.g. ageMonths
        // 8 goes into that template.
        val age = milestone.ageText.ifBlank {
            getString(R.string.mine_first_months, milestone.ageMonths)
        }
        firstBody.text = getString(R.string.mine_first_detail, milestone.title, age)
    }

    private fun renderShot(state: MineViewModel.MineState) {
        // Branch order matters: without a baby the profile prompt wins even if a vaccine name
        // exists; then a null name shows the none text; otherwise the name is combined with the
        // due or later wording chosen by nextVaccineDue.
        shotBody.text = when {
            !state.hasBaby -> getString(R.string.mine_shot_need_profile)
            state.nextVaccineName == null -> getString(R.string.mine_shot_none)
            else -> getString(
                R.string.mine_shot_line,
                state.nextVaccineName,
                getString(if (state.nextVaccineDue) R.string.mine_shot_due else R.string.mine_shot_later),
            )
        }
    }

    private fun renderWeeklySwitch(checked: Boolean) {
        // The early return skips redundant sets. Detaching the listener keeps a state-driven
        // change from calling setNotifyWeekly and writing the same value back to the view model.
        if (weeklySwitch.isChecked == checked) return
        // 暂时移除监听，避免程序化设置触发回调
        weeklySwitch.setOnCheckedChangeListener(null)
        weeklySwitch.isChecked = checked
        weeklySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setNotifyWeekly(isChecked)
        }
    }

    /**
     * The isAdded guard covers calls arriving through base class callbacks while the fragment is
     * not attached. The logged-in title joins nickname and masked phone with " · ", or shows the
     * masked phone alone when the nickname is empty.
     */
    private fun refreshLoginState() {
        if (!isAdded) return
        if (UserPrefs.isLoggedIn()) {
            val phone = UserPrefs.maskPhone(UserPrefs.userPhone)
            val nick = UserPrefs.nickname
            lockTitleView.text = if (nick.isNotEmpty()) "$nick · $phone" else phone
            lockLoginView.visibility = View.GONE
            lockLogoutView.visibility = View.VISIBLE
        } else {
            lockTitleView.text = getString(R.string.mine_not_logged_in)
            lockLoginView.text = getString(R.string.mine_login_now)
            lockLoginView.visibility = View.VISIBLE
            lockLogoutView.visibility = View.GONE
        }
    }

    private fun goLogin() {
        launchLogin()
    }

    /**
     * super runs first so the base class handles the login before the lock card text is rebuilt.
     */
    override fun onLoginSucceeded() {
        super.onLoginSucceeded()
        refreshLoginState()
    }

    /**
     * Local data, user prefs and sync state are reset in that order before the UI refresh, so
     * refreshLoginState reads UserPrefs after the clear and shows the logged-out text.
     */
    private fun logout() {
        LocalDataCleaner.clearAll()
        UserPrefs.clear()
        SyncCoordinator.resetState()
        refreshLoginState()
        Toast.makeText(requireContext(), R.string.mine_logout_done, Toast.LENGTH_SHORT).show()
    }

    private fun showLogoutConfirm() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.mine_logout_confirm_title)
            .setMessage(R.string.mine_logout_confirm_message)
            .setPositiveButton(R.string.common_confirm) { _, _ -> logout() }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * Passing the current id opens the profile screen on the existing baby; openNewBook calls the
     * same factory without an id.
     */
    private fun openBabyProfile() {
        val babyId = BabyRepository.currentId()
        startActivity(BabyProfileActivity.createIntent(requireContext(), babyId))
    }

    private fun openNewBook() {
        startActivity(BabyProfileActivity.createIntent(requireContext()))
    }

    /**
     * With zero or one profile there is nothing to pick, so MultiBabyActivity opens directly. With
     * two or more, a chooser lists nicknames in BabyRepository.all() order, and the index `which`
     * maps back into that same list.
     */
    private fun openMultiBaby() {
        val profiles = BabyRepository.all()
        if (profiles.size <= 1) {
            startActivity(Intent(requireContext(), MultiBabyActivity::class.java))
            return
        }
        val names = profiles.map { it.nickname }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.home_baby_switch)
            .setItems(names) { _, which ->
                val target = profiles[which]
                // switchTo returns a Result handled by onSuccess/onFailure; the coroutine is tied
                // to the view lifecycle, so if the view is destroyed before it finishes, neither
                // toast is shown.
                viewLifecycleOwner.lifecycleScope.launch {
                    BabyRepository.switchTo(target.id)
                        .onSuccess {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.multi_baby_switched, target.nickname),
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                        .onFailure {
                            Toast.makeText(
                                requireContext(),
                                R.string.multi_baby_switch_failed,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                }
            }
            .setNeutralButton(R.string.multi_baby_manage) { _, _ ->
                startActivity(Intent(requireContext(), MultiBabyActivity::class.java))
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun openTagManager() {
        startActivity(Intent(requireContext(), TagManagerActivity::class.java))
    }

    private fun openMilestoneLibrary() {
        startActivity(Intent(requireContext(), MilestoneLibraryActivity::class.java))
    }

    private fun openVaccineList() {
        startActivity(Intent(requireContext(), VaccineListActivity::class.java))
    }

    private fun openHelp() {
        startActivity(Intent(requireContext(), HelpActivity::class.java))
    }

    private fun openGeneralSettings() {
        startActivity(Intent(requireContext(), GeneralSettingsActivity::class.java))
    }

    private fun showChangelog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.mine_changelog)
            .setMessage(R.string.mine_changelog_message)
            .setPositiveButton(R.string.common_confirm, null)
            .show()
    }

    /**
     * The two about templates differ in arguments: the no-filing version gets only the app version
     * as its first argument, while the other also receives the trimmed filing number.
     */
    private fun showAbout() {
        val icp = AppConfig.ICP_FILING_NUMBER.trim()
        val message = if (icp.isEmpty()) {
            getString(
                R.string.mine_about_message_no_icp,
                AppConfig.APP_VERSION_NAME,
                "",
            )
        } else {
            getString(
                R.string.mine_about_message,
                AppConfig.APP_VERSION_NAME,
                icp,
                "",
            )
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.mine_about)
            .setMessage(message)
            .setPositiveButton(R.string.common_confirm, null)
            .show()
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits handlers to email apps and sets only a subject.
     * When no app can handle it, ActivityNotFoundException is caught and a toast is shown instead
     * of crashing.
     */
    private fun sendMail(subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The application context reaches Coil's process-wide image loader. Its memory and disk caches
     * are nullable, and the safe calls skip whichever is not configured.
     */
    private fun clearCache() {
        val ctx = requireContext().applicationContext
        Coil.imageLoader(ctx).memoryCache?.clear()
        Coil.imageLoader(ctx).diskCache?.clear()
        Toast.makeText(requireContext(), R.string.mine_cache_cleared, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Caps the chips shown in the tag preview; the count text still reports the full number of
         * tags.
         */
        private const val TAG_PREVIEW_LIMIT = 6
    }
}
