/*
 * Draws an account's tag values into a widget's RemoteViews, brackets account syncs, and decides
 * when a tag meets its alert rule. The constructor leaves the repository fields empty;
 * WidgetUpdaterSingleton.getInstance fills them, so an updater must come from there before use.
 * Every method except the constructor is synchronized on the instance, so draws, sync bookkeeping
 * and NotifyRunnable's shouldNotify calls don't interleave, and neither do their writes to the
 * shared DisplaySlot.visibility state.
 */
package nz.org.cynorio.android.widgetscommon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import nz.org.cynorio.android.merchantwidget.R;
import nz.org.cynorio.android.widgetscommon.breeders.AccountInformation;
import nz.org.cynorio.android.widgetscommon.breeders.AccountRepository;
import nz.org.cynorio.android.widgetscommon.breeders.AccountStore;
import nz.org.cynorio.android.widgetscommon.breeders.ListItemSetting;
import nz.org.cynorio.android.widgetscommon.breeders.TagData;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetConfigRepository;
import nz.org.cynorio.android.widgetscommon.breeders.WidgetInfo;
import nz.org.cynorio.android.widgetscommon.data.store.AccountDataStore;
import nz.org.cynorio.android.widgetscommon.settings.NotificationSettings;

public class WidgetUpdater
{
    /**
     * Maps widget ids to their WidgetInfo, and accounts back to widget ids.
     */
    public WidgetConfigRepository accounts;
    /**
     * Account records and per-account update counts.
     */
    AccountRepository accountStore;
    /**
     * Tag settings, seeders and values per account; it also brackets tag updates.
     */
    AccountStore tagStore;
    AccountDataStore dataSource;
    Context appContext;
    private int pendingCount;
    public WidgetUpdater()
    {
        pendingCount = 0;
    }

    
    /**
     * Fills the title, the four value slots and the progress frame. A non-empty message, or a
     * widget id with no WidgetInfo, replaces the slots with that message in red in the first
     * middle slot.
     */
    public final synchronized void updateViews(final RemoteViews views, final String title, final String message, final Integer appWidgetId) {
        Locale locale = NotificationSettings.getLocale(appContext);
        views.setTextViewText(R.id.TextTitle, title);
        WidgetInfo widgetInfo = accounts.getWidgetInfo(appWidgetId);
        boolean isUpdating = false;

        if(widgetInfo != null && TextUtils.isEmpty(message)) {
            long accountId = widgetInfo.account.rowId;
            isUpdating = UpdateFlags.isUpdating(accountId);
            views.setTextColor(R.id.TextTitle, widgetInfo.getTitleColor());
            // Every shown slot is rewritten on each call, so text and visibility left from an
            // earlier draw never carry over.
            for (DisplaySlot slot : DisplaySlot.values()) {
                if (slot == DisplaySlot.NotShown) continue;

                String tagCode = widgetInfo.getTagForSlot(slot);
                TagData dataItem = null;
                ListItemSetting setting = null;
                int color = Color.TRANSPARENT;
                String text = "";
                // A slot with no tag, no data, no setting, or the tag "none" keeps empty text and
                // a transparent colour, and is then hidden.
                if (!TextUtils.isEmpty(tagCode)) {
                    dataItem = AccountStore.getTagData(accountId, tagCode);
                    Log.d("WIDGET", new StringBuilder().append("Load Widget - Using Tag ").append(tagCode).append(" ").append(slot.toString()).toString());
                    if (dataItem != null) {
                        setting = tagStore.getSetting(accountId, tagCode);
                        if (setting != null && !dataItem.record.tagName.equalsIgnoreCase("none")) {
                            // The last-updated tag is cut with AppUtils.substringAfter at a space;
                            // all other tags show their formatted value as is.
                            if (dataItem.record.tagName.equalsIgnoreCase("A_LastUpdated")) {
                                String lastUpdated = dataItem.formatValue(locale);
                                text = AppUtils.substringAfter(lastUpdated, " ");
                            } else
                                text = dataItem.formatValue(locale);
                            color = setting.getColour();
                            // The alert colour replaces the normal one only while the alert is on
                            // and the tag is already notified.
                            if (setting.isAlertEnabled() && dataItem.isNotified()) {
                                color = setting.getAlertColor();
                            }
                        }
                    }
                }
                int viewId = slot.viewId;
                views.setTextColor(viewId, color);
                // Text that is only whitespace counts as empty; GONE makes the view take no space.
                if(TextUtils.isEmpty(text.trim())) {
                    views.setViewVisibility(viewId, View.GONE);
                    views.setTextViewText(viewId, "");
                    slot.visibility = View.GONE;
                }
                else {
                    views.setTextViewText(viewId, text);
                    views.setViewVisibility(viewId, View.VISIBLE);
                    slot.visibility = View.VISIBLE;
                }
            }
        }
        else {
            int viewId = DisplaySlot.MiddleFirst.viewId;
            views.setTextViewText(viewId, message);
            views.setTextColor(viewId, Color.RED);
            views.setViewVisibility(viewId, View.VISIBLE);
            views.setViewVisibility(DisplaySlot.MiddleSecond.viewId, View.GONE);
            views.setViewVisibility(DisplaySlot.BottomFirst.viewId, View.GONE);
            views.setViewVisibility(DisplaySlot.BottomSecond.viewId, View.GONE);
            DisplaySlot.MiddleFirst.visibility = View.VISIBLE;
            DisplaySlot.MiddleSecond.visibility = View.GONE;
            DisplaySlot.BottomFirst.visibility = View.GONE;
            DisplaySlot.BottomSecond.visibility = View.GONE;
        }
        // When both views in a row are gone, the first becomes INVISIBLE so the row keeps its
        // height instead of collapsing; for example, a widget showing only bottom values keeps an
        // empty middle row.
        if(DisplaySlot.MiddleFirst.visibility == View.GONE &&
                DisplaySlot.MiddleSecond.visibility == View.GONE) {
            views.setViewVisibility(DisplaySlot.MiddleFirst.viewId, View.INVISIBLE);
        }
        if(DisplaySlot.BottomFirst.visibility == View.GONE &&
                DisplaySlot.BottomSecond.visibility == View.GONE) {
            views.setViewVisibility(DisplaySlot.BottomFirst.viewId, View.INVISIBLE);
        }
        // isUpdating stays false in the message branch, so the progress frame is hidden there.
        if(isUpdating) {
            views.setViewVisibility(R.id.frameProgress, View.VISIBLE);
            views.setProgressBar(R.id.progressBar, 1, 1, true);
        }
        else {
            views.setViewVisibility(R.id.frameProgress, View.GONE);
            views.setProgressBar(R.id.progressBar, 0,0,false);
        }
    }

