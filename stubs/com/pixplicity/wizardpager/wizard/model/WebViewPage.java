// Stand-in for the wizard-pager fork's WebViewPage (com.pixplicity.wizardpager): a page that shows a
// web page (e.g. a bundled asset) and holds no data.
package com.pixplicity.wizardpager.wizard.model;

import com.pixplicity.wizardpager.wizard.ui.WebViewFragment;
import com.pixplicity.wizardpager.wizard.ui.WizardFragment;

import java.util.ArrayList;

public class WebViewPage extends Page {
    private String mUrl;

    public WebViewPage(ModelCallbacks callbacks, String title) {
        super(callbacks, title);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public WizardFragment createFragment() {
        return WizardFragment.withKey(new WebViewFragment(), getKey());
    }

    @Override
    public void getReviewItems(ArrayList<ReviewItem> dest) {
    }
}
