/*
 * Shows a web page in a Tencent X5 WebView, with the URL and title taken from the launching
 * Intent's "url" and "title" extras. A URL without a query string gets packageName, terminal,
 * channel and versionBuild parameters added before it loads. Scripts, DOM storage, database
 * storage, file access and zoom are turned on before loadUrl.
 */
package com.lormetix.anyebrowser.appActivity.baseMy

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.lormetix.anyebrowser.R
import com.lormetix.anyebrowser.myCommon.NormalAppConstants

class YeWebActivity:AppCompatActivity() {

    private lateinit var mWebView: WebView
    private lateinit var titleTv: TextView
    private var title:String=""
    private var urlStr: String=""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        mWebView = findViewById(R.id.webView2)
        titleTv = findViewById(R.id.title_tv)
        findViewById<View>(R.id.image_edit_back).setOnClickListener{finish()}

        val intent:Intent = getIntent()
        // Calling toString on a missing extra gives the text "null", so these fields are never
        // null.
        urlStr = intent.getStringExtra("url").toString()
        title = intent.getStringExtra("title").toString()

        // Only a URL with no "?" is extended: a/page becomes
        // a/page?packageName=...&versionBuild=N, while a URL that already has a query is left
        // unchanged.
        if(!urlStr.contains("?"))
        {
            val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionBuild:Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // longVersionCode exists from API 28 on; toInt keeps only its low 32 bits.
                packageInfo.longVersionCode.toInt()
            } else {
                packageInfo.versionCode
            }
            val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            // The channel parameter comes from the CHANNEL meta-data entry in the manifest.
            val channel = applicationInfo.metaData.getString("CHANNEL").toString()

            urlStr+="?packageName="+packageName+"&terminal="+NormalAppConstants.deviceType+"&channel="+channel+"&versionBuild="+versionBuild
        }
        titleTv.text = title
        val settings = mWebView.settings
        settings.javaScriptEnabled = true//允许网页执行javaScript脚本
        settings.allowFileAccess = true
        settings.setSupportZoom(true)
        settings.databaseEnabled = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        mWebView.loadUrl(urlStr)
        mWebView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
            }
        }
    }
}
