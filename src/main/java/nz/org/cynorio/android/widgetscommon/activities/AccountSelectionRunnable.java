/*
 * Runnable that, when run, hands its captured data set and the activity's selected account at that
 * moment to the activity's pager adapter.
 */
package nz.org.cynorio.android.widgetscommon.activities;

import nz.org.cynorio.android.widgetscommon.dataset.core.AccountDataSet;

public final class AccountSelectionRunnable implements Runnable {
   final PopupBaseActivity activity;
   final AccountDataSet dataSet;

   public AccountSelectionRunnable(PopupBaseActivity activity, AccountDataSet dataSet) {
      this.activity = activity;
      this.dataSet = dataSet;
   }

   @Override
   public final void run() {
      // selectedAccount is read at run time, not at construction.
      this.activity.pagerAdapter.setAccountData(this.activity.selectedAccount, this.dataSet);
   }
}
