/*
 * Lists solid food items filtered by the status chosen in a three-way segmented control, with a
 * tried-versus-total progress line and an empty-state message. render re-queries the repository
 * every time it runs and is the single refresh path. It is triggered by segment changes, by each
 * emission of the repository's items flow, on view creation and on resume. Tapping a row opens the
 * detail screen. The FAB and the promo card both open the add screen.
 */
package com.solnotro.kiddaily.ui.solidfood

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.SolidFoodStatus
import com.solnotro.kiddaily.data.repository.SolidFoodRepository
import com.solnotro.kiddaily.ui.adapter.SolidFoodAdapter
import com.solnotro.kiddaily.ui.widget.LabeledFabView
import com.solnotro.kiddaily.ui.widget.SegmentedControlView
import com.solnotro.kiddaily.ui.widget.TabPromoCard

import kotlinx.coroutines.launch

class SolidFoodFragment : Fragment() {

    private lateinit var adapter: SolidFoodAdapter
    /**
     * The default matches segment 0, selected below. This state is not saved, so recreation resets
     * it to NOT_TRIED.
     */
    private var currentStatus = SolidFoodStatus.NOT_TRIED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_solid_food, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val promoCard = view.findViewById<View>(R.id.tab_promo_card)
        // The promo card's action clicks the FAB, so both entry points start the add screen the
        // same way.
        TabPromoCard.bind(
            promoCard,
            R.drawable.img_tab_promo_album,
            R.string.tab_promo_solid_food_title,
            R.string.tab_promo_solid_food_subtitle,
        ) { view.findViewById<LabeledFabView>(R.id.fab_add).performClick() }

        val segment = view.findViewById<SegmentedControlView>(R.id.segment_status)
        segment.setup(
            listOf(
                getString(R.string.solid_food_seg_not_tried),
                getString(R.string.solid_food_seg_tried),
                getString(R.string.solid_food_seg_deferred),
            ),
        )
        segment.selectSegment(0)
        // This mapping must follow the label order above, for example index 2 to DEFERRED; any
        // other index falls back to NOT_TRIED.
        segment.setOnSegmentSelected { index ->
            currentStatus = when (index) {
                1 -> SolidFoodStatus.TRIED
                2 -> SolidFoodStatus.DEFERRED
                else -> SolidFoodStatus.NOT_TRIED
            }
            render(view)
        }

        adapter = SolidFoodAdapter { item ->
            startActivity(SolidFoodDetailActivity.intent(requireContext(), item.id))
        }
        view.findViewById<RecyclerView>(R.id.rv_foods).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SolidFoodFragment.adapter
        }

        view.findViewById<LabeledFabView>(R.id.fab_add).apply {
            setLabel(getString(R.string.solid_food_add_fab))
            setOnClickListener {
                startActivity(Intent(requireContext(), SolidFoodAddActivity::class.java))
            }
        }

        // The collector is tied to the view lifecycle, so it stops when the view is destroyed. It
        // ignores the emitted list and re-renders from byStatus.
        viewLifecycleOwner.lifecycleScope.launch {
            SolidFoodRepository.items.collect { render(view) }
        }
        // The explicit render fills the list and progress line without waiting for the flow to
        // emit.
        SolidFoodRepository.warmupCache()
        render(view)
    }

    override fun onResume() {
        super.onResume()
        // view is null before onCreateView and after the view is destroyed. Otherwise this
        // refreshes counts after returning from the add or detail screen.
        view?.let { render(it) }
    }

    private fun render(view: View) {
        val items = SolidFoodRepository.byStatus(currentStatus)
        adapter.submit(items)
        // Shows the counts in the progress string, for example 3 tried out of 20 presets.
        view.findViewById<TextView>(R.id.tv_progress).text = getString(
            R.string.solid_food_progress,
            SolidFoodRepository.triedCount(),
            SolidFoodRepository.presetTotal(),
        )
        val emptyTv = view.findViewById<TextView>(R.id.tv_empty)
        val rv = view.findViewById<RecyclerView>(R.id.rv_foods)
        // When the selected status has no items, the message replaces the list instead of leaving
        // a blank RecyclerView.
        val showEmpty = items.isEmpty()
        emptyTv.visibility = if (showEmpty) View.VISIBLE else View.GONE
        rv.visibility = if (showEmpty) View.GONE else View.VISIBLE
    }
}
