/*
 * Shows one web page under a title bar with a progress bar, opened through start with the URL and
 * title carried as intent extras. onCreate sets up edge-to-edge layout and top-bar insets and
 * fills the title, falling back to a default string when the extra is missing. It then wires the
 * progress callback and back handling, and only after that loads the URL. The system back walks
 * the page history first, while the back icon finishes the activity at once.
 */
package com.solnotro.kiddaily.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.solnotro.kiddaily.R
import com.solnotro.kiddaily.util.SystemBars

/** 网页（协议、隐私政策等）：标题栏 + 加载进度 + 页面；返回先在页面内后退。 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_webview)
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text =
            intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.webview_default_title)

        val progress = findViewById<ProgressBar>(R.id.progress_bar)
        val webView = findViewById<WebView>(R.id.web_view)
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progress.progress = newProgress
                // The bar hides once progress reaches 100 and shows again when a later navigation
                // reports less.
                progress.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        // Registered with this activity as lifecycle owner, so the callback goes away with the
        // activity; it is enabled from the start.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) webView.goBack() else finish()
            }
        })
        // A missing URL extra becomes an empty string instead of null, and loading starts only
        // after both clients are attached so the first progress reports reach the bar.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_TITLE = "extra_title"

        /**
         * Both extras are always set here, so the title fallback in onCreate matters only for
         * intents built some other way.
         */
        fun start(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title),
            )
        }
    }
}
