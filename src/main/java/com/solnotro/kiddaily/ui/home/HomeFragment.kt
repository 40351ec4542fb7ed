/*
 * Home screen that inflates fragment_home and wires every section's click handlers once in
 * onViewCreated. It then collects HomeViewModel state and the footprint repository's items while
 * the view is at least STARTED, and redraws the capsules, today's record lines, the baby cover,
 * the week sticker row and the daily tip on each emission. Actions that open editors or switch
 * baby go through requireLogin from SyncFragment first. The footprint list is redrawn from three
 * places: the initial bind, each emission of FootprintRepository.items, and an OK result from the
 * footprint editor.
 */
package com.solnotro.kiddaily.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.FootprintRepository
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.ui.baby.BabyProfileActivity
import com.solnotro.kiddaily.ui.base.SyncFragment
import com.solnotro.kiddaily.ui.base.SyncViewModel
import com.solnotro.kiddaily.ui.common.SecondaryFragmentActivity
import com.solnotro.kiddaily.ui.footprint.FootprintDetailActivity
import com.solnotro.kiddaily.ui.footprint.FootprintEditActivity
import com.solnotro.kiddaily.ui.login.AuthGuard
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.ui.record.RecordEditActivity
import com.solnotro.kiddaily.ui.widget.RecordTypePickerSheet
import com.solnotro.kiddaily.ui.widget.SectionHeaderView
import com.solnotro.kiddaily.ui.widget.TabPromoCard
import com.solnotro.kiddaily.util.DateUtils
import kotlinx.coroutines.launch

class HomeFragment : SyncFragment() {

    /**
     * Scoped to this fragment and also handed to the base class through syncViewModel.
     */
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Both sticker views are assigned in onViewCreated before observeState starts, because every
     * render reaches renderStickers; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stickerContainer: LinearLayout
    private lateinit var stickerScrollView: HorizontalScrollView

    /**
     * Day the user last tapped in the sticker row, starting at today's midnight. It is held on the
     * fragment and not in the saved-state bundle, so a recreated fragment starts again at today.
     */
    private var selectedStickerDayMs: Long = DateUtils.startOfDay(System.currentTimeMillis())

