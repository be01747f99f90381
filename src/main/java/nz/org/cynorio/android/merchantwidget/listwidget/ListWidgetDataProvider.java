/*
 * Serves the list widget's rows as a read-only cursor. query turns the account id in
 * selectionArgs[0] into one row per stored tag marked for the list, combining the tag's stored
 * data, its seeder and its list setting. update writes nothing and only notifies observers of the
 * given URI, which is how WidgetDataObserver learns that the lists must reload.
 */
package nz.org.cynorio.android.merchantwidget.listwidget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Locale;

import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;
import nz.org.cynorio.android.widgetscommon.settings.NotificationSettings;

public class ListWidgetDataProvider extends ContentProvider {

    /**
     * WidgetDataObserver is registered on this URI with descendants included, and
     * WidgetViewsFactory queries it with no path segments.
     */
    public static final Uri CONTENT_URI = Uri
            .parse("content://nz.org.cynorio.android.merchantwidget.listwidget.provider");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(@NonNull Uri uri, String[] projection,
                                     String selection, String[] selectionArgs, String sortOrder) {
        // Only the bare CONTENT_URI is handled; path segments are not interpreted.
        assert uri.getPathSegments().isEmpty();

        Context context = getContext();

        // Stays null when there is no context, so the caller receives a null cursor.
        Cursor result = null;

        if (context != null) {
            // WidgetViewsFactory reads these columns by name; _id holds the tag record's row id,
            // and projection, selection and sortOrder are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[] { "_id",
                    "groupname", "item", "amount", "colour" });

            // The account id is passed as the first selection argument.
            long accountId = Long.parseLong(selectionArgs[0]);
            AccountStore store = AccountStore.getInstance(context);
            Cursor tags = store.getTagCursor(accountId);
            Locale locale = NotificationSettings.getLocale(context);

            // tags is closed in finally on every exit, including the early null returns below, and
            // in those cases the partly filled MatrixCursor is not returned.
            try {
                tags.moveToFirst();

                while (!tags.isAfterLast()) {
                    TagData anItem = AccountStore.getTagData(accountId,
                            tags.getString(tags.
                                    getColumnIndex("TAG_NAME")));

                    // A tag missing its data, setting or seeder aborts the whole query with null
                    // instead of skipping that tag, which leaves the widget's list empty.
                    if (anItem == null) {
                        return null;
                    }

                    ListItemSetting setting =
                            store.getSetting(accountId, anItem.record.tagName);

                    TagDataSeeder seeder =
                            store.getSeeder(anItem.record.tagName);

                    if (seeder == null || setting == null) {
                        return null;
                    }

                    // A row is added only when its setting allows it, and any tag whose name
                    // starts with A_ (for example, A_X) is always left out.
                    if (setting.isShownOnList() && !anItem.record.tagName.startsWith("A_")) {
                        int colour = setting.getColour();

                        // A stored colour of -1 means none was chosen, so the row falls back to
                        // white, the list's default text colour.
                        if (colour == -1) {
                            colour = Color.WHITE;
                        }

                        // amount is already a string formatted in the locale from
                        // NotificationSettings, so the factory only displays it.
                        cursor.addRow(new Object[]{
                                anItem.record.rowId, seeder.tagRecord.groupName,
                                seeder.tagRecord.tag, anItem.formatValue(locale), colour });
                    }

                    tags.moveToNext();
                }
            } finally {
                tags.close();
            }

            result = cursor;
        }

        return result;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // The same directory MIME type is returned for any uri.
        return "vnd.android.cursor.dir/" +
                "vnd.googlemerchantwidget.listwidget";
    }

    /**
     * Nothing is stored; null is returned for every insert.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Nothing is removed; zero rows are always reported.
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public synchronized int update(@NonNull Uri uri, ContentValues values,
                                   String selection, String[] selectionArgs) {
        // Notifying uri reaches WidgetDataObserver, registered on CONTENT_URI with descendants,
        // which makes every list widget reload; one row is reported whether or not anyone was
        // notified.
        if (getContext() != null && getContext().getContentResolver() != null) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return 1;
    }
}
