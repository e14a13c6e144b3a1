/*
 * WebViewClient for WebPayFragment that keeps link navigation inside the same WebView and shows
 * the fragment's progress bar while a page loads.
 */
package com.lormebex.sdk.payment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPayViewClient extends WebViewClient {

    final WebPayFragment fragment;

    WebPayViewClient(WebPayFragment webPayFragment) {
        this.fragment = webPayFragment;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Do not load pages whose certificate could not be verified.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true opens links in this WebView instead of handing
        // them to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.fragment.progressBar.setVisibility(View.GONE);
    }
}