    override val syncViewModel: SyncViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home, container, false)

    /**
     * The bind calls only set listeners and static text; observeState must stay last so that the
     * sticker fields and dailyTipView exist before the first render.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeaders(view)
        bindTabPromo(view)
        bindCapsules(view)
        bindFootprints(view)
        bindCover(view)
        bindToday(view)
        bindTip(view)
        stickerContainer = view.findViewById(R.id.ll_week_stickers)
        stickerScrollView = view.findViewById(R.id.scroll_week_stickers)
        observeState()
    }

    private fun bindHeaders(view: View) {
        view.findViewById<SectionHeaderView>(R.id.header_status).setTitle(getString(R.string.cover_today_title))
        view.findViewById<SectionHeaderView>(R.id.header_rhythm).setTitle(getString(R.string.cover_week_stickers))
        view.findViewById<SectionHeaderView>(R.id.header_knowledge).apply {
            setTitle(getString(R.string.home_section_knowledge))
            setOnClickListener { startActivity(SecondaryFragmentActivity.handbookIntent(requireContext())) }
        }
    }

    /**
     * The promo card's action scrolls scroll_home to card_today's top offset within its parent,
     * and does nothing if either view is missing from the layout.
     */
    private fun bindTabPromo(view: View) {
        TabPromoCard.bindImmersive(
            root = view.findViewById(R.id.tab_promo_card),
            imageRes = R.drawable.img_tab_promo_home,
            titleRes = R.string.tab_promo_home_title,
            subtitleRes = R.string.tab_promo_home_subtitle
        ) {
            view.findViewById<View>(R.id.card_today)?.let { target ->
                view.findViewById<NestedScrollView>(R.id.scroll_home)?.smoothScrollTo(0, target.top)
            }
        }
    }

    /**
     * Both capsule buttons depend on the host: the see-all button does nothing when the activity
     * is not a MainActivity.
     */
    private fun bindCapsules(view: View) {
        view.findViewById<TextView>(R.id.btn_write_today).setOnClickListener {
            openRecordEditor(RecordType.DIARY)
        }
        view.findViewById<TextView>(R.id.btn_see_all_records).setOnClickListener {
            (activity as? MainActivity)?.selectTab(R.id.tab_record)
        }
    }

    /**
     * The header and drop button are looked up with null-safe calls, so a layout without them just
     * skips that wiring; the drop button goes through footprintLauncher so a saved footprint
     * refreshes the list.
     */
    private fun bindFootprints(view: View) {
        view.findViewById<SectionHeaderView>(R.id.header)?.apply {
            setTitle(getString(R.string.footprint_trail_title))
            setOnClickListener { startActivity(SecondaryFragmentActivity.footprintBookIntent(requireContext())) }
        }
        view.findViewById<View>(R.id.btn_drop_footprint)?.setOnClickListener {
            footprintLauncher.launch(Intent(requireContext(), FootprintEditActivity::class.java))
        }
        renderFootprints(view)
    }

    /**
     * Clears and rebuilds the list on each call, so repeated calls never stack rows. It shows at
     * most the first five items from FootprintRepository.all(), or a single caption when there are
     * none, and returns quietly if the container is absent.
     */
    private fun renderFootprints(root: View) {
        val container = root.findViewById<LinearLayout>(R.id.ll_footprint_items) ?: return
        container.removeAllViews()
        val items = FootprintRepository.all().take(5)
        if (items.isEmpty()) {
            val empty = TextView(requireContext())
            empty.text = getString(R.string.footprint_empty)
            empty.setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
            container.addView(empty)
            return
        }
        items.forEach { item ->
            val row = TextView(requireContext())
            row.text = getString(R.string.footprint_item_line, item.placeName, DateUtils.dateTimeText(item.timestamp))
            // Top padding of spacing_xs separates consecutive rows.
            row.setPadding(0, row.resources.getDimensionPixelSize(R.dimen.spacing_xs), 0, 0)
            row.setOnClickListener {
                startActivity(FootprintDetailActivity.intent(requireContext(), item.id))
            }
            container.addView(row)
        }
    }

    /**
     * The profile button reads BabyRepository.currentId() at click time, so it follows any baby
     * switch made after binding.
     */
    private fun bindCover(view: View) {
        view.findViewById<TextView>(R.id.btn_switch_baby).setOnClickListener {
            showBabySwitcher()
        }
        view.findViewById<TextView>(R.id.btn_edit_profile).setOnClickListener {
            startActivity(BabyProfileActivity.createIntent(requireContext(), BabyRepository.currentId()))
        }
    }

    private fun bindToday(view: View) {
        view.findViewById<View>(R.id.btn_go_record).setOnClickListener {
            openRecordEditor(RecordType.DIARY)
        }
        // Login is checked before the type picker opens, and openRecordEditor checks it again for
        // the chosen type.
        view.findViewById<View>(R.id.btn_eat_sleep).setOnClickListener {
            requireLogin {
                RecordTypePickerSheet.show(parentFragmentManager) { type ->
                    openRecordEditor(type)
                }
            }
        }
        view.findViewById<View>(R.id.card_today).setOnClickListener {
            (activity as? MainActivity)?.selectTab(R.id.tab_record)
        }
    }

    /**
     * Set in bindTip and written at the end of every render.
     */
    private lateinit var dailyTipView: TextView

    private fun bindTip(view: View) {
        dailyTipView = view.findViewById(R.id.tv_daily_tip)
        view.findViewById<TextView>(R.id.btn_next_tip).setOnClickListener {
            viewModel.nextTip()
        }
    }

    /**
     * repeatOnLifecycle cancels both collectors when the view drops below STARTED and restarts
     * them on return. The footprint collector runs in its own child launch because collect
     * suspends until cancelled, so the state collector below would never be reached otherwise.
     */
    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { FootprintRepository.items.collect { view?.let { renderFootprints(it) } } }
                viewModel.state.collect { state -> render(state) }
            }
        }
    }

    /**
     * Rebuilds the whole screen from one state snapshot and returns early if the view is already
     * gone.
     */
    private fun render(state: HomeViewModel.HomeState) {
        val root = view ?: return
        root.findViewById<TextView>(R.id.tv_cap_feed_value).text = state.todayFeedCount.toString()
        root.findViewById<TextView>(R.id.tv_cap_sleep_value).text = state.todaySleepMinutes.toString()
        root.findViewById<TextView>(R.id.tv_cap_journal_value).text =
            getString(
                if (state.todayHasJournalLine) {
                    R.string.home_capsule_journal_yes
                } else {
                    R.string.home_capsule_journal_no
                }
            )
        // Rebuilt from scratch each time; an empty line list shows a reminder caption instead.
        val statusList = root.findViewById<LinearLayout>(R.id.ll_today_records)
        statusList.removeAllViews()
        if (state.todayRecordLines.isEmpty()) {
            val empty = TextView(requireContext())
            empty.text = getString(R.string.home_status_reminder)
            empty.setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
            statusList.addView(empty)
        } else {
            state.todayRecordLines.forEach { line ->
                val tv = TextView(requireContext())
                tv.text = line
                tv.setPadding(0, tv.resources.getDimensionPixelSize(R.dimen.spacing_xs), 0, 0)
                tv.setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
                statusList.addView(tv)
            }
        }
        val baby = state.baby
        // Title choice: a non-blank nickname gives the titled cover, otherwise a logged-in user
        // sees the empty-profile text and a guest sees the guest text.
        root.findViewById<TextView>(R.id.tv_book_title).text = when {
            baby?.nickname?.isNotBlank() == true ->
                getString(R.string.cover_book_title, baby.nickname)
            AuthGuard.isLoggedIn() -> getString(R.string.home_baby_profile_empty)
            else -> getString(R.string.home_guest_baby_profile)
        }
        // The age comes from BabyRepository directly, not from the state being rendered.
        root.findViewById<TextView>(R.id.tv_age).text =
            getString(R.string.home_age_month_tag, BabyRepository.currentAgeMonths())
        // Three formatted strings are joined with no separator added, so any spacing must come
        // from the string resources.
        root.findViewById<TextView>(R.id.tv_cover_meta).text =
            getString(R.string.home_birth_days, state.birthDays) +
                getString(R.string.home_zodiac, state.zodiac) +
                getString(R.string.home_birthday_countdown, state.birthdayCountdown)

        val avatar = root.findViewById<ImageView>(R.id.iv_avatar)
        // orEmpty turns a missing baby or a null path into the placeholder branch.
        val avatarPath = baby?.avatarPath.orEmpty()
        if (avatarPath.isNotBlank()) {
            val request = ImageRequest.Builder(avatar.context)
                .data(avatarPath)
                .target(avatar)
                .transformations(CircleCropTransformation())
                .build()
            // Loading is asynchronous; Coil sets the circle-cropped image on the view when the
            // request completes.
            Coil.imageLoader(avatar.context).enqueue(request)
        } else {
            avatar.setImageResource(R.drawable.ic_baby_avatar_placeholder)
        }

        root.findViewById<TextView>(R.id.tv_today_preview).text =
            state.todayPreview.ifBlank { getString(R.string.cover_preview_empty) }
        // Only the label depends on todayHasPage; the click still opens a DIARY editor.
        root.findViewById<TextView>(R.id.btn_go_record).text =
            getString(
                if (state.todayHasPage) R.string.cover_go_page else R.string.home_go_record
            )

        renderStickers(state)
        // Counts lit stickers against the total, e.g. 3 lit out of 7 passes 3 and 7 to the format
        // string.
        root.findViewById<TextView>(R.id.tv_rhythm_progress).text =
            getString(
                R.string.home_rhythm_progress,
                state.stickers.count { it.lit },
                state.stickers.size
            )

        root.findViewById<TextView>(R.id.tv_week_stats).text = getString(
            R.string.cover_week_stats,
            state.weekFeedCount,
            state.weekSleepHours,
            state.weekPageCount
        )

        dailyTipView.text = state.dailyTip
    }

    /**
     * Recreates one square chip per sticker, sized by touch_target_size, with end margins on all
     * but the last chip.
     */
    private fun renderStickers(state: HomeViewModel.HomeState) {
        stickerContainer.removeAllViews()
        val sizePx = resources.getDimensionPixelSize(R.dimen.touch_target_size)
        // Labels are assigned by position; a sticker past the seventh gets empty text through
        // getOrElse.
        val textLabels = listOf("一", "二", "三", "四", "五", "六", "日")
        // Finds the last sticker on the selected day, which is not necessarily today; with no
        // match it is -1, and the scroll below treats that as the first chip.
        val todayIndex = state.stickers.indexOfLast { DateUtils.isSameDay(it.dayMs, selectedStickerDayMs) }
        state.stickers.forEachIndexed { index, day ->
            val isSelected = DateUtils.isSameDay(day.dayMs, selectedStickerDayMs)
            val chip = TextView(requireContext())
            chip.layoutParams = LinearLayout.LayoutParams(sizePx, sizePx).apply {
                marginEnd = if (index == state.stickers.lastIndex) 0 else
                    resources.getDimensionPixelSize(R.dimen.spacing_xs)
            }
            chip.gravity = Gravity.CENTER
            chip.text = textLabels.getOrElse(index) { "" }
            chip.setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
            // Lit takes precedence, so a lit sticker that is also selected keeps the lit style.
            when {
                day.lit -> {
                    chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_inverse))
                    chip.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tag_brand_tint)
                    chip.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.brand_primary)
                }
                isSelected -> {
                    chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_primary))
                    chip.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_week_sticker_today)
                    chip.backgroundTintList = null
                }
                else -> {
                    chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_primary))
                    chip.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_chip_normal)
                    chip.backgroundTintList = null
                }
            }
            // The click stores the day and redraws with the state captured in this render, not
            // with any newer one, then switches to the record tab.
            chip.setOnClickListener {
                selectedStickerDayMs = day.dayMs
                renderStickers(state)
                (activity as? MainActivity)?.selectTab(R.id.tab_record)
            }
            stickerContainer.addView(chip)
        }
        // Posted so that the chips are laid out and their left and width are measured. The chip is
        // centred in the viewport and clamped at zero; for example, left 300, viewport 400 and
        // chip 48 give 300 - 176 = 124.
        stickerScrollView.post {
            val target = stickerContainer.getChildAt(todayIndex.coerceAtLeast(0)) ?: return@post
            val scrollX = (target.left - (stickerScrollView.width - target.width) / 2)
                .coerceAtLeast(0)
            stickerScrollView.smoothScrollTo(scrollX, 0)
        }
    }

    /**
     * The login check wraps the launch; recordId defaults to null, and every caller in this
     * fragment relies on that default.
     */
    private fun openRecordEditor(type: RecordType, recordId: String? = null) {
        requireLogin {
            launchRecordEdit(RecordEditActivity.createIntent(requireContext(), type, recordId))
        }
    }

    /**
     * Registered in a property initializer, which runs before the fragment is created, as the
     * result API requires. Only RESULT_OK redraws the list, and only while a view exists.
     */
    private val footprintLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            view?.let { renderFootprints(it) }
        }
    }

    /**
     * With no babies an informational dialog is shown. Otherwise the nicknames are listed in the
     * same order as babies, so the chosen index maps straight back to a profile.
     */
    private fun showBabySwitcher() {
        val babies = BabyRepository.all()
        if (babies.isEmpty()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.home_baby_switch)
                .setMessage(R.string.home_baby_profile_empty)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            return
        }
        val items = babies.map { it.nickname }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.home_baby_switch)
            .setItems(items) { _, which ->
                val target = babies[which]
                // Login is checked only after a baby is picked, not when the dialog opens.
                requireLogin { switchBaby(target) }
            }
            .show()
    }

    /**
     * Success needs no action here. On an auth-required failure, onAuthRequired receives a
     * callback that retries the same switch; any other failure shows a short toast.
     */
    private fun switchBaby(target: BabyProfile) {
        viewLifecycleOwner.lifecycleScope.launch {
            BabyRepository.switchTo(target.id).fold(
                onSuccess = { },
                onFailure = {
                    if (AuthRequiredException.isAuthRequired(it)) {
                        onAuthRequired { switchBaby(target) }
                    } else {
                        Toast.makeText(requireContext(), R.string.multi_baby_switch_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }
    }
}
