/*
 * Shows a brochure's pdfviewUrl in a WebView with JavaScript enabled. A loading dialog appears as
 * the view is created, and MyWebViewClient dismisses it when a page finishes. The back key steps
 * through the WebView's own history first. Destroying the view wipes WebView storage, cookies,
 * cache, form data, history and SSL choices.
 */
package com.alnoza.ebrochure.fbrochure

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alnoza.ebrochure.data.model.EBrochureEntity
import com.alnoza.ebrochure.databinding.FragmentBrochureViewModeBinding
import com.alnoza.ebrochure.m_custom_view.MasterCustomFragment
import kotlin.jvm.JvmStatic

/*---------------------------------------------------------------------------------------
                                    BROCHURE VIEW MODE FRAGMENT
 *---------------------------------------------------------------------------------------*/


private const val ARG_BROCHURE = "brochure_data"
private const val ARG_MODE = "operation_mode"

class BrochureViewModeFragment : MasterCustomFragment() {

    private var _binding: FragmentBrochureViewModeBinding? = null
    private val binding: FragmentBrochureViewModeBinding get() = _binding!!
    private var tBrochure: EBrochureEntity? = null
    private var operationMode: String = VIEW_MODE

    companion object {
        val TAG = "BrochureViewModeFragment_TAG"
        val VIEW_MODE = "VIEW_MODE"
        val OTHER_MODE = "OTHER_MODE"

        @JvmStatic
        fun newInstance(eBrochure: EBrochureEntity, modeType: String = VIEW_MODE) =
            BrochureViewModeFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(ARG_BROCHURE, eBrochure)
                bundle.putString(ARG_MODE, modeType)
                arguments = bundle
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            tBrochure = getParcelable(ARG_BROCHURE)
            // A missing mode falls back to VIEW_MODE.
            operationMode = getString(ARG_MODE, VIEW_MODE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding =
            FragmentBrochureViewModeBinding.inflate(inflater, container, false)

        initDialogGifView("Loading eBrochures \nplease wait...!")
        // Shown before loading starts; only onPageFinished dismisses it.
        dialog__?.show()

        initViews()

        return binding.root
    }

    private fun initViews() {

        binding.brochureViewModeParentLy.setOnClickListener { }

        // With no brochure in the arguments, nothing is loaded.
        tBrochure?.run { loadWebViewWithData(this) }
    }

    private fun loadWebViewWithData(brochure: EBrochureEntity) {
        binding.brochureWebLoader.settings.javaScriptEnabled = true
        binding.brochureWebLoader.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.brochureWebLoader.loadUrl(brochure.pdfviewUrl)
        binding.brochureWebLoader.webViewClient = MyWebViewClient()
        // Back is consumed on key-up only while the WebView has history to go back to. Otherwise
        // it returns false, so the key reaches the normal back handling.
        binding.brochureWebLoader.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP
                && binding.brochureWebLoader.canGoBack()
            ) {
                binding.brochureWebLoader.goBack()
                true
            } else false
        }
    }

    override fun onDestroyView() {
        // Clearing runs before super and before _binding is set to null, because
        // clearAllDataForWebView reaches the WebView through binding.
        clearAllDataForWebView()
        super.onDestroyView()
        _binding = null
    }

    inner class MyWebViewClient : WebViewClient() {

        // Non-web links are handed to the system; http(s) stays in the WebView
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    view.context.startActivity(intent)
                } catch (e: Exception) {
                    // A failure to start the activity, such as having no app for the scheme, is
                    // only logged; true is still returned so the WebView does not try to load the
                    // URL itself.
                    Log.i("TAG", "shouldOverrideUrlLoading Exception:$e")
                }
                true
            } else false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Ends the loading state begun in onCreateView; this also runs for later page loads, such
         * as back navigation.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            dialog__?.dismiss()
        }
    }

    /**
     * WebStorage and CookieManager are app-wide singletons, so this clears storage and cookies for
     * every WebView in the app, not just this one; flush writes the cookie removal to disk.
     */
    private fun clearAllDataForWebView() {
        //Clear WebView storage
        WebStorage.getInstance().deleteAllData()

        //Clear Cookies on WebView
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()

        //Clear WebView Data
        binding.brochureWebLoader.clearCache(true)
        binding.brochureWebLoader.clearFormData()
        binding.brochureWebLoader.clearHistory()
        binding.brochureWebLoader.clearSslPreferences()
    }
}
