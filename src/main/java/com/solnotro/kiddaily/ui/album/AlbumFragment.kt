/*
 * Drives the album screen: a category strip, one month of photos and diaries grouped by day, and
 * actions for uploading, managing albums and writing diaries. Its state is the shown year and
 * month, gridMode and selectedAlbumId. Every change to them, and every emission from the photo and
 * record flows while the view is started, goes through render, which reads the repositories and
 * rebuilds both adapters. buildRows shapes the rows by gridMode, and applyLayoutManager must match
 * it so span sizes fit. Write actions go through authGuard, and an auth failure hands it a
 * callback that repeats the action.
 */
package com.solnotro.kiddaily.ui.album

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.AlbumCategory
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.PhotoItem
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.remote.ImageUploader
import com.solnotro.kiddaily.data.repository.AlbumRepository
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.databinding.FragmentAlbumBinding
import com.solnotro.kiddaily.databinding.ItemAlbumCategoryBinding
import com.solnotro.kiddaily.databinding.ItemAlbumDateHeaderBinding
import com.solnotro.kiddaily.databinding.ItemAlbumDiaryBinding
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.ui.login.AuthGuard
import com.solnotro.kiddaily.ui.record.RecordEditActivity
import com.solnotro.kiddaily.ui.widget.ContentEmptyPanel
import com.solnotro.kiddaily.ui.widget.DateTimePickers
import com.solnotro.kiddaily.ui.widget.TabPromoCard
import com.solnotro.kiddaily.util.DateUtils
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * 相册：分类、按月浏览照片与日记（按天分组，网格或列表）、上传照片、写日记与备份状态。
 */
class AlbumFragment : Fragment() {

    /**
     * _binding is set only between onCreateView and onDestroyView. binding throws outside that
     * window, so code that may run later, such as render, reads _binding instead.
     */
    private var _binding: FragmentAlbumBinding? = null
    private val binding get() = _binding!!

    /**
     * year holds the calendar year and month runs 1 to 12, one more than Calendar.MONTH. Both stay
     * zero until onViewCreated fills in the current month.
     */
    private var year = 0
    private var month = 0
    private var gridMode = true
    /**
     * The id of the category chosen in the strip, or null for all photos. render clears it when
     * that category is no longer listed.
     */
    private var selectedAlbumId: String? = null

    private val categoryAdapter = CategoryAdapter()
    private val contentAdapter = ContentAdapter()

    /**
     * render is handed to AuthGuard so it can redraw the screen. render itself returns early once
     * the view is gone.
     */
    private val authGuard = AuthGuard(this, { requireContext() }) { render() }

