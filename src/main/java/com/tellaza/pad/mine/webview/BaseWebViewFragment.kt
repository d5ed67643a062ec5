/*
 * Hosts a JavaScript-bridge web page and returns photos to it. onCreateView inflates the layout,
 * configures the web view, registers the native handlers pages can call, and loads the URL from
 * the arguments. When the inherited photo flow reports success, takeSuccess reads the chosen
 * image, Base64-encodes it into a data URI inside a JSON reply, and sends it through
 * responseCallback. That field must be assigned before a photo result arrives, or the reply is
 * dropped. releaseWebView blanks and clears the web view, then pops this fragment off the back
 * stack.
 */
package com.tellaza.pad.mine.webview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.WebSettings
import android.widget.ProgressBar

import com.alibaba.android.arouter.facade.annotation.Route
import com.common.view.view.common_view.widget.WebTitleView
import com.common.view.view.common_view.widget.jsbridge.BridgeWebView
import com.tellaza.pad.mine.R
import com.tellaza.pad.mine.takephoto.app.TakePhotoFragment
import com.tellaza.pad.mine.takephoto.model.CallbackRouter
import com.tellaza.pad.mine.takephoto.model.TImage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

import kotlinx.serialization.AppServices

import app.photo.ImageTypeUtils

import app.callback.AlbumNoticeHandler
import app.callback.DeviceListNoticeHandler
import app.callback.LoginInfoHandler
import app.callback.MultiCallback
import app.callback.OauthInfoHandler
import app.callback.SupportPhoneHandler
import app.callback.TypedCallback
import app.callback.WebViewChromeClient

import app.lifecycle2.DelegatingCallback

import app.permission.PermissionHelper

import app.util.Logger

import bridge.JsResponse

import org.json.JSONException
import org.json.JSONObject

