/*
 * RelativeLayout that creates one WebView filling it and aligned to its bottom, exposed through
 * getWebView so callers can configure and load it.
 */
package com.zensara.sdk.webview;

import android.content.Context;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.R;

public final class WebViewContainer extends RelativeLayout {

    private WebView webView;

    public WebViewContainer(final Context context) {
        super(context);
        webView = new WebView(context);
        // The view id comes from an attribute constant in the Google Play services R class.
        webView.setId(R.attr.adUnitId);
        webView.setScrollContainer(false);

        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webView.setLayoutParams(lp);

        addView(webView);

    }

    public WebView getWebView() {
        return webView;
    }

}
