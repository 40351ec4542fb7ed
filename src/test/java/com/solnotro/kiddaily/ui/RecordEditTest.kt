/*
 * Tests the record editor, which is built from createIntent with a record type and an optional
 * record id. typeFields collects the type's own inputs in order, so tests can destructure them by
 * position. Each test fills the inputs, saves, and checks the stored record: the metrics map, a
 * sleep across midnight, rejected input, an edit by id followed by delete, and an uploaded image.
 */
package com.solnotro.kiddaily.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.chip.Chip
import com.solnotro.kiddaily.AppTest
import com.solnotro.kiddaily.Backend
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.click
import com.solnotro.kiddaily.field
import com.solnotro.kiddaily.clickButton
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.Mood
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.latestAlert
import com.solnotro.kiddaily.pickTime
import com.solnotro.kiddaily.ui.record.RecordEditActivity
import com.solnotro.kiddaily.ui.widget.FieldInputView
import com.solnotro.kiddaily.ui.widget.MoodSelectorView
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class RecordEditTest : AppTest() {

    /**
     * Runs before each test, so every editor is opened by a signed-in user.
     */
    @Before
    fun signedIn() = signIn()

    private fun open(type: RecordType, id: String? = null): RecordEditActivity =
        Robolectric.buildActivity(
            RecordEditActivity::class.java,
            RecordEditActivity.createIntent(RuntimeEnvironment.getApplication(), type, id),
        ).setup().get()

    /** The type's own fields, in order. */
    private fun RecordEditActivity.typeFields(): List<android.view.View> {
        val box = findViewById<ViewGroup>(R.id.ll_type_fields)
        // Label TextViews are filtered out. The inputs are ViewGroups such as FieldInputView and
        // SegmentedControlView, so they stay in order.
        return (0 until box.childCount).map { box.getChildAt(it) }.filter { it !is TextView }
    }

    @Test
    fun addAFeedWithItsFieldsMoodAndTag() {
        val editor = open(RecordType.FEED)
        // For a feed, the three inputs are method, amount and duration.
        val (method, amount, duration) = editor.typeFields()
        (method as SegmentedControlView).getChildAt(1).performClick()
        (amount as FieldInputView).fieldValue = "150"
        (duration as FieldInputView).fieldValue = "12.5"
        editor.field<FieldInputView>(R.id.field_content).fieldValue = "喝得很快"
        editor.findViewById<MoodSelectorView>(R.id.mood_selector).getChildAt(0).performClick()
        (editor.findViewById<ViewGroup>(R.id.chip_group_tags).getChildAt(0) as Chip).isChecked = true
        editor.click(R.id.btn_save)

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val saved = RecordRepository.all().single()
        assertEquals(RecordType.FEED, saved.type)
        // Metrics are stored as floats by key: segment index 1 becomes 1f for method, "150"
        // becomes 150f and "12.5" becomes 12.5f.
        assertEquals(mapOf("method" to 1f, BabyRecord.M_AMOUNT to 150f, BabyRecord.M_DURATION to 12.5f), saved.metrics)
        // Mood child 0 is saved as HAPPY, and the checked first chip adds its tag.
        assertEquals(Mood.HAPPY, saved.mood)
        assertEquals(listOf("第一次"), saved.tags)
        assertEquals("喝得很快", saved.content)
    }

    @Test
    fun aSleepPastMidnightCountsItsMinutes() {
        val editor = open(RecordType.SLEEP)
        // The sleep type's first input is skipped, and the start and end pickers follow it.
        val (_, start, end) = editor.typeFields()
        (start as FieldInputView).performClick()
        // The time picker is the latest dialog; 22:00 to 06:30.
        pickTime(22, 0)
        (end as FieldInputView).performClick()
        pickTime(6, 30)
        editor.click(R.id.btn_save)
        // Crossing midnight is counted forward: 22:00 to 24:00 is 120 minutes, plus 390 to 06:30,
        // which gives 510.
        assertEquals(510f, RecordRepository.all().single().metric(BabyRecord.M_DURATION))
    }

    @Test
    fun badNumbersAndOverlongDiariesAreRefused() {
        val temp = open(RecordType.TEMP)
        (temp.typeFields().first() as FieldInputView).fieldValue = "abc"
        temp.click(R.id.btn_save)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(temp.getString(R.string.record_save_failed)))

        val diary = open(RecordType.DIARY)
        // 501 characters is one over the 500-character limit the toast names.
        diary.field<FieldInputView>(R.id.field_content).fieldValue = "字".repeat(501)
        diary.click(R.id.btn_save)
        assertEquals("正文最多 500 字", ShadowToast.getTextOfLatestToast())
        // Neither refused save stored anything.
        assertTrue(RecordRepository.all().isEmpty())
    }

    @Test
    fun editingKeepsTheRecordAndDeleteRemovesIt() {
        val original = RecordRepository.save(
            BabyRecord(
                type = RecordType.GROWTH,
                timestamp = 1_700_000_000_000,
                favorite = true,
                babyId = "b1",
                metrics = mapOf(BabyRecord.M_HEIGHT to 60f),
            ),
        ).getOrThrow()
        // The editor is opened with the DIARY type but a growth record's id, and its title shows
        // growth editing, so the stored record decides which fields appear.
        val editor = open(RecordType.DIARY, original.id)
        assertEquals("编辑身高体重", editor.findViewById<TextView>(R.id.tv_title).text)
        val (height, weight) = editor.typeFields()
        assertEquals("60", (height as FieldInputView).fieldValue)
        (weight as FieldInputView).fieldValue = "6.2"
        editor.click(R.id.btn_save)
        val saved = RecordRepository.all().single()
        // The saved record equals the original plus the weight, so the id, timestamp, favourite
        // flag and baby id all survive the edit and no second record appears.
        assertEquals(original.copy(metrics = mapOf(BabyRecord.M_HEIGHT to 60f, BabyRecord.M_WEIGHT to 6.2f)), saved)

        val again = open(RecordType.GROWTH, original.id)
        // Delete asks for confirmation before the record is removed.
        again.click(R.id.iv_delete)
        latestAlert().clickButton()
        assertTrue(RecordRepository.all().isEmpty())
    }

    @Test
    fun anAddedImageIsUploadedToTheBackend() {
        val editor = open(RecordType.DIARY)
        // Adding media starts a picker for a result, and the test answers it with a file URI.
        editor.click(R.id.btn_add_media)
        val pick = shadowOf(editor).nextStartedActivityForResult
        val image = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val media = editor.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_media)
        // The media list fills after the result is handled, so the test polls until it holds the
        // one image.
        waitUntil { media.adapter!!.itemCount == 1 }
        editor.click(R.id.btn_save)
        val url = RecordRepository.all().single().firstMedia
        // The stored media is a URL under the backend's base URL, and reading it back gives the
        // same four bytes, so the file's content was uploaded.
        assertTrue(url.startsWith(Backend.standIn.baseUrl()))
        assertEquals(listOf<Byte>(1, 2, 3, 4), URL(url).readBytes().toList())
    }
}
