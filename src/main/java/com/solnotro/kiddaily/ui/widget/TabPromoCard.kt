/*
 * Binds the banner layout at the top of a tab in either of two styles that share one private bind.
 * Every call sets the image, both texts, the scrim visibility and both text colors. A root bound
 * once in one style can therefore be rebound in the other with nothing left over.
 */
package com.solnotro.kiddaily.ui.widget

import android.view.View
import androidx.core.content.ContextCompat
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.databinding.ViewTabBannerBinding

/**
 * 各 Tab 顶部的推广横幅（view_tab_banner）。[bind] 为图文卡片；[bindImmersive] 让图铺满、
 * 压上渐变遮罩并用浅色文字。
 */
object TabPromoCard {

    fun bind(root: View, imageRes: Int, titleRes: Int, subtitleRes: Int, onClick: () -> Unit) =
        bind(root, imageRes, titleRes, subtitleRes, immersive = false, onClick)

    fun bindImmersive(root: View, imageRes: Int, titleRes: Int, subtitleRes: Int, onClick: () -> Unit) =
        bind(root, imageRes, titleRes, subtitleRes, immersive = true, onClick)

    private fun bind(
        root: View,
        imageRes: Int,
        titleRes: Int,
        subtitleRes: Int,
        immersive: Boolean,
        onClick: () -> Unit,
    ) {
        val binding = ViewTabBannerBinding.bind(root)
        val context = root.context
        binding.ivPromoImage.setImageResource(imageRes)
        binding.tvPromoTitle.setText(titleRes)
        binding.tvPromoSubtitle.setText(subtitleRes)
        // The scrim shows only in immersive mode, under the lighter promo text colors chosen
        // below.
        binding.vPromoScrim.visibility = if (immersive) View.VISIBLE else View.GONE
        val titleColor = if (immersive) R.color.text_on_promo else R.color.text_primary
        val subtitleColor = if (immersive) R.color.text_on_promo_sub else R.color.text_secondary
        binding.tvPromoTitle.setTextColor(ContextCompat.getColor(context, titleColor))
        binding.tvPromoSubtitle.setTextColor(ContextCompat.getColor(context, subtitleColor))
        // The whole banner is the click target, and each bind replaces the previous listener.
        root.setOnClickListener { onClick() }
    }
}
