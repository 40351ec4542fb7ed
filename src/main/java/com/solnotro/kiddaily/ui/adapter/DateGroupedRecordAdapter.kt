/*
 * Shows records with a date header before each new day. submit flattens the incoming list into
 * header and item rows, keeping only record rows. onBindViewHolder then draws either a header
 * title or a record. A click passes the record to onItemClick, and a long click opens a dialog
 * whose choice reaches onAction as the matching SwipeAction.
 */
package com.solnotro.kiddaily.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.model.RecordListItem
import com.solnotro.kiddaily.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 按天分组的记录列表：每天前插一行日期标题。点一行打开记录，长按弹出编辑 / 收藏 / 删除。
 */
class DateGroupedRecordAdapter(
    private val onItemClick: (BabyRecord) -> Unit,
    private val onAction: (BabyRecord, SwipeAction) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class SwipeAction { EDIT, FAVORITE, DELETE }

    /** 一天的标题，或一条记录。 */
    private sealed class Row {
        data class Header(val dayMs: Long) : Row()
        data class Item(val row: RecordListItem.RecordRow) : Row()
    }

    private var rows: List<Row> = emptyList()

    fun submit(items: List<RecordListItem>) {
        val result = mutableListOf<Row>()
        var lastDay = ""
        // A header is added only where the day key differs from the previous record's, so records
        // should arrive grouped by day. For days A, A, B the rows are Header(A), Item, Item,
        // Header(B), Item, and a day split by another day gets two headers.
        items.filterIsInstance<RecordListItem.RecordRow>().forEach { item ->
            val day = DateUtils.dayKey(item.record.timestamp)
            if (day != lastDay) {
                // The header keeps the timestamp of the day's first record, which dayTitle later
                // compares with today.
                result += Row.Header(item.record.timestamp)
                lastDay = day
            }
            result += Row.Item(item)
        }
        rows = result
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is Row.Header) TYPE_HEADER else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = if (viewType == TYPE_HEADER) R.layout.item_record_date_header else R.layout.item_record_row
        // Holders cache no views, so binding looks children up in itemView each time.
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        when (val row = rows[position]) {
            is Row.Header -> view.findViewById<TextView>(R.id.tv_date).text = dayTitle(view, row.dayMs)
            is Row.Item -> bindRecord(view, row.row)
        }
    }

    private fun bindRecord(view: View, item: RecordListItem.RecordRow) {
        val context = view.context
        val record = item.record
        view.findViewById<ImageView>(R.id.iv_type_icon).apply {
            setImageResource(record.type.iconRes)
            setColorFilter(ContextCompat.getColor(context, record.type.colorRes))
        }
        val title = record.displayTitle(context.getString(record.type.labelRes))
        view.findViewById<TextView>(R.id.tv_record_title).text = if (record.favorite) "★ $title" else title
        view.findViewById<TextView>(R.id.tv_record_summary).apply {
            // A blank summary falls back to the record content, and the line is hidden when both
            // are blank. Visibility is set either way because the view may be recycled.
            text = item.summary.ifBlank { record.content }
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_record_time).text = DateUtils.timeText(record.timestamp)
        view.findViewById<TextView>(R.id.tv_mood).apply {
            text = record.mood?.let { context.getString(it.labelRes) }.orEmpty()
            // Text and visibility are both reset on every bind, so a recycled row never keeps
            // another record's mood.
            visibility = if (record.mood == null) View.GONE else View.VISIBLE
        }
        view.setOnClickListener { onItemClick(record) }
        view.setOnLongClickListener {
            // The values() order EDIT, FAVORITE, DELETE lines up with the three labels, so which
            // indexes it directly; reordering either one breaks the mapping.
            val actions = SwipeAction.values()
            val labels = arrayOf(
                context.getString(R.string.common_edit),
                context.getString(R.string.common_favorite),
                context.getString(R.string.common_delete),
            )
            AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels) { _, which -> onAction(record, actions[which]) }
                .show()
            // Returning true consumes the long click, so the normal click does not also open the
            // record.
            true
        }
    }

    private fun dayTitle(view: View, dayMs: Long): String {
        val now = System.currentTimeMillis()
        return when {
            DateUtils.isSameDay(dayMs, now) -> view.context.getString(R.string.records_group_today)
            // Yesterday is found by moving now back one DAY_MS. Any other day is formatted with
            // the pattern from resources in the Chinese locale.
            DateUtils.isSameDay(dayMs, now - DAY_MS) -> view.context.getString(R.string.records_group_yesterday)
            else -> SimpleDateFormat(view.context.getString(R.string.records_date_format), Locale.CHINA)
                .format(Date(dayMs))
        }
    }

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
