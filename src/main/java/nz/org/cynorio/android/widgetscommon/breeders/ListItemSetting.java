package nz.org.cynorio.android.widgetscommon.breeders;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import nz.org.cynorio.android.widgetscommon.Comparison;
import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.database.TagDefaults;
import nz.org.cynorio.android.widgetscommon.database.TagSettings;

/**
 * The settings of one tag for one account: a tag_settings row, first copied from the tag's
 * defaults and stored once changed.
 */
public class ListItemSetting {

    /** Keys (followed by the tag name) of the notification settings screen. */
    public static final String NOTIFY_ENABLED = "notify_enabled_";
    public static final String NOTIFY_COMPARE = "notify_compare_";
    public static final String NOTIFY_AMOUNT = "notify_amount_";
    public static final String NOTIFY_VIBRATE = "notify_vibrate_";

    public TagSettings record;

    /**
     * Wraps a stored row; changes reach the database only through save.
     */
    ListItemSetting(TagSettings record) {
        this.record = record;
    }

    /**
     * Not stored until save is called.
     */
    public ListItemSetting(Long accountId, TagDefaults defaults) {
        record = new TagSettings();
        record.accountId = accountId;
        record.tagName = defaults.tagName;
        record.showDataWhere = defaults.showDataWhere;
        record.notifyEnabled = defaults.notifyEnabled;
        record.notifyAmount = defaults.notifyAmount;
        record.textColourNormal = defaults.textNormalColour;
        record.textColourNotify = defaults.textNotifyColour;
        record.notifyCompare = defaults.notifyCompare;
        record.notifyRingtone = defaults.ringtoneNotify;
        record.notifyVibrate = defaults.vibrateNotify;
        record.notifyLed = defaults.ledNotify;
        record.showOnList = defaults.showOnList;
    }

    public final int getColour() {
        // Color.WHITE is -1, the value BalanceAdapter treats as no colour chosen.
        return record.textColourNormal != null ? record.textColourNormal : Color.WHITE;
    }

    public final void setColour(int colour) {
        record.textColourNormal = colour;
    }

    public final int getAlertColor() {
        return record.textColourNotify != null ? record.textColourNotify : Color.WHITE;
    }

    public final boolean isAlertEnabled() {
        return Boolean.TRUE.equals(record.notifyEnabled);
    }

    public final Comparison getComparison() {
        // valueOf throws on a null or unknown name, so notifyCompare must hold a Comparison name.
        return Comparison.valueOf(record.notifyCompare);
    }

    public final float getThreshold() {
        // A missing threshold reads as 0.
        return record.notifyAmount != null ? record.notifyAmount : 0f;
    }

    public final boolean isShownOnList() {
        return Boolean.TRUE.equals(record.showOnList);
    }

    public final void setShownOnList(boolean shown) {
        record.showOnList = shown;
        // Stored at once, unlike setColour.
        save();
    }

    /** A tag whose defaults show it nowhere on the standard widget. */
    public final boolean isHidden() {
        // A null showDataWhere counts as unassigned, not hidden.
        return DisplaySlot.NotShown.name().equals(record.showDataWhere);
    }

    /** A tag that has no place on the standard widget chosen, not even "not shown". */
    public final boolean isUnassigned() {
        return record.showDataWhere == null;
    }

    public final void save() {
        record.save();
    }

    public final String getNotifyMode() {
        return record.notifyCompare;
    }

    public final String getNotifySound() {
        return record.notifyRingtone;
    }

    public final boolean getNotifyVibrate() {
        return Boolean.TRUE.equals(record.notifyVibrate);
    }

    /** Whether the tag's row is gone from the database (its account was deleted). */
    public final boolean isDeleted() {
        // A setting that was never saved has no rowId and never counts as deleted.
        return record.rowId != null && new Select().from(TagSettings.class)
                .where(Condition.column("_id").is(record.rowId)).querySingle() == null;
    }

    /** Reads the stored row again, when there is one. */
    public final void load(Context context) {
        if (record.rowId != null) {
            TagSettings stored = new Select().from(TagSettings.class)
                    .where(Condition.column("_id").is(record.rowId)).querySingle();
            if (stored != null) {
                // When the row is gone, the in-memory values are kept.
                record = stored;
            }
        }
    }

    /** Takes the notification settings the settings screen kept for this tag, and stores them. */
    public final void save(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String tag = record.tagName;
        // Each read falls back to the current value, so a key the screen never wrote leaves that
        // field unchanged.
        record.notifyEnabled = preferences.getBoolean(NOTIFY_ENABLED + tag, isAlertEnabled());
        record.notifyCompare = preferences.getString(NOTIFY_COMPARE + tag, record.notifyCompare);
        try {
            record.notifyAmount = Float.parseFloat(preferences.getString(NOTIFY_AMOUNT + tag, Float.toString(getThreshold())));
        } catch (NumberFormatException e) {
            // an unreadable threshold keeps the stored one
        }
        record.notifyVibrate = preferences.getBoolean(NOTIFY_VIBRATE + tag, getNotifyVibrate());
        save();
    }
}
