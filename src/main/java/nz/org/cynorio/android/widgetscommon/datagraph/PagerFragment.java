/*
 * Base for fragments that receive pager events: scrolling with its offset, and the page being
 * selected, unselected or reselected.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.support.v4.app.Fragment;

public abstract class PagerFragment extends Fragment {
    public abstract void onPageScrolled(float positionOffset, int positionOffsetPixels);
    public abstract void onPageSelected();
    public abstract void onPageUnselected();
    public abstract void onPageReselected();
}
