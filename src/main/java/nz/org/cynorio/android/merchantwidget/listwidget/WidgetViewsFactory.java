/*
 * Supplies the rows of one list widget. The constructor looks up the widget's account once.
 * onDataSetChanged, which the system calls on first binding and after each data-changed
 * notification, replaces the cursor with a fresh query of ListWidgetDataProvider. getCount and
 * getViewAt then read that cursor until the next reload or onDestroy.
 */
package nz.org.cynorio.android.merchantwidget.listwidget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
final class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private Integer appWidgetId;

    private Context context = null;
    private Cursor cursor = null;
    /**
     * -1 means the widget has no account information, which keeps the cursor null and the list
     * empty.
     */
    private Long accountId = -1L;

    public WidgetViewsFactory(Context context, Intent intent) {

        this.context = context;

        // Defaults to 0 when the extra is missing.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);

        AccountInformation accountInfo =
                WidgetConfigRepository.getInstance(context).getAccountInformation(appWidgetId);

        if (accountInfo != null) {
            accountId = accountInfo.getAccountId();
        }
    }

    @Override
    public final void onCreate() {
        // Does nothing.
    }

    @Override
    public final void onDestroy() {
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public final int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public final RemoteViews getViewAt(int position) {
        RemoteViews item = null;

        if (cursor != null) {
            String name = "", value = "";
            int colour = Color.WHITE;

            if (cursor.moveToPosition(position)) {
                int groupNameIndex = cursor.getColumnIndex("groupname");
                int nameIndex = cursor.getColumnIndex("item");
                int valueIndex = cursor.getColumnIndex("amount");
                int colourIndex = cursor.getColumnIndex("colour");

                cursor.getString(groupNameIndex);
                name = cursor.getString(nameIndex);
                value = cursor.getString(valueIndex);
                colour = cursor.getInt(colourIndex);
            }
            item = new RemoteViews(context.getPackageName(), R.layout.list_widget_item);
            item.setTextViewText(R.id.text_item, name);
            item.setTextViewText(R.id.text_amount, value);
            item.setTextColor(R.id.text_item, colour);
            item.setTextColor(R.id.text_amount, colour);
        }

        return item;
    }

    @Override
    public final RemoteViews getLoadingView() {
        return null; // Use default loading view
    }

    @Override
    public final int getViewTypeCount() {
        // This is used by ListView to cache view items.
        return 2;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions in the current cursor.
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final void onDataSetChanged() {
        // The old cursor is closed before it is replaced, including when accountId is negative.
        if (cursor != null) {
            cursor.close();
        }

        if (accountId < 0) {
            cursor = null;
        } else {
            // The provider reads only the first selection argument, as the account id, and does
            // not parse the selection text; a null result keeps getCount at 0.
            cursor = context.getContentResolver().query(
                    ListWidgetDataProvider.CONTENT_URI, null,
                    "nz.org.cynorio.android.widgetscommon.EXTRA_ACCOUNT_ID = ?",
                    new String[]{Long.toString(accountId)}, null);
        }
    }
}
