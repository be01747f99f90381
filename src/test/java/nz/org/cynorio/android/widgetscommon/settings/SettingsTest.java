/*
 * Drives the settings activity as the launcher starts it. The start helper builds it with
 * ACTION_MAIN, openGroup taps a group in the list fragment and returns the detail fragment, click
 * taps a preference row, and pressOk confirms the latest dialog. The tests cover the first account
 * added through the wizard the settings open when no account exists, deleting the only account,
 * setting and cancelling the update alarm, storing quiet times and rechecking the licence. Every
 * UI step is followed by idling the main looper so posted work and fragment transactions finish
 * before the asserts. Broadcasts and alarms are read through the static UpdateDispatcher.context,
 * which each test first points at its own application.
 */
package nz.org.cynorio.android.widgetscommon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pixplicity.wizardpager.wizard.model.GoogleAccountSigninPage;
import com.pixplicity.wizardpager.wizard.model.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.UpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.accountwizard.AccountWizard_;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.licensing.LicenseManager;

/** The settings, started as the launcher starts them, with the account wizard they lead to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Context context;

    @Before
    public void openDatabase() {
        context = RuntimeEnvironment.getApplication();
        // The dispatcher is built once per process; its broadcasts and alarms go to this test's
        // application.
        AppUpdateDispatcher.getInstance(context);
        // lastBroadcast and the alarm test read from this static field, so it must be set before
        // any activity starts.
        UpdateDispatcher.context = context;
    }

    @Test
    public void newUserAddsAnAccountThroughTheWizardAndSeesItInTheAccountsScreen() {
        // With no accounts stored, starting the settings is expected to open the wizard by itself.
        SettingGroupListActivity_ settings = start(new Intent(Intent.ACTION_MAIN));

        Intent wizardIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountWizard_.class.getName(), wizardIntent.getComponent().getClassName());
        // The wizard is built from the very intent the settings sent, so it starts with whatever
        // extras they put in it.
        AccountWizard_ wizard = Robolectric.buildActivity(AccountWizard_.class, wizardIntent).setup().get();
        // The tests rely on the page order: index 1 is the sign-in page and index 2 holds the
        // account name.
        List<Page> pages = wizard.onGetModel().getCurrentPageSequence();
        ((GoogleAccountSigninPage) pages.get(1)).setUsername("seller@example.com");
        // The name is written straight into the page's data and the change is announced, much as
        // typing into the field would do.
        pages.get(2).getData().putString("_", "My shop");
        pages.get(2).notifyDataChanged(true);
        wizard.findViewById(R.id.submit_button).performClick();
        // Idling lets the save and the broadcast triggered by submit run before anything is
        // checked.
        idle();

        assertTrue(wizard.isFinishing());
        assertEquals(1, AccountRepository.getAccountCount());
        AccountInformation account = AccountRepository.getInstance(context).getAccounts().iterator().next();
        assertEquals("seller@example.com", account.getUsername());
        // The search runs newest first, so the id is checked on the most recent UPDATE_NOW.
        Intent update = lastBroadcast("nz.org.cynorio.android.merchantwidget.UPDATE_NOW");
        assertEquals(account.getAccountId(), update.getLongExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", -1));

        SettingsFragment accounts = openGroup(settings, SettingGroups.ACCOUNTS);
        // Account rows are keyed as "account_<id>_MERCHANT"; an account with id 1, for example,
        // gives "account_1_MERCHANT".
        Preference row = accounts.getPreferenceScreen().findPreference("account_" + account.getAccountId() + "_MERCHANT");
        assertEquals("My shop", row.getTitle());
    }

    @Test
    public void deletingTheOnlyAccountOffersToAddOne() {
        long id = AccountRepository.getInstance(context).addAccount("Shop", "seller@example.com", "", "MERCHANT").getAccountId();
        SettingGroupListActivity_ settings = start(new Intent(Intent.ACTION_MAIN).putExtra("nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID", id));
        // With an account already present, no wizard is started.
        assertNull(shadowOf(settings).getNextStartedActivity());

        SettingsFragment accounts = openGroup(settings, SettingGroups.ACCOUNTS);
        click(accounts, "account_" + id + "_MERCHANT");
        SettingsFragment accountScreen = detail(settings);
        // Checking the populator class confirms this is the account screen before it is cast to
        // WidgetSettingFragment.
        assertEquals(AccountPreferenceHandler.class, accountScreen.screenConfig.populatorClass);
        ((WidgetSettingFragment) accountScreen).fab.performClick();
        idle();
        // The first OK confirms the deletion. Deleting the last account then raises a second
        // dialog, read and confirmed below.
        pressOk();

        assertEquals(0, AccountRepository.getAccountCount());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.no_accounts_add_one), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        pressOk();
        assertEquals(AccountWizard_.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingTheUpdateIntervalSetsOrCancelsTheAlarm() {
        SettingGroupListActivity_ settings = start(new Intent(Intent.ACTION_MAIN));
        // Alarms are read from the manager behind UpdateDispatcher.context, because that is where
        // the dispatcher schedules them.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) UpdateDispatcher.context.getSystemService(Context.ALARM_SERVICE));
        SettingsFragment screen = openGroup(settings, SettingGroups.UPDATE_INTERVAL);

        click(screen, "updateintervalenable");
        // idleFor advances the looper clock by two seconds so delayed tasks posted by the
        // preference change also run. Plain idle runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull(alarm);
        // With the interval switched on and nothing else changed, the alarm lies 60 minutes ahead.
        assertEquals(60, minutesAhead(alarm));

        click(screen, "updateintervalminutes");
        Dialog dialog = ((android.preference.DialogPreference) screen.findPreference("updateintervalminutes")).getDialog();
        ((NumberPicker) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setValue(3);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(120, minutesAhead(alarms.peekNextScheduledAlarm()));

        click(screen, "updateintervalenable");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Turning the switch off again must cancel the alarm, leaving none scheduled.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void quietTimesPickedInTheirDialogsAreStored() {
        SettingGroupListActivity_ settings = start(new Intent(Intent.ACTION_MAIN));
        SettingsFragment screen = openGroup(settings, SettingGroups.QUIET_TIME);
        click(screen, "quiet_time_enabled");

        for (String key : new String[]{"quiet_time_starts", "quiet_time_ends"}) {
            click(screen, key);
            Dialog dialog = ((android.preference.DialogPreference) screen.findPreference(key)).getDialog();
            TimePicker picker = (TimePicker) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
            // 22:30 to 06:30 spans midnight, and the stored end must be zero-padded as "06:30".
            picker.setCurrentHour(key.endsWith("starts") ? 22 : 6);
            picker.setCurrentMinute(30);
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }

        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals("22:30", stored.getString("quiet_time_starts", null));
        assertEquals("06:30", stored.getString("quiet_time_ends", null));
        // The row's summary shows the stored start time.
        assertEquals("22:30", screen.findPreference("quiet_time_starts").getSummary().toString());
    }

    @Test
    public void recheckingTheLicenceLeavesTheAppUnlicensed() {
        SettingGroupListActivity_ settings = start(new Intent(Intent.ACTION_MAIN));
        SettingsFragment screen = openGroup(settings, SettingGroups.LICENSE);

        click(screen, "rechecklicense");

        // The recheck's message dialog is checked right after the click, and the licence and
        // premium flags must both stay false.
        assertEquals(settings.getString(R.string.pref_recheck_license_message),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(LicenseManager.getInstance(context).isLicensed());
        assertFalse(LicenseManager.getInstance(context).isPremium());
    }

    private SettingGroupListActivity_ start(Intent intent) {
        // setClassName makes the ACTION_MAIN intent explicit for the settings activity. setup()
        // then takes it through create, start and resume.
        intent.setClassName(context, SettingGroupListActivity_.class.getName());
        SettingGroupListActivity_ activity = Robolectric.buildActivity(SettingGroupListActivity_.class, intent).setup().get();
        idle();
        return activity;
    }

    private SettingsFragment openGroup(SettingGroupListActivity_ activity, String groupId) {
        // The group list is found in the support fragment manager, while the detail fragments live
        // in the framework manager used by detail.
        ConfiguredSettingGroupListFragment list = (ConfiguredSettingGroupListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setting_group_list);
        ListAdapter adapter = list.getListView().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // If no group matches, nothing is clicked and detail returns whatever fragment already
            // fills the container, possibly null.
            if (((SettingGroup) adapter.getItem(i)).id.equals(groupId)) {
                shadowOf(list.getListView()).performItemClick(i);
            }
        }
        idle();
        return detail(activity);
    }

    private static SettingsFragment detail(SettingGroupListActivity_ activity) {
        // Running pending transactions at once makes findFragmentById see the fragment the click
        // just put in place.
        activity.getFragmentManager().executePendingTransactions();
        idle();
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.setting_detail_container);
    }

    /** Clicks a top-level row of the screen as the user does. */
    private static void click(SettingsFragment fragment, String key) {
        // Only the rows in this list's adapter are searched, so a key shown on a nested screen
        // ends in the AssertionError.
        ListView listView = fragment.getListView();
        PreferenceScreen screen = fragment.getPreferenceScreen();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (key.equals(((Preference) listView.getAdapter().getItem(i)).getKey())) {
                // performItemClick goes through the list's item-click listener, which is how the
                // preference screen reacts to a tap.
                listView.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + key + " on " + screen);
    }

    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Intent lastBroadcast(String action) {
        // Broadcasts are read from the application held in UpdateDispatcher.context, which
        // openDatabase set to this test's application.
        List<Intent> sent = shadowOf((Application) UpdateDispatcher.context).getBroadcastIntents();
        // Walks from the end so the newest matching broadcast is returned.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    /** Whole minutes from now to the alarm, rounded up (the alarm was set moments ago). */
    private static long minutesAhead(ShadowAlarmManager.ScheduledAlarm alarm) {
        // The 59,999 ms added before the division rounds up: a trigger 3,598,000 ms ahead gives
        // 3,657,999 / 60,000 = 60, while one 3,600,001 ms ahead gives 61. The trigger time is
        // compared with SystemClock.elapsedRealtime.
        return (alarm.getTriggerAtMs() - SystemClock.elapsedRealtime() + 59999) / 60000;
    }

    private static void idle() {
        // Runs only the main-looper tasks already due, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
