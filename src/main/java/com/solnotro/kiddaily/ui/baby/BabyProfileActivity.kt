/*
 * Shows a form that either creates a new baby profile or edits an existing one, depending on the
 * baby id extra that createIntent puts on the intent. onCreate looks that id up in BabyRepository
 * and copies the stored gender, birth time and avatar path into the activity's fields. It then
 * wires each input so that later changes update those fields. Picking an avatar and saving both go
 * through requireLogin from AuthActivity first, and an uploaded image's returned path replaces
 * avatarPath. save builds a BabyProfile from the fields and the text inputs and hands it to
 * BabyRepository, retrying after login when the failure needs authentication.
 */
package com.solnotro.kiddaily.ui.baby

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import coil.load
import coil.transform.CircleCropTransformation
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyProfile
import com.solnotro.kiddaily.data.remote.ImageUploader
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.SyncCoordinator
import com.solnotro.kiddaily.databinding.ActivityBabyProfileBinding
import com.solnotro.kiddaily.net.api.AuthRequiredException
import com.solnotro.kiddaily.ui.base.AuthActivity
import com.solnotro.kiddaily.ui.widget.DateTimePickers
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.SystemBars
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * 新建或编辑宝宝档案：昵称、性别、出生日期、出生身高体重与头像。昵称必填，出生日期不能晚于今天。
 */
class BabyProfileActivity : AuthActivity() {

    /**
     * After a successful login, AuthActivity uses this scope to ask SyncCoordinator for a refresh
     * of baby data.
     */
    override val refreshScope: SyncCoordinator.SyncScope = SyncCoordinator.SyncScope.BABY

    private lateinit var binding: ActivityBabyProfileBinding
    private var existing: BabyProfile? = null
    /**
     * 0 means no gender chosen; the segment control stores 1 for its first item and 2 for its
     * second.
     */
    private var gender = 0
    /**
     * A new baby defaults to the start of today; every date picked later is also cut to the start
     * of its day.
     */
    private var birthMs = DateUtils.startOfDay(System.currentTimeMillis())
    /**
     * An empty path renders the placeholder drawable; otherwise it holds the stored path or the
     * one the uploader returned.
     */
    private var avatarPath = ""

