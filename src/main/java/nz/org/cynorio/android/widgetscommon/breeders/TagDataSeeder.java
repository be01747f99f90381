package nz.org.cynorio.android.widgetscommon.breeders;

import android.content.Context;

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

    final void initialize(String group, int position, String tagName, String label, String infoLine, DisplaySlot displaySlot, String format, boolean visible, float target, int colour, int colour2, Comparison comparisonType)
    {
        tagRecord = new TagDefaults();
        tagRecord.rowId = -1L;
        populate(group, position, tagName, label, infoLine, displaySlot, format, visible, target, colour, colour2, comparisonType);
    }

    private void populate(String group, int position, String tagName, String label, String infoLine, DisplaySlot displaySlot, String format, boolean visible, float target, int colour, int colour2, Comparison comparisonType)
    {
        tagRecord.ordinal = position;
        tagRecord.provider = group;
        tagRecord.tagName = tagName;
        tagRecord.tag = label;
        tagRecord.groupName = infoLine;
        tagRecord.format = format;
        tagRecord.showDataWhere = displaySlot.name();
        tagRecord.notifyEnabled = Boolean.valueOf(visible);
        tagRecord.notifyAmount = target;
        tagRecord.textNormalColour = colour;
        tagRecord.textNotifyColour = colour2;
        tagRecord.notifyCompare = comparisonType.name();
        tagRecord.ringtoneNotify = "";
        tagRecord.vibrateNotify = Boolean.valueOf(false);
        tagRecord.ledNotify = Boolean.valueOf(false);
        tagRecord.showOnList = Boolean.valueOf(true);

    }

    final void save3()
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
        SettingsStore settingsstore = AppSettings.getInstance(context);
        if(settingsstore.getInt("COMMON_WDT", 0) < 100)
        {
            saveItem("", 0, "Info");
            seedTag(context, 1, null, "A_Error", "Error", "Info", DisplaySlot.NotShown, "", 0.0F, -65536, Comparison.Less);
            seedTag(context, 2, null, "A_Alert", "Alert", "Info", DisplaySlot.NotShown, "", 0.0F, -65536, Comparison.Less);
            seedTag(context, 3, null, "A_LastUpdated", "Last Update", "Info", DisplaySlot.BottomSecond, "", 0.0F, -1, Comparison.Less);
            seedTag(context, 4, null, "A_Other", "", "Info", DisplaySlot.NotShown, "", 0.0F, -1, Comparison.Less);
            seedTag(context, 5, null, "A_NewVersion", "New Version", "Info", DisplaySlot.NotShown, "", 0.0F, -1, Comparison.Changed);
            settingsstore.putInt("COMMON_WDT", 100);
        }
    }

    public static void seedTag(Context context, int position, String group, String tagName, String label, String infoLine, DisplaySlot displaySlot, String format, float target, int colour, Comparison comparisonType)
    {
        TagDataSeeder tagdataseeder = new TagDataSeeder(context);
        TagDefaults tagdefaults =  (TagDefaults)new Select().from(TagDefaults.class).where(Condition.column("TAG_NAME").is(tagName)).querySingle();
        if(tagdefaults == null)
        {
            tagdataseeder.initialize(group, position, tagName, label, infoLine, displaySlot, format, false, target, colour, -65536, comparisonType);
        } else
        {
            tagdataseeder.tagRecord = tagdefaults;
            tagdataseeder.populate(group, position, tagName, label, infoLine, displaySlot, format, false, target, colour, -65536, comparisonType);
        }
        tagdataseeder.save3();
        AccountStore.getInstance(context);
        AccountStore.registerSeeder(tagdataseeder);
    }

    public static void saveItem(String provider, int order, String name)
    {
        TagGroup taggroup = new TagGroup();
        taggroup.name = name;
        taggroup.groupOrder = order;
        taggroup.provider = provider;
        taggroup.async().save();
    }

    public final synchronized ListItemSetting queryTag(Long accountId)
    {
        ListItemSetting listitemsetting = new ListItemSetting(accountId, tagRecord);
        return listitemsetting;
    }

    public final int getPosition()
    {
        return tagRecord.ordinal;
    }
}
