/*
 * Shows a payment page in a WebView. onCreateView inflates the layout and finds the WebView and
 * progress bar. onActivityCreated, which needs those views, reads the URL argument, installs
 * WebPayViewClient and WebPayChromeClient, enables JavaScript and DOM storage, exposes a JSPay
 * object and loads the page.
 */
package com.lormebex.sdk.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lormebex.sdk.Constants;
import com.lormebex.sdk.util.ResourceUtil;
import com.lormebex.sdk.web.JSPay;

public class WebPayFragment extends Fragment {

    String url = "";

    ProgressBar progressBar;

    private WebChromeClient webChromeClient = new WebPayChromeClient(this);

    private WebView webView;

    private WebViewClient webViewClient = new WebPayViewClient(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity(), "fragment_web"), container,
                false);
        this.webView = (WebView) view.findViewById(ResourceUtil.getId(getActivity(), "mycard_web"));
        this.progressBar = (ProgressBar) view.findViewById(ResourceUtil.getId(getActivity(), "loading_prog"));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments are read without a null check, so they must be set before this runs, as
        // YandexPayFragment does.
        this.url = getArguments().getString(Constants.Extras.URL);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.setWebChromeClient(this.webChromeClient);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        // Page scripts reach the JSPay object under the name sdk; this depends on JavaScript being
        // enabled just above.
        this.webView.addJavascriptInterface(new JSPay(getActivity()), "sdk");
        this.webView.loadUrl(this.url);
    }
}
