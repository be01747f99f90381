package nz.org.cynorio.android.widgetscommon.breeders;

import nz.org.cynorio.android.widgetscommon.Comparison;
import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.database.TagDefaults;
import nz.org.cynorio.android.widgetscommon.database.TagSettings;

/**
 * The settings of one tag for one account: a tag_settings row, first copied from the tag's
 * defaults and stored once changed.
 */
public class ListItemSetting {

    public TagSettings record;

    ListItemSetting(TagSettings record) {
        this.record = record;
    }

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
        return record.textColourNormal != null ? record.textColourNormal : -1;
    }

    public final void setColour(int colour) {
        record.textColourNormal = colour;
    }

    public final int getAlertColor() {
        return record.textColourNotify != null ? record.textColourNotify : -1;
    }

    public final boolean isAlertEnabled() {
        return Boolean.TRUE.equals(record.notifyEnabled);
    }

    public final Comparison getComparison() {
        return Comparison.valueOf(record.notifyCompare);
    }

    public final float getThreshold() {
        return record.notifyAmount != null ? record.notifyAmount : 0f;
    }

    public final boolean isShownOnList() {
        return Boolean.TRUE.equals(record.showOnList);
    }

    public final void setShownOnList(boolean shown) {
        record.showOnList = shown;
        save();
    }

    /** A tag whose defaults show it nowhere on the standard widget. */
    public final boolean isHidden() {
        return DisplaySlot.NotShown.name().equals(record.showDataWhere);
    }

    public final void save() {
        record.save();
    }
}
