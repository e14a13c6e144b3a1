/*
 * Mirrors WebView page-load progress, from 0 to 100, into the WebPayFragment's progress bar.
 */
package com.lormebex.sdk.payment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPayChromeClient extends WebChromeClient {

    final WebPayFragment fragment;

    WebPayChromeClient(WebPayFragment webPayFragment) {
        this.fragment = webPayFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // progressBar is assigned in onCreateView, so this relies on that having run first.
        this.fragment.progressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
