// Stand-in for the wizard-pager fork's PageList (com.pixplicity.wizardpager): the ordered pages of a
// wizard model.
package com.pixplicity.wizardpager.wizard.model;

import java.util.ArrayList;
import java.util.Arrays;

public class PageList extends ArrayList<Page> {
    public PageList(Page... pages) {
        super(Arrays.asList(pages));
    }
}
