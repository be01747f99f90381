/*
 * Builds TagDefaults rows, which hold each tag's label, group, display slot, format and
 * notification settings, and saves them. seedTag reuses an existing row with the same tag name or
 * starts a new one, fills it, saves it asynchronously and registers the seeder with AccountStore,
 * which is where TagData.formatValue later finds the format. seedDefaults does this for the common
 * "Info" group and its five alert tags, once per stored settings value.
 */
package nz.org.cynorio.android.widgetscommon.breeders;

import android.content.Context;
import android.graphics.Color;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import nz.org.cynorio.android.widgetscommon.AppSettings;
import nz.org.cynorio.android.widgetscommon.Comparison;
import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.SettingsStore;
import nz.org.cynorio.android.widgetscommon.database.TagDefaults;
import nz.org.cynorio.android.widgetscommon.database.TagGroup;

public final class TagDataSeeder
{

    public TagDefaults tagRecord;
    private final AccountStore tagStore;
    final Context context;

    public TagDataSeeder(Context context)
    {
        tagRecord = new TagDefaults();
        this.context = context;
        tagStore = AccountStore.getInstance(context);
    }

    /**
     * Starts a fresh record with rowId -1L, so this path is for tags that have no stored row yet.
     */
    final void initialize(String provider, int position, String tagName, String label, String groupName, DisplaySlot displaySlot, String format, boolean notifyEnabled, float notifyAmount, int normalColour, int notifyColour, Comparison comparisonType)
    {
        tagRecord = new TagDefaults();
        tagRecord.rowId = -1L;
        populate(provider, position, tagName, label, groupName, displaySlot, format, notifyEnabled, notifyAmount, normalColour, notifyColour, comparisonType);
    }

    /**
     * Overwrites every field it sets, including ringtone, vibrate, LED and showOnList, so seeding
     * an existing row replaces any values held there.
     */
    private void populate(String provider, int position, String tagName, String label, String groupName, DisplaySlot displaySlot, String format, boolean notifyEnabled, float notifyAmount, int normalColour, int notifyColour, Comparison comparisonType)
    {
        tagRecord.ordinal = position;
        tagRecord.provider = provider;
        tagRecord.tagName = tagName;
        tagRecord.tag = label;
        tagRecord.groupName = groupName;
        tagRecord.format = format;
        // Enum values are stored by name, so renaming a DisplaySlot or Comparison constant changes
        // what is written.
        tagRecord.showDataWhere = displaySlot.name();
        tagRecord.notifyEnabled = Boolean.valueOf(notifyEnabled);
        tagRecord.notifyAmount = notifyAmount;
        tagRecord.textNormalColour = normalColour;
        tagRecord.textNotifyColour = notifyColour;
        tagRecord.notifyCompare = comparisonType.name();
        tagRecord.ringtoneNotify = "";
        tagRecord.vibrateNotify = Boolean.valueOf(false);
        tagRecord.ledNotify = Boolean.valueOf(false);
        tagRecord.showOnList = Boolean.valueOf(true);

    }

    final void save()
    {
        tagRecord.async().save();
    }

    public final boolean isAlertTag()
    {
        return tagRecord.tagName.startsWith("A_");
    }

    // Seeds the common info tags once; "COMMON_WDT" records the seeded version.
    public static void seedDefaults(Context context)
    {
        SettingsStore settings = AppSettings.getInstance(context);
        // A missing value reads as 0, so the first run seeds and stores 100; later runs skip the
        // whole block.
        if(settings.getInt("COMMON_WDT", 0) < 100)
        {
            saveGroup("", 0, "Info");
            seedTag(context, 1, null, "A_Error", "Error", "Info", DisplaySlot.NotShown, "", 0.0F, Color.RED, Comparison.Less);
            seedTag(context, 2, null, "A_Alert", "Alert", "Info", DisplaySlot.NotShown, "", 0.0F, Color.RED, Comparison.Less);
            seedTag(context, 3, null, "A_LastUpdated", "Last Update", "Info", DisplaySlot.BottomSecond, "", 0.0F, Color.WHITE, Comparison.Less);
            seedTag(context, 4, null, "A_Other", "", "Info", DisplaySlot.NotShown, "", 0.0F, Color.WHITE, Comparison.Less);
            seedTag(context, 5, null, "A_NewVersion", "New Version", "Info", DisplaySlot.NotShown, "", 0.0F, Color.WHITE, Comparison.Changed);
            settings.putInt("COMMON_WDT", 100);
        }
    }

    public static void seedTag(Context context, int position, String provider, String tagName, String label, String groupName, DisplaySlot displaySlot, String format, float notifyAmount, int normalColour, Comparison comparisonType)
    {
        TagDataSeeder seeder = new TagDataSeeder(context);
        // The lookup matches on tag name alone, not on provider.
        TagDefaults defaults = new Select().from(TagDefaults.class).where(Condition.column("TAG_NAME").is(tagName)).querySingle();
        if(defaults == null)
        {
            // Seeded tags always start with notification off and red as the notify colour; only
            // the normal colour comes from the caller.
            seeder.initialize(provider, position, tagName, label, groupName, displaySlot, format, false, notifyAmount, normalColour, Color.RED, comparisonType);
        } else
        {
            seeder.tagRecord = defaults;
            seeder.populate(provider, position, tagName, label, groupName, displaySlot, format, false, notifyAmount, normalColour, Color.RED, comparisonType);
        }
        // The save is asynchronous, so the seeder is registered before the row is certain to be
        // written.
        seeder.save();
        AccountStore.getInstance(context);
        AccountStore.registerSeeder(seeder);
    }

    public static void saveGroup(String provider, int order, String name)
    {
        TagGroup group = new TagGroup();
        group.name = name;
        group.groupOrder = order;
        group.provider = provider;
        group.async().save();
    }

    /**
     * Builds the setting from the current tagRecord.
     */
    public final synchronized ListItemSetting newSetting(Long accountId)
    {
        return new ListItemSetting(accountId, tagRecord);
    }

    public final int getPosition()
    {
        return tagRecord.ordinal;
    }
}
