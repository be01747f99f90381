/*
 * A singleton over ACCOUNTWIDGET rows, each keyed by a home-screen widget id and naming the
 * account it shows. Lookups by widget id or by account id wrap each row with its Account row into
 * a WidgetInfo. createWidget deletes any row for the widget id before inserting the new one.
 * registerWidgets rewrites the stored type of widgets already set up, and deleteWidgets removes
 * rows by widget id.
 */
package nz.org.cynorio.android.widgetscommon.breeders;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import nz.org.cynorio.android.widgetscommon.database.Account;
import nz.org.cynorio.android.widgetscommon.database.AccountWidget;

/**
 * The home-screen widgets (table ACCOUNTWIDGET) and the account each one shows.
 */
public class WidgetConfigRepository {

    /**
     * Created once, on the first getInstance call.
     */
    private static WidgetConfigRepository instance;
    Context context;

    private WidgetConfigRepository(Context context) {
        this.context = context;
    }

    public static synchronized WidgetConfigRepository getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds on to no Activity.
            instance = new WidgetConfigRepository(context.getApplicationContext());
        }
        return instance;
    }

    private WidgetInfo wrap(AccountWidget config) {
        // Each wrap runs its own account query. The account is null when its row is gone, and
        // WidgetInfo then reports no account.
        Account account = new Select().from(Account.class)
                .where(Condition.column("_id").is(config.accountId)).querySingle();
        return new WidgetInfo(context, config, account);
    }

    /** The widget, or null when it has not been set up. */
    public final WidgetInfo getWidgetInfo(Integer appWidgetId) {
        AccountWidget config = new Select().from(AccountWidget.class)
                .where(Condition.column("APPWIDGETID").is(appWidgetId)).querySingle();
        return config == null ? null : wrap(config);
    }

    public final AccountInformation getAccountInformation(int appWidgetId) {
        WidgetInfo info = getWidgetInfo(appWidgetId);
        // Null both for a widget that was never set up and for one whose account row is gone.
        return info == null ? null : info.getAccount();
    }

    public final List<WidgetInfo> findByAccountId(long accountId) {
        List<WidgetInfo> widgets = new ArrayList<>();
        for (AccountWidget config : new Select().from(AccountWidget.class)
                .where(Condition.column("ACCOUNT_ID").is(accountId)).queryList()) {
            widgets.add(wrap(config));
        }
        return widgets;
    }

    /** The first widget of the account, or INVALID_APPWIDGET_ID when it has none. */
    public final int getWidgetId(Long accountId) {
        List<WidgetInfo> widgets = findByAccountId(accountId);
        // The first widget is whichever the query returns first.
        return widgets.isEmpty() ? AppWidgetManager.INVALID_APPWIDGET_ID : widgets.get(0).config.appWidgetId;
    }

    /** Stores the widget set up for the account; a widget set up again is replaced. */
    public final WidgetInfo createWidget(Integer appWidgetId, WidgetType type, AccountInformation account) {
        // Deleting first means that setting up a widget id again leaves one row for it, not two.
        deleteWidgets(new int[]{appWidgetId});
        AccountWidget config = new AccountWidget();
        config.appWidgetId = appWidgetId;
        config.accountId = account.getAccountId();
        config.showWidgetType = type.name();
        config.save();
        // The account row the caller already holds is reused, so no second query is needed.
        return new WidgetInfo(context, config, account.account);
    }

    /** Records the type of each of these widgets that has been set up. */
    public final void registerWidgets(int[] appWidgetIds, WidgetType type) {
        for (int appWidgetId : appWidgetIds) {
            WidgetInfo info = getWidgetInfo(appWidgetId);
            // Only a widget that is set up and whose type differs is written; unknown ids are
            // skipped.
            if (info != null && info.getType() != type) {
                info.config.showWidgetType = type.name();
                info.save();
            }
        }
    }

    public final void deleteWidgets(int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // One delete per id. An id with no row changes nothing, and an empty array deletes
            // nothing.
            Delete.table(AccountWidget.class, Condition.column("APPWIDGETID").is(appWidgetId));
        }
    }
}
