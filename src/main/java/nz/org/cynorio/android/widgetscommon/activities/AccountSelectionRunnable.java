package nz.org.cynorio.android.widgetscommon.activities;

import nz.org.cynorio.android.widgetscommon.dataset.core.AccountDataSet;

public final class AccountSelectionRunnable implements Runnable {
   final PopupBaseActivity activity;
   final AccountDataSet accountSelection;

   public AccountSelectionRunnable(PopupBaseActivity activity, AccountDataSet accountSelection) {
      this.activity = activity;
      this.accountSelection = accountSelection;
   }

   @Override
   public final void run() {
      this.activity.pagerAdapter.setAccountData(this.activity.selectedAccount, this.accountSelection);
   }
}
