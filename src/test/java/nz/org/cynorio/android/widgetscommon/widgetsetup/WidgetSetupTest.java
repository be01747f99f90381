/*
 * Tests the list and standard home-screen widgets. accountWithValues creates a merchant account
 * with stored tag values, openWizard starts a setup wizard with the configure action and a widget
 * id, and chooseFirstAccount and finishWizard step through its pages. The resulting widget
 * configuration, service rows or drawn widget views are then checked. Before finishing,
 * updateUnderWay marks the account as updating so the UPDATE_NOW that is sent starts nothing, and
 * tearDown clears that mark through the accountId field. Database saves are queued asynchronously,
 * so AsyncModel.waitForQueue is called in setUp, after storing values and after finishing a
 * wizard.
 */
package nz.org.cynorio.android.widgetscommon.widgetsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.pixplicity.wizardpager.wizard.ui.SingleChoiceCursorFragment;
import com.raizlabs.android.dbflow.structure.AsyncModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.merchantwidget.listwidget.ListWidgetProvider;
import nz.org.cynorio.android.merchantwidget.StandardWidgetProvider;
import nz.org.cynorio.android.merchantwidget.listwidget.ListWidgetService;
import nz.org.cynorio.android.widgetscommon.UpdateFlags;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetType;
import nz.org.cynorio.android.widgetscommon.preferences.ShowWherePreference;

