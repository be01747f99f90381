// Stand-in for the wizard-pager fork's fragment of a WebViewPage (com.pixplicity.wizardpager): loads
// the page's URL into a WebView.
package com.pixplicity.wizardpager.wizard.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.pixplicity.wizardpager.R$id;
import com.pixplicity.wizardpager.R$layout;
import com.pixplicity.wizardpager.wizard.model.WebViewPage;

public class WebViewFragment extends WizardFragment {

    @Override
    public int getLayoutResId() {
        return R$layout.fragment_page_webview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((WebView) view.findViewById(R$id.webView)).loadUrl(((WebViewPage) mPage).getUrl());
    }
}
