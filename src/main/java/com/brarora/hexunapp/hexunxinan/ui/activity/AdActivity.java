/*
 * Shows a web page, taken from the starting intent's "url" extra, in a WebView with a toolbar, a
 * swipe-to-refresh layout and a progress bar. init wires up the bound views and calls setUpWebview
 * to configure the WebView, and it loads the URL only at the end, so both clients are in place
 * before any page event arrives. MyWebChromeClient drives the progress bar and the refresh spinner
 * from load progress. WebClient keeps links inside the WebView and shows the share button after a
 * page finishes if a "news_id" extra was given. The toolbar's up arrow and the hardware back key
 * both step back through WebView history first; with no history left, they open NewMainActivity
 * and finish.
 */
package com.brarora.hexunapp.hexunxinan.ui.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarora.hexunapp.common.ui.JZBaseActivity;
import com.brarora.hexunapp.common.utils.UIUtils;
import com.brarora.hexunapp.hexunxinan.R;

public class AdActivity extends JZBaseActivity {

    @BindView(R.id.web_news_detail_webview)
    WebView mWebView;
    @BindView(R.id.web_news_detail_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.web_news_detail_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.web_news_detail_share)
    ImageView mShareButton;
    @BindView(R.id.web_news_detail_toolbar)
    Toolbar mToolbar;

    /**
     * Target address from the "url" extra; it is passed to loadUrl as is, with no check for null
     * or empty.
     */
    private String mUrl;
    /**
     * Set from the "news_id" extra; only its emptiness is used, in WebClient.onPageFinished, to
     * decide whether the share button appears.
     */
    String mNewsId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_activity);
        // Binding must happen before init, because init dereferences every @BindView field.
        ButterKnife.bind(this);

        init();
    }

    /**
     * Order matters here: setUpWebview installs the clients before the loadUrl call at the end, so
     * the first page's progress and finish callbacks reach this activity.
     */
    public void init(){
        mToolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar was called
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red));

        mUrl = getIntent().getStringExtra("url");
        mNewsId = getIntent().getStringExtra("news_id");

        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        //设置刷新控件的刷新动作
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whatever page is showing now, which can differ from mUrl after the user
                // has followed links; the spinner is turned off later, when onProgressChanged
                // reports 100.
                mWebView.loadUrl(mWebView.getUrl());
            }
        });

        // onProgressChanged reports values from 0 to 100, so a max of 100 lets those values be
        // passed to the bar unchanged.
        mProgressBar.setMax(100);

        setUpWebview();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the back-key handling in onKeyDown, so the up arrow and the back key
                // behave the same.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    Intent intent = new Intent(getActivity(), NewMainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        mWebView.loadUrl(mUrl);
    }

    /**
     * Wide viewport together with overview mode fits wide pages to the screen width, and
     * LOAD_NO_CACHE sends every load to the network instead of the HTTP cache. JavaScript, DOM
     * storage and database storage are enabled for the loaded pages.
     */
    private void setUpWebview() {
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new WebClient());
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true); // 设置允许访问文件数据
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        //设置默认字体大小
        mWebView.getSettings().setDefaultFontSize(12);
        //页面宽度大于屏幕宽度时缩放至屏幕大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //允许加载本地文件
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);

        // setMixedContentMode exists only from API 21 (Lollipop), so the call is guarded; older
        // devices skip it.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * 手机返回键监听
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history: go back one page and return true so the key is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // Keys other than back get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        // Back with no history left: open NewMainActivity, close this screen, and return false.
        Intent intent = new Intent(getActivity(), NewMainActivity.class);
        startActivity(intent);
        finish();
        return false;
    }

    /**
     * WebViewClient 用来处理各种通知 & 请求事件
     */
    private class WebClient extends WebViewClient {
        /**
         * Loading the URL into the same view and returning true keeps every clicked link inside
         * this WebView instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // TextUtils.isEmpty treats null as empty, so without a "news_id" extra the share
            // button keeps its layout visibility.
            if(!TextUtils.isEmpty(mNewsId)){
                UIUtils.viewVisible(mShareButton);
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL certificate error cancels the load, so the page is not shown.
            handler.cancel();
        }

    }

    /**
     * WebChromeClient 用来处理 JavaScript的对话框、网站图标、网站标题、加载进度等影响页面展示的事件
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the load is finished, so the bar is hidden and the spinner stopped. For any
            // other value, say 40, the bar is made visible and set to 40, and the spinner is
            // started if it is not already running, so loads started by links also show the
            // spinner.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
                mRefreshLayout.setRefreshing(false);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
                if (!mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(true);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