    /**
     * The launcher is registered as a field so it exists before the fragment starts, as the
     * Activity Result API requires. A cancelled pick yields null and uploads nothing.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) upload(uri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAlbumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cal = Calendar.getInstance(Locale.CHINA)
        year = cal.get(Calendar.YEAR)
        month = cal.get(Calendar.MONTH) + 1

        // The promo card's action just clicks the upload button, so it goes through the same login
        // check.
        TabPromoCard.bind(
            binding.tabPromoCard.root,
            R.drawable.img_tab_promo_album,
            R.string.tab_promo_album_title,
            R.string.tab_promo_album_subtitle,
        ) { binding.btnUpload.performClick() }
        binding.headerCategories.setTitle(getString(R.string.album_category_title))
        binding.headerContent.setTitle(getString(R.string.album_section_grid))
        binding.rvCategories.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvCategories.adapter = categoryAdapter
        binding.rvContent.adapter = contentAdapter
        applyLayoutManager()

        binding.btnPrevMonth.setOnClickListener { shiftMonth(-1) }
        binding.btnNextMonth.setOnClickListener { shiftMonth(1) }
        binding.tvYearMonth.setOnClickListener {
            val title = getString(R.string.album_pick_year_month)
            // The picker starts at the shown month's start, and only the year and month of the
            // picked time are kept.
            DateTimePickers.pickDate(requireContext(), DateUtils.startOfYearMonth(year, month), title) {
                val picked = Calendar.getInstance(Locale.CHINA).apply { timeInMillis = it }
                year = picked.get(Calendar.YEAR)
                month = picked.get(Calendar.MONTH) + 1
                render()
            }
        }
        binding.btnViewToggle.setOnClickListener {
            // The layout manager and the rows both depend on gridMode, so a toggle must call
            // applyLayoutManager and render together; rows built for the other mode would not fit
            // the layout.
            gridMode = !gridMode
            applyLayoutManager()
            render()
        }
        binding.btnUpload.setOnClickListener {
            // Unlike the other write actions, a guest first sees a toast, and launchLogin is given
            // a callback that opens the picker.
            if (AuthGuard.isLoggedIn()) {
                pickPhoto.launch(arrayOf("image/*"))
            } else {
                toast(R.string.album_upload_need_login)
                authGuard.launchLogin { pickPhoto.launch(arrayOf("image/*")) }
            }
        }
        binding.btnAddAlbum.setOnClickListener { authGuard.requireLogin { showCreateAlbum() } }
        binding.btnAlbumManage.setOnClickListener { authGuard.requireLogin { showManageAlbums() } }
        binding.fabWriteDiary.setLabel(getString(R.string.album_write_diary))
        binding.fabWriteDiary.setOnFabClick {
            authGuard.requireLogin {
                startActivity(RecordEditActivity.createIntent(requireContext(), RecordType.DIARY))
            }
        }
        binding.tvBackupSetting.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.album_backup_title)
                .setMessage(R.string.album_backup_setting_hint)
                .setPositiveButton(R.string.common_confirm, null)
                .show()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle collects only while the view is at least STARTED and cancels both
            // collectors when it drops below. The photo flow is launched as a child so the record
            // flow can collect in the same scope at the same time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { AlbumRepository.photos.collect { render() } }
                RecordRepository.records.collect { render() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun applyLayoutManager() {
        // The toggle shows the icon of the mode a tap would switch to.
        binding.btnViewToggle.setImageResource(if (gridMode) R.drawable.ic_view_list else R.drawable.ic_view_grid)
        binding.rvContent.layoutManager = if (gridMode) {
            GridLayoutManager(requireContext(), GRID_COLUMNS).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Photo tiles take one of GRID_COLUMNS spans, and every other row spans the
                    // full width. getOrNull covers a position outside rows.
                    override fun getSpanSize(position: Int): Int =
                        if (contentAdapter.rows.getOrNull(position) is Row.Photo) 1 else GRID_COLUMNS
                }
            }
        } else {
            LinearLayoutManager(requireContext())
        }
    }

    private fun shiftMonth(delta: Int) {
        val cal = Calendar.getInstance(Locale.CHINA).apply {
            // Calendar.add rolls over the year: month 12 plus one gives month 1 of the next year,
            // and month 1 minus one gives month 12 of the year before.
            timeInMillis = DateUtils.startOfYearMonth(year, month)
            add(Calendar.MONTH, delta)
        }
        year = cal.get(Calendar.YEAR)
        month = cal.get(Calendar.MONTH) + 1
        render()
    }

    private fun render() {
        val b = _binding ?: return
        b.tvYearMonth.text = getString(R.string.album_year_month, year, month)
        val albums = AlbumRepository.allAlbums()
        // If the chosen category is no longer among the albums, the selection falls back to null
        // and every photo is shown.
        if (albums.none { it.id == selectedAlbumId }) selectedAlbumId = null
        categoryAdapter.submit(albums)

        val start = DateUtils.startOfYearMonth(year, month)
        // end is exclusive: it is start plus the month's day count times DAY_MS, so a 30-day month
        // spans 30 × DAY_MS, and the until ranges below stop just before end.
        val end = start + DateUtils.daysInMonth(year, month) * DAY_MS
        // This is null when no category is chosen, which turns off the id filter below and lets
        // diaries in.
        val albumPhotoIds = albums.firstOrNull { it.id == selectedAlbumId }?.photoIds?.toSet()
        val photos = AlbumRepository.allPhotos()
            .filter { it.createdAt in start until end && (albumPhotoIds == null || it.id in albumPhotoIds) }
        // A chosen category holds photos only, so diaries show when no category is chosen.
        val diaries = if (albumPhotoIds != null) emptyList() else RecordRepository.all()
            .filter { it.type == RecordType.DIARY && it.timestamp in start until end }
        contentAdapter.submit(buildRows(photos, diaries))

        // The empty panel replaces the list only when both lists are empty. Its texts and its
        // login button depend on whether the user is logged in.
        val empty = photos.isEmpty() && diaries.isEmpty()
        b.llEmpty.root.visibility = if (empty) View.VISIBLE else View.GONE
        b.rvContent.visibility = if (empty) View.GONE else View.VISIBLE
        if (empty) {
            val loggedIn = AuthGuard.isLoggedIn()
            ContentEmptyPanel.bind(
                b.llEmpty.root,
                ContentEmptyPanel.Content(
                    drawableRes = R.drawable.img_icon_empty_album,
                    title = getString(if (loggedIn) R.string.album_empty else R.string.album_guest_empty),
                    hint = getString(R.string.album_upload_hint),
                    guestTip = getString(if (loggedIn) R.string.album_empty_hint else R.string.album_guest_empty_hint),
                    loginVisible = !loggedIn,
                ),
            ) { authGuard.launchLogin() }
        }
        val backup = AlbumRepository.backupStatus()
        b.tvBackupStatus.text = getString(R.string.album_backup_status, backup.backedUpPhotos, backup.backedUpDiaries)
    }

    /** 按天分组，新的一天在前；网格下每张照片一格，列表下一天的照片排成一行。 */
    private fun buildRows(photos: List<PhotoItem>, diaries: List<BabyRecord>): List<Row> {
        // Photos and diaries are grouped by the same day key, so a day with both gets a single
        // header.
        val photosByDay = photos.groupBy { DateUtils.dayKey(it.createdAt) }
        val diariesByDay = diaries.groupBy { DateUtils.dayKey(it.timestamp) }
        // Keys come from the union of both maps and are sorted as strings in descending order.
        return (photosByDay.keys + diariesByDay.keys).distinct().sortedDescending().flatMap { day ->
            val dayPhotos = photosByDay[day].orEmpty()
            val dayDiaries = diariesByDay[day].orEmpty()
            // Each key exists in at least one map, so a day with no photos has a diary and first()
            // finds it. The header time is the first photo's, or else the first diary's.
            val dayMs = dayPhotos.firstOrNull()?.createdAt ?: dayDiaries.first().timestamp
            // Example: a day with 2 photos and 1 diary gives a header counting 3. In grid mode it
            // is followed by 2 photo tiles, in list mode by one strip, and in both cases then by
            // the diary row.
            listOf(Row.Header(dayMs, dayPhotos.size + dayDiaries.size)) +
                (if (gridMode) dayPhotos.map { Row.Photo(it) }
                else listOfNotNull(dayPhotos.takeIf { it.isNotEmpty() }?.let { Row.PhotoStrip(it) })) +
                dayDiaries.map { Row.Diary(it) }
        }
    }

