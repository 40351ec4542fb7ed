/*
 * Builds the handbook tab with five sections: age-band chips, cards for the chosen band filtered
 * by a search keyword, the next vaccine, care reference values set against the last three days of
 * records, and a list of tips. Two fields, selectedBand and keyword, hold the tab's state. A chip
 * tap, a confirmed search and every onResume all call render, which clears and rebuilds each
 * section from SeedData and the repositories. The shortcuts that create records send signed-out
 * users to login instead of the editor.
 */
package com.solnotro.kiddaily.ui.handbook

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.HandbookAgeBand
import com.solnotro.kiddaily.data.model.HandbookCard
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.BabyRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.ui.login.AuthGuard
import com.solnotro.kiddaily.ui.login.LoginActivity
import com.solnotro.kiddaily.ui.record.RecordEditActivity
import com.solnotro.kiddaily.ui.widget.SectionHeaderView
import com.solnotro.kiddaily.ui.widget.TabPromoCard
import java.util.Locale

class HandbookFragment : Fragment() {
    /**
     * This is only a placeholder. onViewCreated replaces it with the band for the baby's current
     * age.
     */
    private var selectedBand = HandbookAgeBand.M0_3
    /**
     * An empty or blank keyword means no filtering. Neither field is written to
     * savedInstanceState, so both reset when the fragment instance is recreated.
     */
    private var keyword = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_handbook, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, so a band picked by hand is replaced by the
        // age-based band after the view is rebuilt.
        selectedBand = HandbookAgeBand.forAge(BabyRepository.currentAgeMonths())

        view.findViewById<SectionHeaderView>(R.id.header_shelf).setTitle(getString(R.string.handbook_shelf_title))
        view.findViewById<SectionHeaderView>(R.id.header_vaccine).setTitle(getString(R.string.handbook_vaccine_title))
        view.findViewById<SectionHeaderView>(R.id.header_ref).setTitle(getString(R.string.handbook_ref_title))
        view.findViewById<SectionHeaderView>(R.id.header_sayings).setTitle(getString(R.string.handbook_sayings_title))

        val promo = view.findViewById<View>(R.id.tab_promo_card)
        TabPromoCard.bind(
            promo,
            R.drawable.img_tab_promo_album,
            R.string.tab_promo_album_title,
            R.string.tab_promo_album_subtitle
        ) { view.findViewById<View>(R.id.ll_handbook_cards)?.requestFocus() }

        view.findViewById<View>(R.id.btn_handbook_search).setOnClickListener { showSearch() }
        view.findViewById<View>(R.id.btn_vaccine_all).setOnClickListener {
            startActivity(Intent(requireContext(), VaccineListActivity::class.java))
        }

