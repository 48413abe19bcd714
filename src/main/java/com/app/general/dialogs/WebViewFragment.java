/*
 * Hosts a WebView that loads url, or inline HTML when url is null, with JavaScript enabled, file
 * access off and zoom allowed. A bridge named "Android" that exposes showToast is attached only
 * when the starting page has the same scheme and authority as the API base URL. Links to such
 * pages stay in the WebView, while any other link goes to an external ACTION_VIEW activity. Page
 * start and finish show and hide the loader. url and webTitle must be set before the view is
 * created for them to be used.
 */
package com.app.general.dialogs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.general.R;
import com.app.general.general.AbstractFragment;
import com.app.general.retrofit.BaseApiConfig;

public class WebViewFragment extends AbstractFragment implements View.OnClickListener {

    private WebView myWebView;
    private ImageView backView;
    private String url;
    private String webTitle;
    private WebAppInterface webappinterface;


    public WebView getMyWebView() {
        return myWebView;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onBackPress() {

    }

    @Override
    public void onClick(View view) {
        if (view == backView) {
            // History comes first: the WebView steps back while it has earlier pages, and only
            // then is the activity's back handling invoked.
            if (myWebView.canGoBack()) {
                myWebView.goBack();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onPermissionResult(boolean isGranted) {

    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myWebView = (WebView) getView().findViewById(R.id.webview);
        WebSettings websettings = myWebView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setAllowFileAccess(false);
        websettings.setAppCacheEnabled(true);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // getDimension returns a density-scaled pixel value, and the cast truncates any fraction.
        websettings.setDefaultFontSize((int) getResources().getDimension(R.dimen.sp_16));
        websettings.setBuiltInZoomControls(true);
        websettings.setSupportZoom(true);

        final ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setCancelable(false);
        pd.setMessage("Please wait...");
        pd.setProgress(0);
        pd.setMax(100);
        myWebView.setWebViewClient(new CustomWebViewClient());
        myWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // An initial scale of 100 means the page starts at 100 percent.
        myWebView.setInitialScale(100);
        webappinterface = new WebAppInterface(getActivity());
        // The bridge decision uses only the starting url; a null url counts as app content because
        // it loads the inline HTML below.
        if (url == null || isAppPage(url)) {
            myWebView.addJavascriptInterface(webappinterface, "Android");
        }
        if (url == null) {
            String summary = "Example Data";
            // An empty base and history URL are given, so the inline HTML has no origin of its
            // own.
            myWebView.loadDataWithBaseURL("", summary, "text/html", "UTF-8", "");
        } else {
            myWebView.loadUrl(url);
        }
    }

    /**
     * Matches when the scheme and the encoded authority, host plus any port, are equal. A page on
     * the API host reached over http when the base uses https does not match, and neither does the
     * same host with a different port.
     */
    private static boolean isAppPage(String url) {
        Uri page = Uri.parse(url);
        Uri site = Uri.parse(BaseApiConfig.getBaseUrl());
        return site.getScheme().equals(page.getScheme()) && site.getEncodedAuthority().equals(page.getEncodedAuthority());
    }

    @Override
    public void setTitleForFragment() {
        setTitle(webTitle);
    }

    @Override
    public void onSubscriptionExpire(String url) {

    }

    @Override
    public void onFreeTrialExpire() {

    }

    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Only this annotated method is callable from page JavaScript, as Android.showToast(text),
         * and it shows a short toast.
         */
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }

        public void showToast(String toast, String toast2) {
        }
    }


    private class CustomWebViewClient extends WebViewClient {
        public CustomWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A failure to show the loader is printed and ignored, so page loading goes on.
            try {
                showLoader();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoader();
        }

        /**
         * Returning true tells the WebView the client handled the URL. App pages are loaded again
         * explicitly, and other pages go to an external app. If no activity can open the link, the
         * exception is printed and the tap does nothing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (isAppPage(url)) {
                view.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

    }
}
