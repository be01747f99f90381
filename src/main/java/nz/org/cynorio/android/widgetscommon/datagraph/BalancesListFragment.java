/*
 * Base list fragment that shows one account's balance rows and a floating settings menu that acts
 * on the selected row. refreshAccount builds a fresh adapter and restarts the loader only when
 * accountId differs from showingAccountId. onResume and onPause reset showingAccountId to -1, so
 * every resume reloads. The loader's cursor reaches the adapter in onLoadFinished. Row selection
 * events show or hide the settings button and, in two-pane mode, pass the tag name to tagListener.
 * The menu buttons open a colour picker, notification preferences, the graph or an info dialog for
 * the selected tag.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import co.nullindustries.ultrarecyclerview.UltraRecyclerView;

import com.bignerdranch.android.multiselector.SingleSelector;
import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.melnykov.fab.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AlertDialogs;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.TwoPaneHelper;
import nz.org.cynorio.android.widgetscommon.adapters.BalanceAdapter;
import nz.org.cynorio.android.widgetscommon.adapters.BalanceHeaderAdapter;
import nz.org.cynorio.android.widgetscommon.adapters.BalanceSelectionListener;
import nz.org.cynorio.android.widgetscommon.adapters.TagSelectedEvent;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;
import nz.org.cynorio.android.widgetscommon.other.colorpicker.ColourPickerDialogFragment;
import nz.org.cynorio.android.widgetscommon.preferences.NotifyPreferences_;

public class BalancesListFragment extends PagerFragment implements LoaderManager.LoaderCallbacks, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BalanceSelectionListener {
    /**
     * Its int value doubles as the loader id; reloadLoader does nothing while it is negative.
     */
    Long accountId;

    FloatingActionButton infoFab;
    protected TagData selectedTag;
    protected TagData lastSelectedTag;
    FloatingActionButton colourFab;
    FloatingActionButton graphFab;
    FloatingActionButton notifyFab;
    UltraRecyclerView recyclerView;

    FloatingActionButton actionButton;
    FloatingActionMenu actionMenu;
    /**
     * Page callbacks close the menu only while this is false.
     */
    boolean actionMenuClosed = true;

    private BalanceAdapter adapter;

    /**
     * Set in onAttach when the activity implements LoadStopCheck. Without it, no initial selection
     * is searched for.
     */
    private LoadStopCheck loadStopCheck = null;

    private StickyHeadersItemDecoration itemDecoration;
    
    /**
     * Account currently bound to the adapter; -1 forces refreshAccount to rebuild on its next
     * call.
     */
    Long showingAccountId = -1L;

    final SingleSelector selectionState = new SingleSelector();
    AccountStore repository;
    /**
     * Receives the tag name of a chosen row; while null, selections are not passed on.
     */
    TagSelectionListener tagListener;

    /**
     * Swaps the loaded cursor into the adapter and rebuilds the sticky header decoration; in two-pane
     * mode with rows present it also picks an initial selection.
     */
    @Override
    public void onLoadFinished(Loader loader, Object result) {
        Cursor data = (Cursor) result;
        // Recorded even when the cursor cannot be used, so refreshAccount will not rebuild for the
        // same account.
        showingAccountId = accountId;
        if (data != null && adapter != null && recyclerView != null) {
            if (!data.isClosed()) {
                adapter.swapCursor(data, accountId.intValue());

                // The previous decoration is removed first so that repeated loads don't stack
                // header decorations on the list.
                if (itemDecoration != null) {
                    recyclerView.removeItemDecoration(itemDecoration);
                }
                StickyHeadersBuilder headersBuilder = new StickyHeadersBuilder().setAdapter(adapter);
                headersBuilder.setRecyclerView(recyclerView.getRecyclerView());
                headersBuilder = headersBuilder.setStickyHeadersAdapter(new BalanceHeaderAdapter(getActivity(), adapter));
                headersBuilder.setSticky(true);
                itemDecoration = headersBuilder.build();
                recyclerView.addItemDecoration(itemDecoration);

                // An initial selection is picked only in two-pane mode, where the graph is shown
                // beside the list.
                if (data.getCount() > 0 && TwoPaneHelper.isTwoPane(getActivity())) {
                    // an existing selection, or a failed search for one, clears the selection
                    boolean clearSelection = true;
                    if (selectedTag == null) {
                        clearSelection = false;
                        if ((loadStopCheck != null)) {
                            try {
                                // Takes each row's tag in turn as the selection until the stop
                                // check says to stop; if it never does, the last row's tag stays
                                // selected. Example: with three rows and a check that first
                                // returns true at index 1, selectedTag ends as the tag at index 1.
                                for (int i = 0; i < adapter.getItemCount(); i++) {
                                    selectedTag = adapter.getTagAt(i);
                                    if (loadStopCheck.shouldStop()) {
                                        break;
                                    }
                                }
                            } catch (Exception ignored) {
                                // Any exception during the walk clears the selection instead of
                                // keeping a partly chosen tag.
                                clearSelection = true;
                            }
                        }
                        if (!clearSelection) {
                            if (selectedTag != null) {
                                // With no listener, or a tag without a key, nothing is sent, but
                                // the tag is still remembered as the last selection.
                                notifyTagSelected(selectedTag);
                            }
                            lastSelectedTag = selectedTag;
                        }
                    }
                    if (clearSelection) {
                        selectedTag = null;
                        lastSelectedTag = null;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces refreshAccount to build a new adapter and reload, even when the account has not
        // changed.
        showingAccountId = -1L;
        refreshAccount();
    }

    @Override
    public void onClick(View v) {
        // Every button closes the menu, with animation, before it acts.
        actionMenuClosed = true;
        actionMenu.close(true);
        if (v.equals(colourFab)) {
            final TagData tag = selectedTag;
            String tagKey = getTagKey(tag);
            // Only a tag with a non-empty key, meaning a visible tag or the last-updated tag, gets
            // an action; the same check guards the notify and info buttons.
            if ((tag != null) && (tagKey.length() > 0)) {
                ListItemSetting currentBalance = repository.getSetting(accountId, tag.record.tagName);
                // Both a seeder for the tag and a stored setting are needed to pick a colour;
                // otherwise a data error dialog is shown.
                if ((repository.getSeeder(tag.record.tagName) != null) && (currentBalance != null)) {
                    ColourPickerDialogFragment colourPicker = ColourPickerDialogFragment.newInstance(getActivity(), currentBalance.getColour());
                    colourPicker.listener = new BalanceColourListener(this, currentBalance);
                    // The picker is added through the activity's framework fragment manager, with
                    // the tag name as its fragment tag.
                    getActivity().getFragmentManager().beginTransaction().add(colourPicker, tag.record.tagName).commit();
                } else {
                    AlertDialogs.showDataErrorDialog(getActivity());
                }
            }
        } else if (v.equals(graphFab)) {
            // Re-sends the current selection to tagListener.
            notifyTagSelected(selectedTag);
        } else if (v.equals(notifyFab)) {
            final TagData tag = selectedTag;
            String tagKey = getTagKey(tag);
            if ((tag != null) && (tagKey.length() > 0)) {
                // Opens notification preferences for this account and tag with a negative request
                // code, which Android treats as not expecting a result.
                NotifyPreferences_.intent(this).accountId(accountId).tagKey(tag.record.tagName).startForResult(-1);
            }
        } else if (v.equals(infoFab)) {
            final TagData tag = selectedTag;
            String tagKey = getTagKey(tag);
            if ((tag != null) && (tagKey.length() > 0)) {
                String information = tag.record.infoline;
                if (TextUtils.isEmpty(information)) {
                    information = getString(R.string.no_detailed_information);
                }
                // The dialog title is the tag's label, with the tag's information (or the
                // fallback) as the message.
                AlertDialogs.showAlert(getActivity(), adapter.getLabel(tag), information, null);
            }
        }
    }
    
    /**
     * Passes the tag name on only when both tagListener and the tag are non-null and the tag has a
     * non-empty key.
     */
    private void notifyTagSelected(TagData tag) {
        if (tagListener != null && tag != null) {
            if (getTagKey(tag).length() > 0) {
                tagListener.onTagSelected(tag.record.tagName);
            }
        }
    }

    /**
     * Gives the tag name for visible tags, and for A_LastUpdated in any letter case even when it
     * is hidden. A null tag or any other hidden tag gives an empty string, which callers treat as
     * no usable selection.
     */
    private static String getTagKey(TagData tag) {
        String tagKey = "";
        if (tag != null) {
            if (tag.record.tagName.equalsIgnoreCase("A_LastUpdated") || !tag.isHidden()) {
                tagKey = tag.record.tagName;
            }
        }
        return tagKey;
    }

    /**
     * Restarts the loader with the account id as the loader id, which onCreateLoader hands to the
     * account store. It is skipped while detached, before refreshAccount has set the adapter,
     * before the list view is bound, or for a negative account.
     */
    final void reloadLoader() {
        if (!isDetached() && (adapter != null) && (recyclerView != null) 
                && (accountId >= 0)) {
            getLoaderManager().restartLoader(accountId.intValue(), null, this);
        }
    }

    @Override
    public void onRefresh() {
        AppUpdateDispatcher.getInstance(getActivity()).sendUpdateNow(accountId);
    }

    @Override
    public void onPause() {
        // An open action menu is closed on pause.
        if (actionMenu != null && actionMenu.isOpen()) {
            actionMenuClosed = true;
            actionMenu.close(false);
        }
        // Reset so that the next resume or page selection reloads the account.
        showingAccountId = -1L;
        super.onPause();
    }

    @Override
    public void onPageScrolled(float positionOffset, int positionOffsetPixels) {
        // Scrolling the pager closes an open menu without animation.
        if (actionMenu != null && !actionMenuClosed && actionMenu.isOpen()) {
            actionMenuClosed = true;
            actionMenu.close(false);
        }
    }

    @Override
    public void onPageSelected() {
        // Loads the account if it changed since it was last shown.
        refreshAccount();
    }

    @Override
    public void onPageUnselected() {
        if (actionMenu != null && !actionMenuClosed && actionMenu.isOpen()) {
            Log.d("AM", "pageUnSelected close action menu");
            actionMenuClosed = true;
            actionMenu.close(false);
        }
    }

    @Override
    public final void onPageReselected() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // use the activity's stop check for the initial selection, if it has one
        if (activity instanceof LoadStopCheck) {
            loadStopCheck = (LoadStopCheck) activity;
        }
    }

    final void refreshAccount() {
        if (recyclerView != null) {
            // Rebuilds only when the account differs from the one shown. A new adapter replaces
            // the old one along with its cursor, and the selection listener is set through a
            // static method on BalanceAdapter.
            if (accountId.longValue() != showingAccountId.longValue()) {
                Log.d("BALANCS", "Load Items " + accountId);
                showingAccountId = accountId;
                adapter = new BalanceAdapter(getActivity(), selectionState);
                recyclerView.setAdapter(adapter);
                BalanceAdapter.setSelectionListener(this);
                reloadLoader();
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id is the account id's int value passed by reloadLoader.
        return repository.createLoader(id);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Clears the adapter's cursor so it stops using the reset data.
        adapter.swapCursor(null, accountId.intValue());
    }

    @Override
    public final void onSelectionChanged(final TagSelectedEvent event) {
        // Any selection event shows the settings button, and selectedTag follows the event even
        // when the event's tag is null.
        actionButton.show();
        selectedTag = event.tag;
        if (selectedTag != null) {
            // The listener is told only when the tag name differs from the last one sent, so
            // reselecting the same row does nothing more.
            boolean tagChanged = ((lastSelectedTag == null) || (!lastSelectedTag.record.tagName.equals(selectedTag.record.tagName)));
            if (TwoPaneHelper.isTwoPane(getActivity()) && tagChanged) {
                notifyTagSelected(selectedTag);
                lastSelectedTag = selectedTag;
            }
        }
    }

    @Override
    public final void onSelectionCleared() {
        actionButton.hide();
    }
}