/** The two home-screen widgets, set up through their wizards as the launcher starts them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSetupTest {
    private static final String UPDATE_NOW = "nz.org.cynorio.android.merchantwidget.UPDATE_NOW";
    /**
     * The extra key under which account ids travel in the intents checked here.
     */
    private static final String EXTRA_ACCOUNT_ID = "nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID";

    private Application context;
    private AppWidgetManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = AppWidgetManager.getInstance(context);
        // Waits for any queued saves left over before the test starts.
        AsyncModel.waitForQueue();
    }

    /**
     * Stays -1 until accountWithValues creates an account, so tests that make none clear the mark
     * for -1.
     */
    private long accountId = -1L;

    @After
    public void tearDown() {
        // UpdateFlags is called statically, so the mark is cleared after every test and does not
        // carry over into the next one.
        UpdateFlags.setUpdating(accountId, false);
    }

    /**
     * With an update of the account under way, the UPDATE_NOW a test sends starts no update of its
     * own (there is no merchant site here).
     */
    private void updateUnderWay() {
        UpdateFlags.setUpdating(accountId, true);
    }

    private long accountWithValues(String... tagsAndValues) {
        accountId = AccountRepository.getInstance(context).addAccount("Shop", "seller@example.com", "", "MERCHANT").getAccountId();
        // Arguments come in tag/value pairs; ("M_NUMCHARGEABLE", "7"), for example, makes a single
        // call with i = 0. An odd count would index past the end at i + 1.
        for (int i = 0; i < tagsAndValues.length; i += 2) {
            AccountStore store = AccountStore.getInstance(context);
            // The third argument is the tag taken from the seeder's tag record for the same tag
            // name.
            store.setTagValue(accountId, tagsAndValues[i], store.getSeeder(tagsAndValues[i]).tagRecord.tag, "", tagsAndValues[i + 1]);
        }
        // Waits for the queued tag saves, so the wizard and widgets read the stored values.
        AsyncModel.waitForQueue();
        return accountId;
    }

    private <T extends Activity> T openWizard(Class<T> wizardClass, int widgetId) {
        // The configure action with the widget id is what a launcher sends when a widget is
        // placed.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return Robolectric.buildActivity(wizardClass, intent).setup().get();
    }

    /** Taps the first account on the wizard's account page, then goes on to the next page. */
    private void chooseFirstAccount(android.support.v4.app.FragmentActivity wizard) {
        for (Fragment fragment : wizard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SingleChoiceCursorFragment) {
                ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
                // A real row view for position 0 is built and passed as the clicked view, with
                // position and id both 0.
                list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            }
        }
        wizard.findViewById(R.id.next_button).performClick();
        // Advances the looper clock 10 ms so short delayed tasks posted by the page change run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
    }

    private void finishWizard(Activity wizard) {
        wizard.findViewById(R.id.next_button).performClick();
        wizard.findViewById(R.id.submit_button).performClick();
        // Waits for the queued saves of the widget configuration before the test reads it back.
        AsyncModel.waitForQueue();
    }

    @Test
    public void listWidgetShowsTheChosenTagsOfTheAccount() {
        long accountId = accountWithValues("M_CURRENTBALANCE", "$3.84", "M_NUMCHARGEABLE", "7", "M_NUMCHARGED", "12");
        int widgetId = 41;

        WidgetListSetupWizard_ wizard = openWizard(WidgetListSetupWizard_.class, widgetId);
        chooseFirstAccount(wizard);
        // every tag starts chosen; leave out the charged count
        int charged = wizard.showWherePage.getChoices().indexOf("Charged");
        ListView list = null;
        for (Fragment fragment : wizard.getSupportFragmentManager().getFragments()) {
            // Picks the fragment whose "key" argument matches the show-where page. If none
            // matches, list stays null and the click below throws.
            if (fragment.getView() != null && fragment.getArguments() != null
                    && wizard.showWherePage.getKey().equals(fragment.getArguments().getString("key"))) {
                list = (ListView) fragment.getView().findViewById(android.R.id.list);
            }
        }
        // Clicking the chosen row unticks Charged, leaving two of the three tags.
        list.performItemClick(list.getAdapter().getView(charged, null, list), charged, charged);
        // Set just before finishing, because finishing the wizard sends UPDATE_NOW.
        updateUnderWay();
        finishWizard(wizard);

        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        assertEquals(widgetId, shadowOf(wizard).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The stored configuration must record the widget as a list widget.
        assertEquals(WidgetType.wtList, WidgetConfigRepository.getInstance(context).getWidgetInfo(widgetId).getType());

        // the rows the launcher gets from the widget's service
        Intent serviceIntent = new Intent(context, ListWidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(EXTRA_ACCOUNT_ID, accountId);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(ListWidgetService.class).onGetViewFactory(serviceIntent);
        rows.onCreate();
        // onCreate and then onDataSetChanged are called in the order the widget host uses before
        // it asks for the count and rows.
        rows.onDataSetChanged();
        // Two rows remain, balance then chargeable, with the unticked Charged tag left out.
        assertEquals(2, rows.getCount());
        assertRow(rows.getViewAt(0), "Current Balance", "$3.84");
        assertRow(rows.getViewAt(1), "Chargeable", "7");
    }

    private void assertRow(RemoteViews row, String label, String value) {
        // apply inflates the remote views into real views so their text and colour can be read.
        View view = row.apply(context, null);
        TextView item = (TextView) view.findViewById(R.id.text_item);
        TextView amount = (TextView) view.findViewById(R.id.text_amount);
        assertEquals(label, item.getText().toString());
        assertEquals(value, amount.getText().toString());
        // no colour chosen: the list's white, not black on the dark list
        assertEquals(Color.WHITE, amount.getCurrentTextColor());
    }

    @Test
    public void listWidgetRefreshButtonAsksForAnUpdateOfItsAccount() throws Exception {
        long accountId = accountWithValues("M_NUMCHARGEABLE", "7");
        // The widget is registered in the shadow manager so its drawn view can be fetched. Its
        // configuration is created directly here, bypassing the wizard.
        int widgetId = shadowOf(manager).createWidget(ListWidgetProvider.class, R.layout.list_widget_layout);
        WidgetConfigRepository.getInstance(context).createWidget(widgetId, WidgetType.wtList,
                AccountRepository.getInstance(context).getAccountInformation(accountId));
        AppWidgetProvider provider = new ListWidgetProvider();
        // onUpdate draws the widget's views into the manager.
        provider.onUpdate(context, manager, new int[]{widgetId});

        View widget = shadowOf(manager).getViewFor(widgetId);
        assertEquals("Shop", ((TextView) widget.findViewById(R.id.widget_title)).getText().toString());
        updateUnderWay();
        // The click fires the refresh button's pending intent, which is expected to be the last
        // broadcast sent.
        widget.findViewById(R.id.widget_refresh).performClick();
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        Intent refresh = sent.get(sent.size() - 1);
        assertEquals("nz.org.cynorio.android.merchantwidget.REFRESH", refresh.getAction());
        // The count is taken before handling the refresh, so the first broadcast the provider
        // sends lands at this index.
        int before = sent.size();
        // The REFRESH intent is handed straight to the provider's onReceive.
        provider.onReceive(context, refresh);

        Intent updateNow = shadowOf(context).getBroadcastIntents().get(before);
        assertEquals(UPDATE_NOW, updateNow.getAction());
        assertEquals(accountId, updateNow.getLongExtra(EXTRA_ACCOUNT_ID, -1L));
        boolean toUpdateReceiver = false;
        // At least one receiver registered for UPDATE_NOW must be the update receiver, matched by
        // the end of its class name.
        for (BroadcastReceiver receiver : shadowOf(context).getReceiversForIntent(updateNow)) {
            toUpdateReceiver |= receiver.getClass().getName().endsWith("workers.UpdateReceiver");
        }
        assertTrue(toUpdateReceiver);

        // removing the widget drops its configuration
        provider.onDeleted(context, new int[]{widgetId});
        // After deletion the repository has no information for the widget and returns null.
        assertNull(WidgetConfigRepository.getInstance(context).getWidgetInfo(widgetId));
    }

    @Test
    public void standardWidgetShowsItsFourChosenSlots() {
        long accountId = accountWithValues("M_CURRENTBALANCE", "$3.84", "M_NUMCHARGEABLE", "7",
                "M_NUMCHARGED", "12", "M_NUMCANCELLED", "2");
        // Created in the manager first so the drawn widget can be fetched after the wizard.
        int widgetId = shadowOf(manager).createWidget(StandardWidgetProvider.class, R.layout.widget_standard);

        WidgetStandardSetupWizard_ wizard = openWizard(WidgetStandardSetupWizard_.class, widgetId);
        chooseFirstAccount(wizard);
        // The slot order matches the preference order: slot 0, "Middle First", shows
        // M_NUMCHARGED's "12" in middle_left, and slot 3 shows M_NUMCHARGEABLE's "7" in
        // bottom_right.
        String[] slotTags = {"M_NUMCHARGED", "M_CURRENTBALANCE", "M_NUMCANCELLED", "M_NUMCHARGEABLE"};
        android.preference.PreferenceScreen slots = wizard.showWherePage.fragment.listFragment.getPreferenceScreen();
        assertEquals(4, slots.getPreferenceCount());
        assertEquals("Middle First", slots.getPreference(0).getTitle().toString());
        for (int i = 0; i < 4; i++) {
            ((ShowWherePreference) slots.getPreference(i)).setValue(slotTags[i]);
        }
        updateUnderWay();
        finishWizard(wizard);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
        // Finishing the wizard is expected to leave UPDATE_NOW as the last broadcast.
        Intent updateNow = shadowOf(context).getBroadcastIntents().get(shadowOf(context).getBroadcastIntents().size() - 1);
        assertEquals(UPDATE_NOW, updateNow.getAction());

        // the widget redraws when the app says its settings are done
        Intent done = new Intent("nz.org.cynorio.android.merchantwidget.PREFERENCES_FINISHED")
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(EXTRA_ACCOUNT_ID, accountId);
        // The provider handles PREFERENCES_FINISHED directly and redraws the widget with its
        // chosen tags.
        new StandardWidgetProvider().onReceive(context, done);

        View widget = shadowOf(manager).getViewFor(widgetId);
        assertEquals("Shop", text(widget, R.id.TextTitle));
        assertEquals("12", text(widget, R.id.middle_left));
        assertEquals("$3.84", text(widget, R.id.middle_right));
        assertEquals("2", text(widget, R.id.bottom_left));
        assertEquals("7", text(widget, R.id.bottom_right));
    }

    @Test
    public void standardWizardRecreatedOnTheTagPageKeepsOneTagListThatTakesAChoice() {
        accountWithValues("M_CURRENTBALANCE", "$3.84");
        int widgetId = shadowOf(manager).createWidget(StandardWidgetProvider.class, R.layout.widget_standard);
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<WidgetStandardSetupWizard_> controller = Robolectric.buildActivity(WidgetStandardSetupWizard_.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup();
        chooseFirstAccount(controller.get());

        // recreate destroys and rebuilds the activity as a configuration change would, restoring
        // its fragments.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        TagSelectFragment tags = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TagSelectFragment) {
                tags = (TagSelectFragment) fragment;
            }
        }
        List<Fragment> lists = tags.getChildFragmentManager().getFragments();
        // getFragments can hold null entries where fragments were removed, so they are dropped
        // before counting.
        lists.removeAll(java.util.Collections.singleton(null));
        // After restoring there must be exactly one tag list, not a second one added alongside the
        // restored list.
        assertEquals(1, lists.size());
        ShowWherePreference first = (ShowWherePreference) tags.listFragment.getPreferenceScreen().getPreference(0);
        // The restored list's first slot must still have a change listener, and it must accept a
        // valid tag.
        assertTrue(first.getOnPreferenceChangeListener().onPreferenceChange(first, "M_CURRENTBALANCE"));
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void wizardWithoutAccountOffersToOpenTheApp() {
        // No account exists here, so the wizard is expected to show its dialog straight away.
        WidgetStandardSetupWizard_ wizard = openWizard(WidgetStandardSetupWizard_.class, 7);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(wizard).getNextStartedActivity();
        assertNotNull(started);
        // Only the prefix of the started action is checked.
        assertTrue(started.getAction().startsWith("nz.org.cynorio.android."));
        assertTrue(wizard.isFinishing());
        // A cancelled result from a configure activity means the launcher does not keep the
        // widget.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).getResultCode());
    }
}
