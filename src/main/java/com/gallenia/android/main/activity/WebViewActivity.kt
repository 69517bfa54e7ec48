/*
 * Shows one web page inside the app. start packs the title and url into the intent, and initParams
 * reads them into mTitle and mUrl for initView and loadData to use. initView turns on JavaScript
 * and DOM storage and installs a WebViewClient. Both of its shouldOverrideUrlLoading overloads go
 * through openOutside, so links are routed the same way whichever overload the platform calls.
 * onBackPressed and onDestroy work on the same WebView from the binding.
 */
package com.gallenia.android.main.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanvevio.base.BaseViewModel
import com.lanvevio.base.lib.utils.DisplayUtil
import com.lanvevio.baseui.activity.BaseUIActivity
import com.gallenia.android.databinding.FragmentWebviewBinding

/**
 * 网页
 *
 * Shows the page at the "url" extra in the webView, with the "title" extra as the screen's title.
 */
class WebViewActivity : BaseUIActivity<BaseViewModel, FragmentWebviewBinding>() {

    /**
     * The extra keys are private, so start is the only way to build a matching intent.
     */
    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        /**
         * A null context starts nothing. A context that is not an Activity (a receiver's or the
         * application's) starts the page in a new task.
         */
        fun start(context: Context?, title: String?, url: String?) {
            context ?: return
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var mTitle: String? = null
    private var mUrl: String? = null

    override fun initParams() {
        super.initParams()
        // Either extra can be null, when start got null or another intent opened the screen; the
        // isNullOrEmpty checks later cover both cases.
        mTitle = intent.getStringExtra(EXTRA_TITLE)
        mUrl = intent.getStringExtra(EXTRA_URL)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        // The layout has no action bar of its own; an empty title keeps the activity's label.
        if (!mTitle.isNullOrEmpty()) {
            title = mTitle
        }
        mViewBinding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Returning false lets the WebView load the link itself; true means openOutside has
            // dealt with it.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return openOutside(request?.url)
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Used by platform versions older than the WebResourceRequest overload; a null
                    // url becomes a null Uri.
                    return openOutside(url?.let { Uri.parse(it) })
                }
            }
        }
    }

    /**
     * http(s) pages stay in the webView. Any other scheme (a store's own app link) goes to the app
     * that takes it, and is dropped when none does.
     */
    private fun openOutside(uri: Uri?): Boolean {
        // A null uri, or a uri with no scheme such as a relative link, falls through to the
        // WebView.
        val scheme = uri?.scheme ?: return false
        if (scheme == "http" || scheme == "https") return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (DisplayUtil.isIntentAvailable(this, intent)) {
            startActivity(intent)
        }
        // true is returned even when no app took the intent, so the WebView never tries to load
        // that scheme itself.
        return true
    }

    override fun initListener() {
    }

    override fun lifecycleObserver() {
    }

    override fun loadData(isFirst: Boolean) {
        // Called once at start (and again only for a retry), so returning to the page keeps where
        // the user was. An empty url leaves the page blank.
        if (!mUrl.isNullOrEmpty()) {
            // The !! is needed because a mutable property is not smart-cast after the
            // isNullOrEmpty check.
            mViewBinding.webView.loadUrl(mUrl!!)
        }
    }

    /**
     * Back goes through the page history first, then closes the screen.
     */
    override fun onBackPressed() {
        if (mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // stopLoading ends any page still in progress before destroy; the WebView must not be used
        // after this.
        mViewBinding.webView.apply {
            stopLoading()
            destroy()
        }
        super.onDestroy()
    }
}
