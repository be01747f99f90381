/*
 * Copies the floating action menu's open or closed state into the list fragment's actionMenuClosed
 * flag, which the fragment's page callbacks check before they close the menu.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.util.Log;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

final class ActionMenuListener implements FloatingActionMenu.MenuStateChangeListener {
    final BalancesListFragment fragment;

    ActionMenuListener(BalancesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMenuOpened(FloatingActionMenu menu) {
        // Cleared on open so that scrolling or leaving the page closes the menu.
        fragment.actionMenuClosed = false;
        Log.d("AM", "actionMenu opened");
    }

    @Override
    public final void onMenuClosed(FloatingActionMenu menu) {
        Log.d("AM", "actionMenu closed");
        fragment.actionMenuClosed = true;
    }
}
