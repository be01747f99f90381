package nz.org.cynorio.android.widgetscommon.datagraph;

import android.util.Log;

/**
 * Keeps the fragment's actionMenuClosed flag in step with the menu's open and close callbacks.
 */
final class ActionMenuListener implements com.d.a.a.f {
    final BalancesListFragment fragment;

    ActionMenuListener(BalancesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.actionMenuClosed = false;
        Log.d("AM", "actionMenu opened");
    }

    @Override
    public final void b() {
        Log.d("AM", "actionMenu closed");
        fragment.actionMenuClosed = true;
    }
}