    /**
     * Registered as a field so the launcher exists before the activity is created; a cancelled
     * picker delivers null and nothing happens.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) uploadAvatar(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        binding = ActivityBabyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBars.applySystemBarInsets(binding.topBar, applyTop = true)
        SystemBars.applySystemBarInsets(binding.bottomBar, applyBottom = true)

        // A blank id, as when there is no current baby, opens the form for a new baby.
        val babyId = intent.getStringExtra(EXTRA_BABY_ID)?.takeIf { it.isNotBlank() }
        existing = babyId?.let { BabyRepository.findById(it) }
        // An id was given but the repository has no such baby, so the page closes instead of
        // falling back to an empty new form.
        if (babyId != null && existing == null) {
            Toast.makeText(this, R.string.baby_profile_load_failed, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        existing?.let {
            gender = it.gender
            birthMs = it.birthTimeMs
            avatarPath = it.avatarPath
        }

        binding.tvTitle.setText(if (existing == null) R.string.baby_profile_add_title else R.string.baby_profile_title)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvAvatarHint.setText(R.string.baby_profile_avatar_hint)
        binding.ivAvatar.setOnClickListener { requireLogin { pickAvatar.launch(arrayOf("image/*")) } }
        renderAvatar()

        binding.fieldNickname.fieldLabel = getString(R.string.baby_profile_field_nickname)
        binding.segmentGender.setup(listOf(getString(R.string.gender_boy), getString(R.string.gender_girl)))
        // Only 1 or 2 selects a segment, e.g. gender 2 selects index 1; 0 leaves both segments
        // unselected.
        if (gender in 1..2) binding.segmentGender.selectSegment(gender - 1)
        binding.segmentGender.setOnSegmentSelected { gender = it + 1 }
        DateTimePickers.bindDateField(binding.fieldBirth, getString(R.string.baby_profile_field_birth), birthMs) {
            birthMs = DateUtils.startOfDay(it)
        }
        binding.tvBirthInfo.setText(R.string.baby_profile_birth_info)
        binding.fieldHeight.fieldLabel = getString(R.string.baby_profile_field_height)
        binding.fieldWeight.fieldLabel = getString(R.string.baby_profile_field_weight)
        listOf(binding.fieldHeight, binding.fieldWeight).forEach {
            it.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        existing?.let {
            binding.fieldNickname.fieldValue = it.nickname
            // A stored 0 is read as not recorded, so the field stays empty instead of showing 0.0.
            if (it.birthHeight > 0f) binding.fieldHeight.fieldValue = it.birthHeight.toString()
            if (it.birthWeight > 0f) binding.fieldWeight.fieldValue = it.birthWeight.toString()
        }
        binding.btnSave.setText(R.string.baby_profile_save)
        binding.btnSave.setOnClickListener { requireLogin { save() } }
    }

    private fun renderAvatar() {
        if (avatarPath.isEmpty()) {
            binding.ivAvatar.setImageResource(R.drawable.ic_baby_avatar_placeholder)
        } else {
            binding.ivAvatar.load(avatarPath) {
                transformations(CircleCropTransformation())
                placeholder(R.drawable.ic_baby_avatar_placeholder)
                error(R.drawable.ic_baby_avatar_placeholder)
            }
        }
    }

    private fun uploadAvatar(uri: Uri) {
        lifecycleScope.launch {
            // Passes the baby id when editing and null for a new baby; the success value becomes
            // avatarPath, which save later writes into the profile.
            ImageUploader.upload(contentResolver, uri, existing?.id)
                .onSuccess {
                    avatarPath = it
                    renderAvatar()
                }
                .onFailure {
                    Toast.makeText(this@BabyProfileActivity, R.string.avatar_upload_failed, Toast.LENGTH_SHORT).show()
                }
        }
    }

    private fun save() {
        val nickname = binding.fieldNickname.fieldValue
        if (nickname.isEmpty()) {
            Toast.makeText(this, R.string.baby_profile_error_nickname, Toast.LENGTH_SHORT).show()
            return
        }
        // The check compares against the current moment, so a picked date later than today is
        // rejected while today itself passes.
        if (birthMs > System.currentTimeMillis()) {
            Toast.makeText(this, R.string.baby_profile_error_birth, Toast.LENGTH_SHORT).show()
            return
        }
        // Editing keeps the existing id so the repository saves over that baby, while a new baby
        // gets a random UUID. Height or weight text that does not parse as a number, e.g. empty or
        // "5,2", is stored as 0f.
        val profile = BabyProfile(
            id = existing?.id ?: UUID.randomUUID().toString(),
            nickname = nickname,
            gender = gender,
            birthTimeMs = birthMs,
            birthHeight = binding.fieldHeight.fieldValue.toFloatOrNull() ?: 0f,
            birthWeight = binding.fieldWeight.fieldValue.toFloatOrNull() ?: 0f,
            avatarPath = avatarPath,
        )
        BabyRepository.save(profile)
            .onSuccess {
                Toast.makeText(this, R.string.baby_profile_saved, Toast.LENGTH_SHORT).show()
                finish()
            }
            .onFailure {
                // When authentication is needed, the AuthGuard dialog leads to login and then
                // calls save again, which rereads every field.
                if (AuthRequiredException.isAuthRequired(it)) onAuthRequired { save() }
                else Toast.makeText(this, R.string.baby_profile_save_failed, Toast.LENGTH_SHORT).show()
            }
    }

    companion object {
        private const val EXTRA_BABY_ID = "extra_baby_id"

        /**
         * With the default null babyId the extra holds null, which onCreate treats as a new baby
         * just like a blank id.
         */
        fun createIntent(context: Context, babyId: String? = null): Intent =
            Intent(context, BabyProfileActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
    }
}
