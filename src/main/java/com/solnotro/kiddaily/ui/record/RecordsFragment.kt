/*
 * Shows the baby-record journal: a date-grouped list of records with segment chips, search and
 * filter dialogs, and a row of photos for the selected day, plus buttons that open the record
 * editor or upload a photo. onViewCreated binds every view first and only then starts
 * observeState, which collects RecordsViewModel.state while the view is at least STARTED and
 * passes each state to render. render pushes items to the adapter and sets the empty panel, list,
 * filter bar, title, day dots, photos and chip checks from that single state object. User choices
 * go to the view model (segment, day, search, filters, favorite, delete) or straight to
 * AlbumRepository and ImageUploader for photos. Failures that AuthRequiredException recognises go
 * to onAuthRequired with a closure that repeats the same action.
 */
package com.solnotro.kiddaily.ui.record

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.PhotoItem
import com.solnotro.kiddaily.data.model.RecordFlowSegment
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.remote.ImageUploader
import com.solnotro.kiddaily.data.repository.AlbumRepository
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.ui.adapter.DateGroupedRecordAdapter
import com.solnotro.kiddaily.ui.base.SyncFragment
import com.solnotro.kiddaily.ui.base.SyncViewModel
import com.solnotro.kiddaily.ui.login.AuthGuard
import com.solnotro.kiddaily.ui.widget.ContentEmptyPanel
import com.solnotro.kiddaily.ui.widget.LabeledFabView
import com.solnotro.kiddaily.ui.widget.RecordTypePickerSheet
import com.solnotro.kiddaily.ui.widget.TabPromoCard
import com.solnotro.kiddaily.util.DateUtils
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class RecordsFragment : SyncFragment() {

    /**
     * The SyncFragment base reads this property, so the base and this fragment share one
     * RecordsViewModel instance.
     */
    override val syncViewModel: SyncViewModel
        get() = viewModel

    private val viewModel: RecordsViewModel by viewModels()

    /**
     * These views are assigned in bindCategories and bindList during onViewCreated, before
     * observeState starts, because render uses them on the first emitted state.
     */
    private lateinit var adapter: DateGroupedRecordAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var filterBarContainer: LinearLayout
    private lateinit var filterBarText: TextView
    private lateinit var clearFilterView: TextView
    private lateinit var chipGroup: ChipGroup
    /**
     * These stay nullable; renderDayDots and renderPhotos return early when either is null instead
     * of failing.
     */
    private var photoContainer: LinearLayout? = null
    private var dayDotsContainer: LinearLayout? = null

    /**
     * The launcher is registered as a property so it exists before the fragment starts, as the
     * Activity Result API requires; a null uri means the picker closed without a choice and
     * nothing is uploaded.
     */
    private val photoPicker =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            if (uri == null) return@registerForActivityResult
            uploadPhoto(uri)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_records, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeader(view)
        bindTabPromo(view)
        bindCategories(view)
        bindList(view)
        bindPageActions(view)
        bindFab(view)

        // These two are fetched after the bind calls but still before observeState, so the first
        // render already sees them.
        dayDotsContainer = view.findViewById(R.id.ll_day_dots)
        photoContainer = view.findViewById(R.id.ll_day_photos)
        // Day dots and day stats start hidden. render fills them each time but never changes the
        // visibility of these two views, so they stay hidden. The day photo row shows with its
        // heading when the day has photos.
        view.findViewById<View>(R.id.scroll_day_dots).visibility = View.GONE
        view.findViewById<View>(R.id.tv_day_stats).visibility = View.GONE

        observeState()
    }

    private fun bindHeader(view: View) {
        view.findViewById<View>(R.id.iv_search).setOnClickListener { showSearchDialog() }
        view.findViewById<View>(R.id.iv_filter).setOnClickListener { showTypeFilterDialog() }
    }

    private fun bindTabPromo(view: View) {
        TabPromoCard.bindImmersive(
            view.findViewById(R.id.tab_promo_card),
            R.drawable.img_tab_promo_record,
            R.string.tab_promo_record_title,
            R.string.tab_promo_record_subtitle
        ) {
            // The promo card reuses the add button's click, so it goes through the same login
            // check and type picker sheet.
            view.findViewById<LabeledFabView>(R.id.fab_add).performClick()
        }
    }

    private fun bindCategories(view: View) {
        chipGroup = view.findViewById(R.id.chip_group_category)
        // With single selection on, checking one chip unchecks the others; the checked state is
        // still corrected afterwards from state.segment by syncChipSelection.
        chipGroup.isSingleSelection = true
        listOf(
            RecordFlowSegment.ALL to R.string.records_lens_all,
            RecordFlowSegment.EAT_SLEEP to R.string.records_lens_eat_sleep,
            RecordFlowSegment.HEALTH to R.string.records_lens_health
        ).forEach { (segment, labelRes) ->
            val chip = Chip(requireContext()).apply {
                // A generated id lets ChipGroup track checked state for chips that are created in
                // code.
                id = View.generateViewId()
                text = getString(labelRes)
                isCheckable = true
                isCheckedIconVisible = false
                // syncChipSelection compares this tag with the state's segment to find which chip
                // to check.
                tag = segment
                setChipBackgroundColorResource(R.color.chip_bg_selector)
                chipStrokeWidth = resources.getDimension(R.dimen.spacing_xxs)
                setChipStrokeColorResource(R.color.chip_stroke_selector)
                setTextColor(ContextCompat.getColorStateList(context, R.color.chip_text_selector))
                textSize = TEXT_SIZE_BODY_SP
                chipMinHeight = resources.getDimensionPixelSize(R.dimen.chip_min_height).toFloat()
                chipCornerRadius = resources.getDimension(R.dimen.radius_pill)
                // The click only reports the segment; the chip's checked look follows from the
                // next render.
                setOnClickListener { viewModel.selectSegment(segment) }
            }
            chipGroup.addView(chip)
        }
        (chipGroup.getChildAt(0) as? Chip)?.isChecked = true
    }

    private fun bindList(view: View) {
        // A tap on a row edits that record; swipe actions go to handleRecordAction, which checks
        // login first.
        adapter = DateGroupedRecordAdapter(
            onItemClick = { record -> openRecordEditor(record.type, record.id) },
            onAction = { record, action -> handleRecordAction(record, action) }
        )
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_records).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RecordsFragment.adapter
        }
        emptyView = view.findViewById(R.id.ll_empty)
        filterBarContainer = view.findViewById(R.id.ll_filter_bar)
        filterBarText = view.findViewById(R.id.tv_filter_bar)
        clearFilterView = view.findViewById<TextView>(R.id.tv_clear_filter).apply {
            // Clearing filters goes to the view model; the filter bar then hides when the next
            // state has filtering false.
            setOnClickListener { viewModel.clearFilters() }
        }
    }

    private fun bindPageActions(view: View) {
        view.findViewById<View>(R.id.btn_write_line).setOnClickListener {
            // Each page action runs inside requireLogin from the base, so guests are handled there
            // instead of reaching the editor or picker.
            requireLogin {
                openRecordEditor(RecordType.DIARY)
            }
        }
        view.findViewById<View>(R.id.btn_stick_photo).setOnClickListener {
            // The picker is limited to image MIME types; the result comes back in photoPicker.
            requireLogin { photoPicker.launch(arrayOf("image/*")) }
        }
        view.findViewById<View>(R.id.btn_log_eat_sleep).setOnClickListener {
            requireLogin {
                RecordTypePickerSheet.show(parentFragmentManager) { type ->
                    openRecordEditor(type)
                }
            }
        }
    }

    private fun bindFab(view: View) {
        val fabAdd = view.findViewById<LabeledFabView>(R.id.fab_add)
        fabAdd.setLabel(getString(R.string.records_add))
        fabAdd.setIcon(R.drawable.ic_add)
        fabAdd.setOnFabClick {
            requireLogin {
                RecordTypePickerSheet.show(parentFragmentManager) { type ->
                    openRecordEditor(type)
                }
            }
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view drops below STARTED and collects
            // again on return, so render never runs on a stopped view and the latest state is
            // drawn again on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { render(it) }
            }
        }
    }

    private fun render(state: RecordsViewModel.RecordsState) {
        // The adapter gets the item list whole on every state; its grouping by date is done inside
        // DateGroupedRecordAdapter.
        adapter.submit(state.items)
        // The empty panel needs both lists empty; with no records but some photos, the panel and
        // list are hidden and only the photo row shows.
        val showEmpty = state.items.isEmpty() && state.photos.isEmpty()
        if (showEmpty) {
            emptyView.visibility = View.VISIBLE
            // Login is checked on every render, so the wording and login button follow the current
            // session: guests get the guest texts and a visible login action that calls
            // launchLogin.
            val loggedIn = AuthGuard.isLoggedIn()
            ContentEmptyPanel.bind(
                emptyView,
                ContentEmptyPanel.Content(
                    drawableRes = R.drawable.img_icon_empty_care,
                    title = getString(
                        if (loggedIn) R.string.records_empty
                        else R.string.records_guest_empty
                    ),
                    hint = getString(R.string.records_flow_lens_hint),
                    guestTip = getString(
                        if (loggedIn) R.string.records_empty_hint
                        else R.string.records_guest_empty_hint
                    ),
                    loginVisible = !loggedIn
                )
            ) { launchLogin() }
        } else {
            emptyView.visibility = View.GONE
        }
        // The list hides whenever items is empty, even when photos keep the empty panel hidden.
        recyclerView.visibility = if (state.items.isEmpty()) View.GONE else View.VISIBLE

        filterBarContainer.visibility = if (state.filtering) View.VISIBLE else View.GONE
        if (state.filtering) {
            // matchCount fills the filtering string's placeholder, e.g. 7 matches gives that
            // string formatted with 7.
            filterBarText.text = getString(R.string.records_filtering, state.matchCount)
        }

        // Calendar.MONTH counts from zero, hence the +1: a selected day in March gives MONTH 2 and
        // a title with 3.
        val selectedDay = Calendar.getInstance(Locale.CHINA).also { it.timeInMillis = state.selectedDayMs }
        view?.findViewById<TextView>(R.id.tv_records_title)?.text =
            getString(R.string.journal_month_title, selectedDay.get(Calendar.MONTH) + 1)

        // The stats text is refreshed each time although its view stays hidden.
        view?.findViewById<TextView>(R.id.tv_day_stats)?.text = getString(
            R.string.journal_day_stats,
            state.feedCount,
            state.sleepHours,
            state.diaperCount
        )

        renderDayDots(state)
        renderPhotos(state)
        syncChipSelection(state.segment)
    }

    private fun renderDayDots(state: RecordsViewModel.RecordsState) {
        val container = dayDotsContainer ?: return
        // The row is rebuilt from nothing on every render, so no day views are kept between
        // states.
        container.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.touch_target_size)
        val margin = resources.getDimensionPixelSize(R.dimen.spacing_xs)
        state.dayDots.forEach { dot ->
            val cal = Calendar.getInstance(Locale.CHINA).also { it.timeInMillis = dot.dayMs }
            // Selection compares calendar days, not exact milliseconds, so any time within the
            // selected day marks that dot.
            val isSelected = DateUtils.isSameDay(dot.dayMs, state.selectedDayMs)
            val dayView = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = margin }
                gravity = Gravity.CENTER
                text = cal.get(Calendar.DAY_OF_MONTH).toString()
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (isSelected) R.color.text_inverse else R.color.text_primary
                    )
                )
                background = ContextCompat.getDrawable(
                    requireContext(),
                    if (isSelected) R.drawable.bg_tag_brand_tint else R.drawable.bg_chip_normal
                )
                // Tint precedence is selected first, then days with records, then no tint for
                // empty days.
                backgroundTintList = if (isSelected) {
                    ContextCompat.getColorStateList(requireContext(), R.color.brand_primary)
                } else if (dot.hasRecord) {
                    ContextCompat.getColorStateList(requireContext(), R.color.brand_tint)
                } else {
                    null
                }
                // Tapping a day only reports it; the highlight moves when the new state is
                // rendered.
                setOnClickListener { viewModel.selectDay(dot.dayMs) }
            }
            container.addView(dayView)
        }
    }

    private fun renderPhotos(state: RecordsViewModel.RecordsState) {
        // Title and scroll are looked up on every call and may be null after the view is gone; the
        // safe calls then skip them.
        val titleView = view?.findViewById<View>(R.id.tv_photos_title)
        val scrollView = view?.findViewById<View>(R.id.scroll_photos)
        val container = photoContainer ?: return
        // Like the day dots, thumbnails are recreated on each render.
        container.removeAllViews()
        val hasPhotos = state.photos.isNotEmpty()
        titleView?.visibility = if (hasPhotos) View.VISIBLE else View.GONE
        scrollView?.visibility = if (hasPhotos) View.VISIBLE else View.GONE

        val size = resources.getDimensionPixelSize(R.dimen.avatar_size_large)
        val margin = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        state.photos.forEach { photo ->
            val img = ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = margin }
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Coil loads displayPath in the background and sets the result into this ImageView
                // once it is ready.
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(photo.displayPath).target(this).build()
                )
                // Returning true consumes the long press after the delete dialog opens.
                setOnLongClickListener {
                    confirmDeletePhoto(photo)
                    true
                }
            }
            container.addView(img)
        }
    }

    private fun confirmDeletePhoto(photo: PhotoItem) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.album_delete_photo)
            .setMessage(R.string.album_delete_photo_hint)
            .setPositiveButton(R.string.common_delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Delete runs in the view lifecycle scope; an auth-required failure reopens
                    // this same confirmation through onAuthRequired, and other failures show a
                    // toast.
                    AlbumRepository.deletePhoto(photo.id)
                        .onSuccess {
                            Toast.makeText(requireContext(), R.string.album_photo_deleted, Toast.LENGTH_SHORT).show()
                        }
                        .onFailure { error ->
                            if (AuthRequiredException.isAuthRequired(error)) {
                                onAuthRequired { confirmDeletePhoto(photo) }
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    R.string.album_delete_photo_failed,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun uploadPhoto(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A blank current id becomes null for the upload, and orEmpty below turns that null
            // back into an empty string on the saved photo.
            val babyId = BabyRepository.currentId().takeIf { it.isNotBlank() }
            val uploadResult = ImageUploader.upload(requireContext().contentResolver, uri, babyId)
            // Upload and album-save failures both end up here and retry the whole upload
            val failure = uploadResult.fold(
                onSuccess = { url ->
                    AlbumRepository.addPhoto(
                        PhotoItem(
                            id = UUID.randomUUID().toString(),
                            photoId = "",
                            babyId = babyId.orEmpty(),
                            createdAt = viewModel.state.value.selectedDayMs,
                            url = url
                        )
                    ).exceptionOrNull()
                },
                onFailure = { it }
            ) ?: return@launch
            if (AuthRequiredException.isAuthRequired(failure)) {
                // After login the same uri is uploaded again from the start.
                onAuthRequired { uploadPhoto(uri) }
            } else {
                Toast.makeText(requireContext(), R.string.album_upload_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun syncChipSelection(segment: RecordFlowSegment) {
        for (i in 0 until chipGroup.childCount) {
            val chip = chipGroup.getChildAt(i) as? Chip ?: continue
            // Setting isChecked from code does not fire the chip's click listener, so this does
            // not call selectSegment again; the check skips chips already in the right state.
            val target = chip.tag == segment
            if (chip.isChecked != target) chip.isChecked = target
        }
    }

    private fun showSearchDialog() {
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.records_search_hint)
            inputType = InputType.TYPE_CLASS_TEXT
            // The field is prefilled with the current keyword so the search can be edited.
            setText(viewModel.state.value.keyword)
            setSingleLine()
        }
        val container = LinearLayout(requireContext()).apply {
            val pad = resources.getDimensionPixelSize(R.dimen.spacing_lg)
            setPadding(pad, pad / 2, pad, 0)
            addView(input)
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.records_search)
            .setView(container)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                viewModel.search(input.text?.toString().orEmpty())
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun showTypeFilterDialog() {
        // The state is read once when the dialog opens, so the favorites toggle flips the value
        // held at that moment.
        val state = viewModel.state.value
        val items = arrayOf(
            getString(R.string.records_filter_favorites_only),
            getString(R.string.records_filter_by_type)
        )
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.records_filter)
            .setItems(items) { _, which ->
                when (which) {
                    // Item 0 toggles favorites-only; item 1 opens the type picker.
                    0 -> viewModel.setFavoritesOnly(!state.favoritesOnly)
                    1 -> showTypePickerDialog()
                }
            }
            .setNeutralButton(R.string.records_clear_filter) { _, _ -> viewModel.clearFilters() }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun showTypePickerDialog() {
        val types = RecordType.values()
        val labels = types.map { getString(it.labelRes) }.toTypedArray()
        val current = viewModel.state.value.typeFilter
        // indexOf gives -1 when typeFilter is null or not in the list, and coerceAtLeast turns
        // that into 0, so the first type shows as checked even with no type filter.
        val checkedIndex = types.indexOf(current).coerceAtLeast(0)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.records_filter_by_type)
            .setSingleChoiceItems(labels, checkedIndex) { dialog, which ->
                viewModel.filterByType(types[which])
                dialog.dismiss()
            }
            .setNeutralButton(R.string.records_filter_all) { _, _ -> viewModel.filterByType(null) }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun handleRecordAction(record: BabyRecord, action: DateGroupedRecordAdapter.SwipeAction) {
        // A guest goes through requireLogin with a closure that calls this method again with the
        // same record and action.
        if (!AuthGuard.isLoggedIn()) {
            requireLogin { handleRecordAction(record, action) }
            return
        }
        when (action) {
            DateGroupedRecordAdapter.SwipeAction.EDIT -> openRecordEditor(record.type, record.id)
            DateGroupedRecordAdapter.SwipeAction.FAVORITE -> {
                // The message is chosen from the state before the toggle: a record that is not yet
                // favorited gets the favorited message.
                val resultRes = if (!record.favorite) {
                    R.string.records_favorited
                } else {
                    R.string.records_favorite_canceled
                }
                viewModel.toggleFavorite(record) { result: Result<Unit> ->
                    val msg = if (result.isSuccess) resultRes else R.string.record_favorite_failed
                    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                }
            }
            // Delete goes through a confirmation dialog instead of deleting at once.
            DateGroupedRecordAdapter.SwipeAction.DELETE -> confirmDelete(record)
            else -> Unit
        }
    }

    private fun confirmDelete(record: BabyRecord) {
        val typeLabel = getString(record.type.labelRes)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.record_delete_confirm_title)
            .setMessage(getString(R.string.record_delete_confirm_message, typeLabel))
            .setPositiveButton(R.string.common_delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // delete suspends and returns a Result; an auth-required failure reopens the
                    // confirmation for the same record after onAuthRequired.
                    viewModel.delete(record)
                        .onSuccess {
                            Toast.makeText(requireContext(), R.string.record_deleted, Toast.LENGTH_SHORT).show()
                        }
                        .onFailure { error ->
                            if (AuthRequiredException.isAuthRequired(error)) {
                                onAuthRequired { confirmDelete(record) }
                            } else {
                                Toast.makeText(requireContext(), R.string.record_delete_failed, Toast.LENGTH_SHORT).show()
                            }
                        }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun openRecordEditor(type: RecordType, recordId: String? = null) {
        // A null recordId opens the editor for a new record; a given id edits that record.
        launchRecordEdit(RecordEditActivity.createIntent(requireContext(), type, recordId))
    }

    private companion object {
        /**
         * The chip text size is in sp, because TextView.textSize takes scaled pixels.
         */
        const val TEXT_SIZE_BODY_SP = 14f
    }
}
