/*
 * Lets the user choose one baby record to link to a footprint and hands the choice back to the
 * calling screen as an activity result. Records come from RecordRepository, are optionally
 * narrowed to a single day given in the launching intent, are sorted newest first and are shown as
 * a plain text list. When nothing matches, the list is replaced by a message and a button that
 * opens the main screen on its record tab. Tapping a record that already belongs to a footprint
 * opens a dialog offering that footprint instead of returning the record.
 */
package com.solnotro.kiddaily.ui.footprint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.BabyRecord
import com.solnotro.kiddaily.data.repository.FootprintRepository
import com.solnotro.kiddaily.data.repository.RecordRepository
import com.solnotro.kiddaily.ui.main.MainActivity
import com.solnotro.kiddaily.util.DateUtils
import com.solnotro.kiddaily.util.SystemBars

class FootprintPickRecordActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_DAY_KEY = "day_key"
        const val EXTRA_RECORD_ID = "record_id"
        const val EXTRA_RECORD_SUMMARY = "record_summary"

        /**
         * A null dayKey leaves the extra unset, so onCreate then lists records from every day.
         */
        fun intent(context: Context, dayKey: String? = null): Intent =
            Intent(context, FootprintPickRecordActivity::class.java).apply {
                if (dayKey != null) putExtra(EXTRA_DAY_KEY, dayKey)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_footprint_pick_record)
        SystemBars.applySystemBarInsets(findViewById<View>(R.id.toolbar), true)
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        val dayKey = intent.getStringExtra(EXTRA_DAY_KEY)
        // A record is kept only when DateUtils.dayKey of its timestamp equals the passed key as a
        // string, so callers must build the key with that same function.
        val records = RecordRepository.all()
            .filter { dayKey == null || DateUtils.dayKey(it.timestamp) == dayKey }
            .sortedByDescending { it.timestamp }
        val empty = findViewById<TextView>(R.id.tv_pick_empty)
        val btnGo = findViewById<View>(R.id.btn_go_records)
        val recycler = findViewById<RecyclerView>(R.id.rv_records)

        // The empty-state button starts MainActivity and finishes without calling setResult, so
        // the caller receives RESULT_CANCELED.
        if (records.isEmpty()) {
            empty.visibility = View.VISIBLE
            btnGo.visibility = View.VISIBLE
            recycler.visibility = View.GONE
            btnGo.setOnClickListener {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    putExtra(MainActivity.EXTRA_OPEN_TAB, R.id.tab_record)
                })
                finish()
            }
            return
        }
        empty.visibility = View.GONE
        btnGo.visibility = View.GONE
        recycler.layoutManager = LinearLayoutManager(this)
        // The adapter keeps this filtered list for the activity's lifetime, so records added
        // elsewhere appear only when the screen is opened again.
        recycler.adapter = Adapter(records) { pick(it) }
    }

    private fun pick(record: BabyRecord) {
        // A record that already has a footprint is never returned. The dialog names that
        // footprint's place and can open it, finishing with no result; Cancel leaves the list
        // open.
        val existing = FootprintRepository.findByRecordId(record.id)
        if (existing != null) {
            MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.footprint_record_already_linked, existing.placeName))
                .setPositiveButton(R.string.footprint_go_existing) { _, _ ->
                    startActivity(FootprintDetailActivity.intent(this, existing.id))
                    finish()
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
            return
        }
        // The result carries both the id and a preformatted summary, so the caller can show the
        // link without loading the record again.
        setResult(
            RESULT_OK,
            Intent()
                .putExtra(EXTRA_RECORD_ID, record.id)
                .putExtra(EXTRA_RECORD_SUMMARY, summary(record))
        )
        finish()
    }

    /**
     * The summary uses footprint_record_summary, which is separate from the footprint_record_row
     * text shown in the list.
     */
    private fun summary(record: BabyRecord): String = getString(
        R.string.footprint_record_summary,
        getString(record.type.labelRes),
        DateUtils.dateTimeText(record.timestamp)
    )

    /**
     * Rows are bare TextViews built in code, with no inflated layout.
     */
    private class Adapter(
        private val items: List<BabyRecord>,
        private val onPick: (BabyRecord) -> Unit
    ) : RecyclerView.Adapter<Adapter.Holder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = TextView(parent.context).apply {
                // The row's own id is set to text1, so Holder's findViewById matches the root view
                // itself.
                id = android.R.id.text1
                setPadding(
                    parent.resources.getDimensionPixelSize(R.dimen.spacing_md),
                    parent.resources.getDimensionPixelSize(R.dimen.spacing_sm),
                    parent.resources.getDimensionPixelSize(R.dimen.spacing_md),
                    parent.resources.getDimensionPixelSize(R.dimen.spacing_sm)
                )
            }
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.title.text = holder.itemView.context.getString(
                R.string.footprint_record_row,
                holder.itemView.context.getString(item.type.labelRes),
                DateUtils.dateTimeText(item.timestamp)
            )
            // The click listener is set again on every bind, so a recycled row always picks the
            // item it currently shows.
            holder.itemView.setOnClickListener { onPick(item) }
        }

        override fun getItemCount(): Int = items.size

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(android.R.id.text1)
        }
    }
}
