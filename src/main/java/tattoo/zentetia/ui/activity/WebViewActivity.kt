/*
 * Shows the page whose URL comes in the PARAM_URL intent extra in a WebView with JavaScript
 * enabled. The view stays hidden behind a progress bar until loading finishes, and then the page
 * title becomes the toolbar title.
 */
package tattoo.zentetia.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import tattoo.zentetia.R

class WebViewActivity : AppCompatActivity() {

    companion object {
        const val PARAM_URL = "param_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Blank until onPageFinished supplies the page title.
        title = ""

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        }

        val intent = intent
        val extra = intent.getStringExtra(PARAM_URL)

        findViewById<WebView>(R.id.act_webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.act_webview).webViewClient = object : WebViewClient() {

            // Runs when a load ends, so the progress bar stays up until then.
            override fun onPageFinished(view: WebView?, url: String?) {

                findViewById<ProgressBar>(R.id.veb_view_loader).visibility = View.GONE
                findViewById<WebView>(R.id.act_webview).visibility = View.VISIBLE
                supportActionBar?.setTitle(view?.title)

            }
        }
        findViewById<WebView>(R.id.act_webview).loadUrl(extra)
        // Hidden right after loadUrl and shown again only by onPageFinished.
        findViewById<WebView>(R.id.act_webview).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.veb_view_loader).visibility = View.VISIBLE
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts as the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

}