    /**
     * Stamps the account's last-update time, saves the account in the background, and writes the
     * time as the A_LastUpdated tag value in short date and time style. Nothing is written if the
     * account, the date or the seeder is missing.
     */
    private synchronized void refreshLastUpdated(Long accountId)
    {
    	AccountInformation information = accountStore.getAccountInformation(accountId);
    	if(information != null) {
    		information.account.updateLastUpdate();
    		information.account.async().save();
            final DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
            Date date = information.account.getLastUpdate();
            if(date != null) {
                String text = df.format(date);
                TagDataSeeder data = tagStore.getSeeder("A_LastUpdated");
                if(data != null) {
                    tagStore.setTagValue(accountId, "A_LastUpdated", data.tagRecord.tag, "", text);
                }
            }
        }
    }

    public final synchronized void onAccountUpdateStarted(Long accountId)
    {
        beginUpdate(accountId);
    }

    /**
     * beginAccountUpdate runs only when the count is zero before startUpdate, and onAccountSynced
     * ends only when finishUpdate leaves it at zero. If those calls add and take one, two
     * overlapping syncs go 0→1→2→1→0 and share one begin and one end.
     */
    private synchronized void beginUpdate(Long accountId)
    {
        if(accountStore.getUpdateCount(accountId) == 0) {
            tagStore.beginAccountUpdate(accountId);
        }
        accountStore.startUpdate(accountId);
    }