@Route(path = "/mine/fragment/BaseWebViewFragment")
open class BaseWebViewFragment : TakePhotoFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView from the layout; the other methods check it for null before use.
     */
    @JvmField var webView: BridgeWebView? = null
    lateinit var titleView: WebTitleView
    var serviceHelper: PermissionHelper? = null;
    /**
     * takeSuccess delivers the encoded image only through this reply object, so when it is null
     * the image result goes nowhere.
     */
    var responseCallback: JsResponse? = null
    var progressBar: ProgressBar? = null


    private var url: String? = null

    /**
     * Stays null when the fragment has no arguments; the `== true` test below then treats it as
     * false and hides the left title button.
     */
    var rootCanBack: Boolean? = false


    /**
     * Declared final, so subclasses cannot replace this setup and customise through the open hooks
     * instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.mine_module_fragment_base_webview, null)
        webView = view?.findViewById<BridgeWebView>(R.id.webView)
        titleView = view?.findViewById<WebTitleView>(R.id.title_view)!!
        titleView.visibility = View.GONE
        progressBar = view.findViewById<ProgressBar>(R.id.myProgressBar)
        val settingsWebView = webView
        if (settingsWebView != null) {
            val settings = settingsWebView.settings
            // Appends a fixed suffix to the default user agent, so pages and servers can recognise
            // requests made from this client.
            settings.userAgentString = settings.userAgentString + " acme PAD"
            Logger.debug("357112", "userAgentString\uff1a" + settings.userAgentString)
            settings.allowFileAccess = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.useWideViewPort = true
            settings.setSupportMultipleWindows(false)
            // With LOAD_NO_CACHE every load goes to the network and ignores cached copies.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.allowFileAccess = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            // createInstance has to run before getInstance, which throws IllegalStateException
            // when no instance exists.
            CookieSyncManager.createInstance(activity)
            CookieSyncManager.getInstance().sync()
            settingsWebView.webChromeClient = WebViewChromeClient(this)
        }

        // The `!!` throws if the layout has no web view, so registration below only runs with a
        // real view.
        val multiCallback = TypedCallback(webView!!)
        val typedCallback = MultiCallback(0, this)
        if (webView != null) {
            // Both OAuth handler names use the same handler class and differ only in the integer
            // passed to it.
            webView!!.registerHandler("getOauthInfo", OauthInfoHandler(multiCallback, 0))
            webView!!.registerHandler("getCloudLoginInfo", LoginInfoHandler(0, multiCallback))
            webView!!.registerHandler("getOauthInfoWithEntryUrl", OauthInfoHandler(multiCallback, 1))
            webView!!.registerHandler("shareDeviceSupportPhone", SupportPhoneHandler())
            // "noticeNative" and "doProtocolExecute" share the same two callback objects built
            // above.
            webView!!.registerHandler("noticeNative", DeviceListNoticeHandler(multiCallback, typedCallback))
            webView!!.registerHandler("doProtocolExecute", AlbumNoticeHandler(multiCallback, typedCallback))
        }


        val bundle = arguments
        url = bundle?.getString("url")
        rootCanBack = bundle?.getBoolean("webviewRootCanBack", false)
        titleView.setTitleLeftVisiable(rootCanBack == true)
        val title: String = bundle?.getString("title") ?: ""

        if (!TextUtils.isEmpty(title)) {
            titleView.setTitleCenter(title)
        }

        if (url != null && !TextUtils.isEmpty(url) && !url!!.startsWith("http://") && !url!!.startsWith(
                "https://"
            )
        ) {
            url = "http://" + url
        }
        titleView.setTitleListener(DelegatingCallback(this))
        val webview = webView
        if (webview != null) {
            val href = url ?: ""
            // The analytics hook receives the URL first, then the page loads. An empty string is
            // passed when no "url" argument was given.
            JSHookAop.loadUrl(webview, href)
            webview.loadUrl(href)
        }
        return view
    }

    /**
     * Casting router.context to TImage throws if the photo flow supplies another type. The
     * compressed path is preferred when the image was compressed.
     */
    final override fun takeSuccess(router: CallbackRouter) {
        super.takeSuccess(router)
        Log.e("225650", router.toString())
        val image = router.context as TImage
        val imagePath = if (image.isCompressed) image.compressPath else image.originalPath
        var filePath = imagePath
        // `contains` has already matched, so indexOf is non-negative and substring will not throw.
        // For example, "/x/y/easy4ip/a.jpg" becomes the external storage directory followed by
        // "/easy4ip/a.jpg".
        if (imagePath.contains("/easy4ip")) {
            try {
                val substring = imagePath.substring(imagePath.indexOf("/easy4ip"))
                filePath = "${Environment.getExternalStorageDirectory()}$substring"
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        val imgFile = File(filePath)
        imgFile.isFile
        Logger.error("225650", "doProtocolExecute:takeSuccess" + imagePath)
        val ACTIVITY_CLASS_NAME = ImageTypeUtils.ACTIVITY_CLASS_NAME
        var imageBase64: String? = null
        if (!TextUtils.isEmpty(imagePath)) {
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(filePath)
                // The buffer is sized from available() and filled with one read. Base64.DEFAULT
                // inserts line breaks into the encoded text.
                val bytes = ByteArray(fis.available())
                fis.read(bytes)
                imageBase64 = Base64.encodeToString(bytes, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    fis?.close()
                } catch (ex: IOException) {
                    ex.printStackTrace()
                }
            }
        }
        // If reading the file failed, the bitmap is decoded and re-encoded as JPEG at quality 70.
        // If decoding also fails, the value becomes "" and no reply is sent.
        if (TextUtils.isEmpty(imageBase64)) {
            val bitmap = BitmapFactory.decodeFile(filePath)
            val baos = ByteArrayOutputStream()
            var jpegBytes: ByteArray? = null
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos)
                jpegBytes = baos.toByteArray()
            }
            imageBase64 = if (jpegBytes == null) "" else Base64.encodeToString(jpegBytes, Base64.DEFAULT)
        }
        if (!TextUtils.isEmpty(imageBase64)) {
            var options = BitmapFactory.Options()
            // inJustDecodeBounds parses only the header, so outMimeType, such as "image/jpeg", is
            // found without allocating pixels. That gives "data:image/jpeg;base64,…".
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
            val type: String? = options.outMimeType

            var response = ""
            val result = JSONObject()
            try {
                // The reply has the shape
                // {"success":0,"code":0,"desc":"","result":{"image":"data:…"}}. On JSONException,
                // response stays "" and that empty string is still sent.
                result.put("success", 0)
                result.put("code", 0)
                result.put("desc", "")
                val obj = JSONObject()
                obj.put("image", "data:" + type + ";base64," + imageBase64)
                result.put("result", obj)
                response = result.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            responseCallback?.respond(response)
        }

    }

    /**
     * Empty hook for subclasses to override.
     */
    open fun onAlbumRequested() {

    }


    /**
     * 释放webview，关闭当前fragment
     */
    fun releaseWebView() {
        val bridgeWebView = webView
        if (bridgeWebView != null) {
            // Loading "about:blank" first replaces the current page before cleanup. Only these
            // three handler names are removed; the other registered names stay.
            JSHookAop.loadUrl(bridgeWebView, "about:blank")
            bridgeWebView.loadUrl("about:blank")
            bridgeWebView.messageHandlers.remove("noticeNative")
            bridgeWebView.messageHandlers.remove("getCloudLoginInfo")
            bridgeWebView.messageHandlers.remove("doProtocolExecute")

            bridgeWebView.stopLoading()
            bridgeWebView.clearCache(true)
            bridgeWebView.clearMatches()
            bridgeWebView.clearFormData()
            bridgeWebView.clearHistory()
        }

        // Only pops when the fragment is still attached to an activity; otherwise the call is
        // skipped through the safe calls.
        activity?.supportFragmentManager?.popBackStack()
    }

    open fun onAccountCancellation() {
        // requireContext throws IllegalStateException if the fragment is not attached.
        AppServices.requireMineProvider().exitToLogin(requireContext())
    }

    @SensorsDataInstrumented
    final override fun onClick(view: View) {
        // Clicks here are only reported to analytics; no other action is taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
