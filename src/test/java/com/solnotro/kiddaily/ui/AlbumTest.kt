/*
 * Drives the album screen inside SecondaryFragmentActivity: photos arrive by answering its picker
 * request with a temp file URI, and assertions read rows of the laid-out content and category
 * lists. The tests cover the per-day feed of photos and diaries, user-made categories beside the
 * system ones, deleting a photo by long press, and the sign-in prompt for guests.
 */
package com.solnotro.kiddaily.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.clickItem
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.AlbumRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.findEdit
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.ui.common.SecondaryFragmentActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AlbumTest : AppTest() {

    /**
     * waitUntil { true } idles the main looper once so the first load has run.
     */
    private fun openAlbum() = Robolectric.buildActivity(
        SecondaryFragmentActivity::class.java,
        SecondaryFragmentActivity.albumIntent(RuntimeEnvironment.getApplication()),
    ).setup().get().also { waitUntil { true } }

    private fun SecondaryFragmentActivity.upload(bytes: ByteArray) {
        click(R.id.btn_upload)
        // The upload button starts a picker for a result; answering it with RESULT_OK and a file
        // URI to a fresh temp file acts as choosing a photo.
        val pick = shadowOf(this).nextStartedActivityForResult
        val file = File.createTempFile("album", ".jpg").apply { writeBytes(bytes) }
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        // RecyclerView adds no children until measured and laid out; width is fixed at 1080 and
        // height left unbounded, so rows are not cut off by a viewport height.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        layout(0, 0, 1080, measuredHeight)
    }

    @Test
    fun uploadedPhotosAndDiariesShowByDay() {
        // Uploads need a signed-in account.
        signIn()
        val diary = BabyRecord(type = RecordType.DIARY, timestamp = System.currentTimeMillis(), content = "今天去公园")
        RecordRepository.save(diary).getOrThrow()
        val album = openAlbum()
        album.upload(byteArrayOf(7))
        // Waits until the repository holds the photo before reading rows.
        waitUntil { AlbumRepository.allPhotos().size == 1 }
        val content = album.findViewById<RecyclerView>(R.id.rv_content).laidOut()
        // Row 0 is the day header counting the photo and the diary, row 1 the photo, row 2 the
        // diary.
        assertEquals("2 项", content.getChildAt(0).findViewById<TextView>(R.id.tv_date_count).text)
        assertTrue(content.getChildAt(1).findViewById<View>(R.id.iv_photo) != null)
        assertEquals("今天去公园", content.getChildAt(2).findViewById<TextView>(R.id.tv_diary_content).text)
        assertEquals("已备份 1 张照片 · 本机 1 篇日记", album.findViewById<TextView>(R.id.tv_backup_status).text)

        // The toggle switches to a row layout, where row 1 holds a photo row.
        album.click(R.id.btn_view_toggle)
        content.laidOut()
        assertTrue(content.getChildAt(1).findViewById<View>(R.id.ll_photo_row) != null)

        // The previous month has nothing, so the empty view shows.
        album.click(R.id.btn_prev_month)
        assertEquals(View.VISIBLE, album.findViewById<View>(R.id.ll_empty).visibility)
    }

    @Test
    fun customCategoriesHoldTheirPhotosAndSystemOnesStay() {
        signIn()
        val album = openAlbum()
        album.click(R.id.btn_add_album)
        val dialog = latestAlert()
        findEdit(dialog.window!!.decorView).setText("周末公园")
        dialog.clickButton()
        val categories = album.findViewById<RecyclerView>(R.id.rv_categories).laidOut()
        // Three categories exist before the new one, which lands at position 3 and is selected by
        // the click below.
        assertEquals(4, categories.adapter!!.itemCount)

        categories.getChildAt(3).performClick()
        album.upload(byteArrayOf(1))
        waitUntil { AlbumRepository.allPhotos().isNotEmpty() }
        val custom = AlbumRepository.allAlbums().single { it.title == "周末公园" }
        assertEquals(listOf(AlbumRepository.allPhotos().single().id), custom.photoIds)
        assertEquals(1, custom.coverPaths.size)

        album.click(R.id.btn_album_manage)
        // Picking the first manage item and confirming leaves 3 albums; deleting system_birthday
        // fails.
        latestAlert().clickItem(0)
        latestAlert().clickButton()
        assertEquals(3, AlbumRepository.allAlbums().size)
        assertTrue(AlbumRepository.deleteAlbum("system_birthday").isFailure)
    }

    @Test
    fun aCategoryShowsItsPhotoAfterUploadAndDeleteByLongPress() {
        signIn()
        val album = openAlbum()
        val categories = album.findViewById<RecyclerView>(R.id.rv_categories).laidOut()
        // Re-lays the list on each call so the count shows the latest bind of category 2.
        fun count() = categories.laidOut().getChildAt(2).findViewById<TextView>(R.id.tv_count).text
        categories.getChildAt(2).performClick()
        album.upload(byteArrayOf(3))
        waitUntil { AlbumRepository.allPhotos().isNotEmpty() }
        assertEquals("1 张", count())
        val content = album.findViewById<RecyclerView>(R.id.rv_content).laidOut()
        // Long-pressing the photo asks to confirm; confirming deletes it and the count returns to
        // 0.
        content.getChildAt(1).findViewById<View>(R.id.iv_photo).performLongClick()
        latestAlert().clickButton()
        assertTrue(AlbumRepository.allPhotos().isEmpty())
        assertEquals("0 张", count())
    }

    @Test
    fun guestsAreAskedToSignInBeforeUploading() {
        val album = openAlbum()
        assertEquals(
            album.getString(R.string.album_guest_empty),
            album.findViewById<TextView>(R.id.tv_empty_title).text,
        )
        // A guest's upload tap opens LoginActivity for a result instead of the picker.
        album.click(R.id.btn_upload)
        assertEquals(
            "com.solnotro.kiddaily.ui.login.LoginActivity",
            shadowOf(album).nextStartedActivityForResult.intent.component?.className,
        )
    }

}