    /**
     * widgetRefresh reaches endAccountUpdate only from the sync that brings the count to zero;
     * earlier syncs drop their value.
     */
    public final synchronized void onAccountSynced(Long accountId, boolean widgetRefresh)
    {
        accountStore.finishUpdate(accountId);
        if(accountStore.getUpdateCount(accountId) == 0) {
            refreshLastUpdated(accountId);
            tagStore.endAccountUpdate(accountId, widgetRefresh);
        }
    }
    
    /**
     * Decides whether one tag's alert fires now. If it does, the tag is marked notified, its
     * cached value moves to the current value, titleId, messageId and the message text are set,
     * and the tag is saved. Those three notify fields are cleared on every call, fire or not.
     * Nothing fires while the alert is off or the tag is already notified.
     */
    final synchronized boolean shouldNotify(Context context, ListItemSetting setting, TagData dataItem) 
    {
        dataItem.record.lastNotifyMessage = "";
        dataItem.titleId = 0;
        dataItem.messageId = 0;
        boolean isdueNotify = false;
        Locale currentLcid = NotificationSettings.getLocale(context);
        if (setting.isAlertEnabled()) {
            if (!dataItem.isNotified()) {
                // Less needs the value at or under the threshold and below the cached value; for
                // example, with threshold 50 and cached 60, a value of 40 fires and 55 does not.
                // Greater mirrors this upward.
                if (setting.getComparison() == Comparison.Less && dataItem.getValue() <= setting.getThreshold())
                    if (dataItem.getValue() < dataItem.getCachedValue())
                        isdueNotify = true;
                if (setting.getComparison() == Comparison.Greater && dataItem.getValue() >= setting.getThreshold())
                    if (dataItem.getValue() > dataItem.getCachedValue())
                        isdueNotify = true;
                // Changed fires when the value moves, by at least the threshold either way, e.g.
                // cached 100, threshold 5 fires at 95 or 105.
                if (setting.getComparison() == Comparison.Changed && dataItem.getValue() != dataItem.getCachedValue() && (dataItem.getValue() <= (dataItem.getCachedValue() - setting.getThreshold()) || dataItem.getValue() >= (dataItem.getCachedValue() + setting.getThreshold())))
                    isdueNotify = true;
                }
            if (isdueNotify) {
                // oldStr is the current value in the settings locale; cacheStr formats
                // notifiedAmount and is used only by the Changed message, as the first of its two
                // amounts.
                String oldStr = dataItem.formatValue(currentLcid);
                String cacheStr = dataItem.formatValue(String.valueOf(dataItem.record.notifiedAmount), dataItem.record.notifiedAmount.floatValue(), currentLcid);
                // The next Less, Greater or Changed test compares against this new cached value.
                dataItem.setCachedValue(dataItem.getValue());
                dataItem.record.notified = true;

                switch (setting.getComparison()) {
                case Less:
                    // fireNotification sends titleId as the title.
                    dataItem.messageId = R.string.balance_low_message;
                    dataItem.titleId = R.string.balance_low_title;
                    dataItem.setNotifyMessage(String.format(context.getText(dataItem.messageId).toString(),dataItem.record.detail, oldStr));
                    break;
                case Greater:
                    dataItem.messageId = R.string.balance_high_message;
                    dataItem.titleId = R.string.balance_high_title;
                    dataItem.setNotifyMessage(String.format(context.getText(dataItem.messageId).toString(),dataItem.record.detail, oldStr));
                    break;
                case Changed:
                    dataItem.messageId = R.string.balance_changed_message;
                    dataItem.titleId = R.string.balance_changed_title;
                    dataItem.setNotifyMessage(String.format(context.getText(dataItem.messageId).toString(),dataItem.record.detail, cacheStr, oldStr));
                    break;
                }
                dataItem.save();
                return true;
            }
        }
        return false;
    }
    
    /**
     * Each call starts a new thread; the lock is held just to start it, and the thread takes it
     * again for each shouldNotify call.
     */
    public final synchronized void startNotifications(Context context, Long accountId) {
        new Thread(new NotifyRunnable(this, accountId, context)).start();
    }
}
