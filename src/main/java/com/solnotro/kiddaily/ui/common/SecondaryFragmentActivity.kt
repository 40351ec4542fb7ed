/*
 * Hosts one content Fragment chosen by a string extra and shows a title read from an int resource
 * extra; the companion's builders produce matching pairs of both extras. onCreate sets up insets
 * and the back button on every creation but mounts the Fragment only on a fresh start.
 */
package com.solnotro.kiddaily.ui.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.ui.album.AlbumFragment
import com.solnotro.kiddaily.ui.footprint.FootprintBookFragment
import com.solnotro.kiddaily.ui.handbook.HandbookFragment
import com.solnotro.kiddaily.util.SystemBars

/**
 * 二级内容页（相册、锦囊、足迹册）的容器 Activity：按 extra_secondary_dest 在 fragment_host 中挂载 Fragment，
 * 标题取自 extra_secondary_title_res。
 */
class SecondaryFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_secondary_fragment)

        // Without the extra, the title falls back to the album title.
        val titleRes = intent.getIntExtra(EXTRA_TITLE_RES, R.string.album_title)
        findViewById<TextView>(R.id.tv_title).text = getString(titleRes)

        val btnReturn = findViewById<TextView>(R.id.btn_back)
        // The back button gets only the top inset, while fragment_host gets top, bottom and side
        // insets.
        SystemBars.applySystemBarInsets(btnReturn, applyTop = true)
        btnReturn.setOnClickListener { finish() }
        SystemBars.applySystemBarInsets(
            findViewById(R.id.fragment_host),
            applyTop = true,
            applyBottom = true,
            applyHorizontal = true,
        )

        // After recreation the FragmentManager restores the Fragment tagged TAG_CONTENT; replacing
        // it again would drop that restored instance and its state.
        if (savedInstanceState == null) {
            // A missing extra becomes an empty string, which matches no branch in createFragment
            // and so ends in its error.
            val dest = intent.getStringExtra(EXTRA_DEST) ?: ""
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_host, createFragment(dest), TAG_CONTENT)
                .commit()
        }
    }

    /**
     * Any value without a branch throws IllegalStateException, so a new destination needs a
     * branch here and a matching intent builder.
     */
    private fun createFragment(dest: String): Fragment =
        when (dest) {
            DEST_ALBUM -> AlbumFragment()
            DEST_HANDBOOK -> HandbookFragment()
            DEST_FOOTPRINT_BOOK -> FootprintBookFragment()
            else -> error("Unknown secondary dest: $dest")
        }

    companion object {
        /**
         * The extra keys are private, so code outside this class can set them only through the
         * builders below.
         */
        private const val EXTRA_DEST = "extra_secondary_dest"
        private const val EXTRA_TITLE_RES = "extra_secondary_title_res"
        private const val TAG_CONTENT = "tag_secondary_content"

        const val DEST_ALBUM = "album"
        const val DEST_HANDBOOK = "handbook"
        const val DEST_FOOTPRINT_BOOK = "footprint_book"

        /**
         * Each builder pairs a destination with its title resource, and onCreate reads both back.
         */
        fun albumIntent(context: Context): Intent =
            Intent(context, SecondaryFragmentActivity::class.java)
                .putExtra(EXTRA_DEST, DEST_ALBUM)
                .putExtra(EXTRA_TITLE_RES, R.string.album_title)

        fun handbookIntent(context: Context): Intent =
            Intent(context, SecondaryFragmentActivity::class.java)
                .putExtra(EXTRA_DEST, DEST_HANDBOOK)
                .putExtra(EXTRA_TITLE_RES, R.string.handbook_title)

        fun footprintBookIntent(context: Context): Intent =
            Intent(context, SecondaryFragmentActivity::class.java)
                .putExtra(EXTRA_DEST, DEST_FOOTPRINT_BOOK)
                .putExtra(EXTRA_TITLE_RES, R.string.footprint_book_title)
    }
}
