/*
 * Shows solid-food items in a list. The whole list is replaced on each submit, and a tap on a row
 * passes that item to onClick. The third text line is built from the status: the status label
 * followed by optional parts joined with " · ".
 */
package com.solnotro.kiddaily.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.SolidFoodItem
import com.solnotro.kiddaily.data.model.SolidFoodStatus
import com.solnotro.kiddaily.util.DateUtils

/** 辅食列表：名称、分类，以及状态与日期（尝试过的附口味）。 */
class SolidFoodAdapter(
    private val onClick: (SolidFoodItem) -> Unit,
) : RecyclerView.Adapter<SolidFoodAdapter.Holder>() {

    private var items: List<SolidFoodItem> = emptyList()

    fun submit(list: List<SolidFoodItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_solid_food_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.name.text = item.name
        holder.category.setText(item.category.labelRes)
        // Dates of zero or less count as unset and are left out. For TRIED with a taste and a date
        // the line reads label · taste · date; with neither it is only the label, and DEFERRED
        // never adds anything. The when must cover each status, so a new status needs a branch
        // here.
        holder.meta.text = when (item.status) {
            SolidFoodStatus.NOT_TRIED -> context.getString(R.string.solid_food_status_not_tried) +
                (if (item.plannedDateMs > 0) " · " + DateUtils.dateText(item.plannedDateMs) else "")
            SolidFoodStatus.TRIED -> context.getString(R.string.solid_food_status_tried) +
                (item.taste?.let { " · " + context.getString(it.labelRes) } ?: "") +
                (if (item.triedDateMs > 0) " · " + DateUtils.dateText(item.triedDateMs) else "")
            SolidFoodStatus.DEFERRED -> context.getString(R.string.solid_food_status_deferred)
        }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val category: TextView = view.findViewById(R.id.tv_category)
        val meta: TextView = view.findViewById(R.id.tv_meta)
    }
}
