// Stand-in for the wizard-pager fork's ModelCallbacks (com.pixplicity.wizardpager), which no
// registry serves: what a page tells its model, and the model its listeners, when its data changes.
package com.pixplicity.wizardpager.wizard.model;

public interface ModelCallbacks {
    void onPageDataChanged(Page page, boolean dataChanged);
}
