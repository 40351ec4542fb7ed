/*
 * Shows one handbook card, looked up by id in the seeded card list, and closes itself if no card
 * matches. A button on it opens a new diary record, gated behind login. Callers should build the
 * launch intent with createIntent so the id is stored under the same extra key that onCreate
 * reads.
 */
package com.solnotro.kiddaily.ui.handbook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.data.model.RecordType
import com.solnotro.kiddaily.data.repository.SeedData
import com.solnotro.kiddaily.ui.base.AuthActivity
import com.solnotro.kiddaily.ui.record.RecordEditActivity
import com.solnotro.kiddaily.util.SystemBars

class HandbookDetailActivity : AuthActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_handbook_detail)
        SystemBars.applySystemBarInsets(findViewById<View>(R.id.top_bar), true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val id = intent.getStringExtra(EXTRA_ID)
        // A missing extra gives a null id, which matches no card with a non-null id, so the
        // activity finishes before any view is filled.
        val card = SeedData.handbookCards.firstOrNull { it.id == id } ?: return finish()
        findViewById<TextView>(R.id.tv_title).text = card.title
        findViewById<TextView>(R.id.tv_detail_title).text = card.title
        findViewById<TextView>(R.id.tv_category).text = getString(card.category.labelRes)
        // The summary comes first, then a blank line, then the body, so both show in one text
        // view.
        findViewById<TextView>(R.id.tv_body).text = "${card.summary}\n\n${card.body}"
        findViewById<View>(R.id.btn_save_today).setOnClickListener {
            // The editor opens through requireLogin, so this diary shortcut depends on the base
            // activity's login check.
            requireLogin { startActivity(RecordEditActivity.createIntent(this, RecordType.DIARY)) }
        }
    }

    companion object {
        private const val EXTRA_ID = "extra_handbook_id"

        /**
         * This is the only place that writes EXTRA_ID, which keeps the key private to the
         * activity.
         */
        fun createIntent(context: Context, cardId: String): Intent =
            Intent(context, HandbookDetailActivity::class.java).putExtra(EXTRA_ID, cardId)
    }
}
