/*
 * List fragment that shows setting groups and reports the chosen group's id to its host. The host
 * becomes the callbacks on attach and is swapped for do-nothing callbacks on detach. On the first
 * resume in a two-pane layout, it checks and scrolls to the saved position and opens that group.
 * Later resumes and single-pane layouts select nothing. A click records the row's position and
 * reports that row's group.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import android.app.Activity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SettingGroupListFragment extends ListFragment {
     /**
      * One shared set of do-nothing callbacks, so calls made while detached go nowhere.
      */
     private static final SettingGroupCallbacks noCallbacks = new NullSettingGroupCallbacks();
     public Integer appWidgetId;
     List<SettingGroup> groups = new ArrayList<>();

     SettingGroupCallbacks callbacks = noCallbacks;
     /**
      * Starts at the first row. The subclass can replace it from saved state.
      */
     int selectedPosition = 0;
     boolean firstResume = true;

     /*==============================================================================================
     Life Cycle
     ==============================================================================================*/

     @Override
     public void onResume() {
         super.onResume();
         // Runs once per fragment instance. The flag is also saved, so a recreated fragment that
         // has already resumed does not select again.
         if (firstResume) {
             if (callbacks.isTwoPane()) {
                 if (selectedPosition == ListView.INVALID_POSITION) {
                     getListView().setItemChecked(selectedPosition, false);
                 } else {
                     getListView().setItemChecked(selectedPosition, true);
                     selectedPosition = selectedPosition;
                 }

                 setSelection(selectedPosition);
                 // Reports the group at the checked position, so the other pane opens on it
                 // without a click.
                 callbacks.onItemSelected(groups.get(selectedPosition).id);
             }
             firstResume = false;
         }
     }

     @Override
     public void onAttach(Activity activity) {
         super.onAttach(activity);

         // The fragment cannot report selections without the host contract, so attaching to any
         // other activity throws.
         if (!(activity instanceof SettingGroupCallbacks)) {
             throw new IllegalStateException("Activity must implement fragment's callbacks.");
         }
         callbacks = (SettingGroupCallbacks) activity;

     }

     @Override
     public void onDetach() {
         super.onDetach();
         // Drops the reference to the detached activity.
         callbacks = noCallbacks;
     }

     @Override
     public void onListItemClick(ListView listView, View view, int position, long id) {
         super.onListItemClick(listView, view, position, id);
         // Kept for the first-resume selection and for saved state.
         selectedPosition = position;
         // Position indexes groups, so the adapter must show this same list in this order.
         callbacks.onItemSelected(groups.get(position).id);
     }
}