    private fun upload(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A blank baby id is passed to the uploader as null and stored on the photo as an
            // empty id.
            val babyId = BabyRepository.currentId().takeIf { it.isNotBlank() }
            // mapCatching turns a failed addPhoto, rethrown by getOrThrow, into a failed result,
            // so one onFailure handles both upload and save errors.
            val result = ImageUploader.upload(requireContext().contentResolver, uri, babyId).mapCatching { url ->
                val photo = PhotoItem(
                    id = UUID.randomUUID().toString(),
                    babyId = babyId.orEmpty(),
                    createdAt = System.currentTimeMillis(),
                    url = url,
                )
                AlbumRepository.addPhoto(photo, selectedAlbumId).getOrThrow()
            }
            result.onSuccess {
                toast(R.string.album_upload_success)
            }.onFailure {
                // On an auth failure, AuthGuard gets a callback that runs the same upload again
                // with the same uri. Other failures only show a toast.
                if (AuthRequiredException.isAuthRequired(it)) authGuard.onAuthRequired { upload(uri) }
                else toast(R.string.album_upload_failed)
            }
        }
    }

    private fun showCreateAlbum() {
        val input = EditText(requireContext()).apply { hint = getString(R.string.album_custom_name_hint) }
        // The name is passed as typed, and createAlbum's result decides between a redraw and a
        // failure toast.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.album_add_custom)
            .setView(input)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                AlbumRepository.createAlbum(input.text.toString())
                    .onSuccess { render() }
                    .onFailure { toast(R.string.album_create_failed) }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun showManageAlbums() {
        // System albums are not offered here. When no other albums remain, a hint toast shows
        // instead of the dialog.
        val custom = AlbumRepository.allAlbums().filterNot { it.isSystem }
        if (custom.isEmpty()) {
            toast(R.string.album_system_hint)
            return
        }
        // which indexes custom, whose order matches the title array.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.album_manage)
            .setItems(custom.map { it.title }.toTypedArray()) { _, which -> confirmDeleteAlbum(custom[which]) }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun confirmDeleteAlbum(album: AlbumCategory) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.album_delete_hint, album.title))
            .setPositiveButton(R.string.common_delete) { _, _ ->
                AlbumRepository.deleteAlbum(album.id)
                    .onSuccess { render() }
                    .onFailure { toast(R.string.album_delete_failed) }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * On an auth failure, the retry callback reopens this dialog rather than deleting directly, so
     * the user confirms again.
     */
    private fun confirmDeletePhoto(photo: PhotoItem) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.album_delete_photo)
            .setMessage(R.string.album_delete_photo_hint)
            .setPositiveButton(R.string.common_delete) { _, _ ->
                AlbumRepository.deletePhoto(photo.id)
                    .onSuccess { toast(R.string.album_photo_deleted) }
                    .onFailure {
                        if (AuthRequiredException.isAuthRequired(it)) {
                            authGuard.onAuthRequired { confirmDeletePhoto(photo) }
                        } else {
                            toast(R.string.album_delete_photo_failed)
                        }
                    }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun toast(res: Int) = Toast.makeText(requireContext(), res, Toast.LENGTH_SHORT).show()

    /**
     * Serves both grid tiles and strip images: a tap only shows a hint, and a long press asks to
     * delete the photo.
     */
    private fun bindPhoto(view: ImageView, photo: PhotoItem) {
        view.load(photo.displayPath) { placeholder(R.color.album_placeholder) }
        view.setOnClickListener { toast(R.string.album_photo_detail_hint) }
        view.setOnLongClickListener {
            confirmDeletePhoto(photo)
            true
        }
    }

    private sealed class Row {
        data class Header(val dayMs: Long, val count: Int) : Row()
        data class Photo(val photo: PhotoItem) : Row()
        data class PhotoStrip(val photos: List<PhotoItem>) : Row()
        data class Diary(val record: BabyRecord) : Row()
    }

    private inner class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Row> = emptyList()
            private set

        fun submit(list: List<Row>) {
            rows = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = rows.size

        /**
         * Layout ids double as view types, so onCreateViewHolder can inflate viewType directly and
         * each row kind gets its own recycled pool.
         */
        override fun getItemViewType(position: Int): Int = when (rows[position]) {
            is Row.Header -> R.layout.item_album_date_header
            is Row.Photo -> R.layout.item_photo_grid
            is Row.PhotoStrip -> R.layout.item_photo_row
            is Row.Diary -> R.layout.item_album_diary
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            when (val row = rows[position]) {
                is Row.Header -> ItemAlbumDateHeaderBinding.bind(view).apply {
                    tvDateTitle.text = DateUtils.dateText(row.dayMs)
                    tvDateCount.text = getString(R.string.album_day_count, row.count)
                }
                is Row.Photo -> bindPhoto(view.findViewById(R.id.iv_photo), row.photo)
                is Row.PhotoStrip -> {
                    val strip = view.findViewById<LinearLayout>(R.id.ll_photo_row)
                    // A recycled strip may still hold another day's images, so they are removed
                    // first. Each new image is sized to the album_category_cover dimension, with
                    // the grid gap as its end margin.
                    strip.removeAllViews()
                    val size = resources.getDimensionPixelSize(R.dimen.album_category_cover)
                    val gap = resources.getDimensionPixelSize(R.dimen.album_grid_gap)
                    row.photos.forEach { photo ->
                        strip.addView(ImageView(requireContext()).apply {
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = gap }
                            bindPhoto(this, photo)
                        })
                    }
                }
                is Row.Diary -> ItemAlbumDiaryBinding.bind(view).apply {
                    val record = row.record
                    tvDiaryTitle.text = record.displayTitle(getString(R.string.record_type_diary))
                    tvDiaryContent.text = record.content
                    tvDiaryTime.text = DateUtils.dateTimeText(record.timestamp)
                    // Visibility is set both ways because the view may be recycled from a diary
                    // that had a cover.
                    ivDiaryCover.visibility = if (record.firstMedia.isEmpty()) View.GONE else View.VISIBLE
                    if (record.firstMedia.isNotEmpty()) ivDiaryCover.load(record.firstMedia)
                    root.setOnClickListener {
                        // Opening a diary passes its id, unlike the new-diary button, which passes
                        // none.
                        startActivity(RecordEditActivity.createIntent(requireContext(), RecordType.DIARY, record.id))
                    }
                }
            }
        }
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var albums: List<AlbumCategory> = emptyList()

        fun submit(list: List<AlbumCategory>) {
            albums = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = albums.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                ItemAlbumCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val album = albums[position]
            ItemAlbumCategoryBinding.bind(holder.itemView).apply {
                tvTitle.text = album.title
                tvCount.text = getString(R.string.album_photo_count, album.photoIds.size)
                // Cover images are rebuilt on every bind, one fixed-size square per cover path,
                // because the holder may have shown another album before.
                llCovers.removeAllViews()
                val size = resources.getDimensionPixelSize(R.dimen.album_category_cover_item)
                album.coverPaths.forEach { path ->
                    llCovers.addView(ImageView(requireContext()).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        layoutParams = LinearLayout.LayoutParams(size, size)
                        load(path)
                    })
                }
                // render rebuilds both adapters, so after a tap this highlight and the content
                // both follow the new selection.
                root.isSelected = album.id == selectedAlbumId
                root.setOnClickListener {
                    // Tapping the chosen category again shows every photo.
                    selectedAlbumId = if (selectedAlbumId == album.id) null else album.id
                    render()
                }
            }
        }
    }

    private companion object {
        /**
         * GRID_COLUMNS feeds both the grid and its span lookup. DAY_MS is a fixed 24 hours, used
         * for the month range.
         */
        const val GRID_COLUMNS = 3
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