        render(view)
    }

    override fun onResume() {
        super.onResume()
        // Rendering again on resume means records saved in the editor show up in the reference and
        // vaccine lines on return.
        view?.let { render(it) }
    }

    private fun render(view: View) {
        renderBands(view)
        renderCards(view)
        renderVaccine(view)
        renderRef(view)
        renderSayings(view)
    }

    private fun renderBands(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.ll_age_bands)
        // render runs many times, so each section clears its container first. Without this, chips
        // and cards would pile up.
        container.removeAllViews()
        val margin = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        HandbookAgeBand.values().forEach { band ->
            val chip = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = margin }
                text = getString(band.labelRes)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.spacing_md),
                    resources.getDimensionPixelSize(R.dimen.spacing_xs),
                    resources.getDimensionPixelSize(R.dimen.spacing_md),
                    resources.getDimensionPixelSize(R.dimen.spacing_xs)
                )
                // The selected chip gets inverse text on a brand-colored tint. Other chips get
                // brand text, and their tint is null, so the plain chip background shows.
                val selected = band == selectedBand
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (selected) R.color.text_inverse else R.color.brand_primary
                    )
                )
                setBackgroundResource(R.drawable.bg_chip_normal)
                backgroundTintList = if (selected) {
                    ContextCompat.getColorStateList(requireContext(), R.color.brand_primary)
                } else null
                setOnClickListener {
                    selectedBand = band
                    // The whole view is re-rendered, not just the chips, because the cards and
                    // reference values also depend on selectedBand.
                    render(view)
                }
            }
            container.addView(chip)
        }
    }

    private fun renderCards(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.ll_handbook_cards)
        container.removeAllViews()
        // The band must match exactly. The keyword is matched without case against the title or
        // the summary, never the body. For example, "sleep" matches the title "Sleep routine", and
        // a blank keyword keeps every card of the band.
        val cards = SeedData.handbookCards
            .filter { it.band == selectedBand }
            .filter {
                keyword.isBlank() ||
                    it.title.contains(keyword, ignoreCase = true) ||
                    it.summary.contains(keyword, ignoreCase = true)
            }

        // With no match, a single caption replaces the list, and the card-building loop is
        // skipped.
        if (cards.isEmpty()) {
            container.addView(TextView(requireContext()).apply {
                setText(R.string.handbook_empty)
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
            })
            return
        }

        cards.forEach { card ->
            container.addView(buildCard(card))
        }
    }

    private fun buildCard(card: HandbookCard): View {
        val item = LayoutInflater.from(requireContext())
            .inflate(R.layout.item_growth_suggestion, null, false)
        item.findViewById<TextView>(R.id.tv_dimension).text = getString(card.category.labelRes)
        item.findViewById<TextView>(R.id.tv_summary).text = card.title
        // The growth-suggestion layout is reused: the title goes in the summary slot and the body
        // in the detail slot.
        item.findViewById<TextView>(R.id.tv_detail).text = card.body
        item.findViewById<TextView>(R.id.tv_expand).apply {
            text = getString(R.string.handbook_save_today)
            setOnClickListener {
                // As with the tips, signed-out users are sent to login instead of the editor.
                if (!AuthGuard.isLoggedIn()) {
                    startActivity(Intent(requireContext(), LoginActivity::class.java))
                    return@setOnClickListener
                }
                startActivity(RecordEditActivity.createIntent(requireContext(), RecordType.DIARY))
            }
        }
        // Tapping the card anywhere other than the save label opens the detail screen by the
        // card's id.
        item.setOnClickListener {
            startActivity(HandbookDetailActivity.createIntent(requireContext(), card.id))
        }
        return item
    }

    private fun renderVaccine(view: View) {
        val age = BabyRepository.currentAgeMonths()
        // This takes the first shot in list order whose age is at or after the baby's age, so
        // shots for younger ages are skipped. With shots at 2, 4 and 6 months, age 5 gives the
        // 6-month shot and age 4 gives the 4-month shot.
        val next = SeedData.vaccineShots.firstOrNull { it.ageMonths >= age }
        val text = view.findViewById<TextView>(R.id.tv_vaccine_next)
        text.text = if (next == null) {
            getString(R.string.handbook_vaccine_none)
        } else {
            // next.ageMonths is already at least age, so "due" is shown only when the two are
            // equal. Age 4 with the 4-month shot is due, and age 5 with the 6-month shot is later.
            val status = if (next.ageMonths <= age) {
                getString(R.string.handbook_vaccine_status_due)
            } else {
                getString(R.string.handbook_vaccine_status_later)
            }
            getString(R.string.handbook_vaccine_next, next.name, status)
        }
    }

    private fun renderRef(view: View) {
        // If no reference exists for the band, the first one is used. first() throws if
        // ageCareRefs is empty.
        val ref = SeedData.ageCareRefs.firstOrNull { it.band == selectedBand } ?: SeedData.ageCareRefs.first()
        view.findViewById<TextView>(R.id.tv_ref_milk).text = getString(R.string.handbook_ref_milk, ref.milk)
        view.findViewById<TextView>(R.id.tv_ref_sleep).text = getString(R.string.handbook_ref_sleep, ref.sleep)
        view.findViewById<TextView>(R.id.tv_ref_wake).text = getString(R.string.handbook_ref_wake, ref.wakeWindow)

        // Records from the last three days
        val since = System.currentTimeMillis() - 3 * 86_400_000L
        val recent = RecordRepository.all().filter { it.timestamp >= since }
        val feedCount = recent.count { it.type == RecordType.FEED }
        val sleepAvg = recent.filter { it.type == RecordType.SLEEP }
            .sumOf { it.metric(BabyRecord.M_DURATION)?.toDouble() ?: 0.0 } / 60.0 / 3.0
        view.findViewById<TextView>(R.id.tv_ref_yours).text =
            getString(R.string.handbook_ref_yours, feedCount, String.format(Locale.CHINA, "%.1f", sleepAvg))
    }

    private fun renderSayings(view: View) {
        val container = view.findViewById<LinearLayout>(R.id.ll_sayings)
        container.removeAllViews()
        // Only the first eight tips are shown. Every tip's tap leads to the same new diary editor.
        SeedData.dailyTips.take(8).forEach { tip ->
            container.addView(TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = resources.getDimensionPixelSize(R.dimen.spacing_sm) }
                setBackgroundResource(R.drawable.bg_card)
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.spacing_lg),
                    resources.getDimensionPixelSize(R.dimen.spacing_md),
                    resources.getDimensionPixelSize(R.dimen.spacing_lg),
                    resources.getDimensionPixelSize(R.dimen.spacing_md)
                )
                text = tip
                setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
                setOnClickListener {
                    if (!AuthGuard.isLoggedIn()) {
                        startActivity(Intent(requireContext(), LoginActivity::class.java))
                        return@setOnClickListener
                    }
                    startActivity(RecordEditActivity.createIntent(requireContext(), RecordType.DIARY))
                    // The toast is shown right after the editor is launched, and only for
                    // signed-in users.
                    Toast.makeText(requireContext(), R.string.handbook_copy_today, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    private fun showSearch() {
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.handbook_search_hint)
            inputType = InputType.TYPE_CLASS_TEXT
            // The dialog opens with the current keyword filled in. Clearing it and confirming
            // removes the filter.
            setText(keyword)
            setSingleLine()
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.handbook_search)
            .setView(input)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                keyword = input.text?.toString().orEmpty()
                // view is null if the fragment's view was destroyed while the dialog was open. In
                // that case the keyword is saved but nothing is rendered until the next onResume.
                view?.let { render(it) }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }
}
