/*
 * Supplies the onboarding pages to a ViewPager2 through the RecyclerView adapter contract. Each
 * page view is inflated from one item layout. The holder caches its child lookups, and bind fills
 * them from the resource ids of the page at that position.
 */
package com.solnotro.kiddaily.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.kiddaily.R

class OnboardingPagerAdapter(
    private val pages: List<OnboardingPage>
) : RecyclerView.Adapter<OnboardingPagerAdapter.PageHolder>() {

    /**
     * Holds only resource ids; images and strings are resolved when a holder is bound.
     */
    data class OnboardingPage(
        @DrawableRes val imageRes: Int,
        @StringRes val titleRes: Int,
        @StringRes val subtitleRes: Int
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_onboarding_hero, parent, false)
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.bind(pages[position])
    }

    override fun getItemCount(): Int = pages.size

    class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder, so rebinding a recycled holder only sets new
         * resources.
         */
        private val image: ImageView = itemView.findViewById(R.id.iv_illustration)
        private val title: TextView = itemView.findViewById(R.id.tv_title)
        private val subtitle: TextView = itemView.findViewById(R.id.tv_subtitle)

        fun bind(page: OnboardingPage) {
            image.setImageResource(page.imageRes)
            title.setText(page.titleRes)
            subtitle.setText(page.subtitleRes)
        }
    }
}
