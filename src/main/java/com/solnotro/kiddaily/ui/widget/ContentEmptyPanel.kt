/*
 * Fills an already inflated empty-state view from a Content value: illustration, three text lines
 * and an optional login button. A new binding is made from root on each call, so root must be the
 * view_content_empty layout.
 */
package com.solnotro.kiddaily.ui.widget

import android.view.View
import androidx.annotation.DrawableRes
import com.solnotro.kiddaily.databinding.ViewContentEmptyBinding

/** 内容为空时的占位面板（view_content_empty）。 */
object ContentEmptyPanel {

    data class Content(
        @DrawableRes val drawableRes: Int,
        val title: String,
        val hint: String,
        val guestTip: String,
        val loginVisible: Boolean,
    )

    fun bind(root: View, content: Content, onLogin: () -> Unit) {
        val binding = ViewContentEmptyBinding.bind(root)
        binding.ivEmptyIllust.setImageResource(content.drawableRes)
        binding.tvEmptyTitle.text = content.title
        binding.tvEmptyMessage.text = content.hint
        binding.tvEmptyHint.text = content.guestTip
        binding.btnEmptyLogin.visibility = if (content.loginVisible) View.VISIBLE else View.GONE
        /**
         * The listener is set even when the button is gone, so it already works if a later bind
         * makes the button visible.
         */
        binding.btnEmptyLogin.setOnClickListener { onLogin() }
    }
}
