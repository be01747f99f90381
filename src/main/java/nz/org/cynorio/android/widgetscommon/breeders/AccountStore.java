package nz.org.cynorio.android.widgetscommon.breeders;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.org.cynorio.android.widgetscommon.AppUpdateDispatcher;
import nz.org.cynorio.android.widgetscommon.AppUtils;
import nz.org.cynorio.android.widgetscommon.CursorLoader;
import nz.org.cynorio.android.widgetscommon.database.TagDataTable;
import nz.org.cynorio.android.widgetscommon.database.TagDefaults;
import nz.org.cynorio.android.widgetscommon.database.TagHistory;
import nz.org.cynorio.android.widgetscommon.database.TagSettings;

/**
 * Per-account tag store: the current value of each tag (TAG_DATA), the per-account settings of
 * each tag (tag_settings, else built from the tag's defaults) and the seeders that define the
 * tags (TAG_DEFAULTS). Tags an update did not touch are dropped by clearAccount.
 */
public class AccountStore {

    /**
     * getTagData reads this instance's context, so getInstance must have run before that static
     * call.
     */
    private static AccountStore instance;
    /**
     * Shared by all callers and guarded by its own lock; seeders read from TAG_DEFAULTS are cached
     * for the life of the process.
     */
    private static final Map<String, TagDataSeeder> seeders = new HashMap<>();

    Context context;

    private AccountStore(Context context) {
        this.context = context;
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStore(context.getApplicationContext());
        }
        return instance;
    }

    public static void registerSeeder(TagDataSeeder seeder) {
        synchronized (seeders) {
            // A later seeder for the same tag name replaces the earlier one.
            seeders.put(seeder.tagRecord.tagName, seeder);
        }
    }

    /**
     * The seeder of the tag, read from TAG_DEFAULTS when this process has not seeded it; a per-
     * application "XX_" tag uses the "T_TEMPLATE" definition.
     */
    public final TagDataSeeder getSeeder(String tagName) {
        synchronized (seeders) {
            TagDataSeeder seeder = seeders.get(tagName);
            if (seeder == null) {
                TagDefaults defaults = new Select().from(TagDefaults.class)
                        .where(Condition.column("TAG_NAME").is(tagName)).querySingle();
                if (defaults != null) {
                    seeder = new TagDataSeeder(context);
                    seeder.tagRecord = defaults;
                    seeders.put(tagName, seeder);
                } else if (tagName != null && tagName.startsWith("XX_")) {
                    // Java locks are reentrant, so this nested call is allowed. The template
                    // seeder is cached under T_TEMPLATE, not under the XX_ name, so every XX_
                    // lookup queries TAG_DEFAULTS first. The result is null when T_TEMPLATE is not
                    // defined.
                    seeder = getSeeder("T_TEMPLATE");
                }
            }
            return seeder;
        }
    }

    public static String buildKey(String prefix, String name) {
        // Plain concatenation: buildKey("notify_amount_", "T1") gives "notify_amount_T1".
        return prefix + name;
    }

    /** The stored value of one tag of the account, or null when it has none yet. */
    public static TagData getTagData(long accountId, String tagName) {
        TagDataTable record = new Select().from(TagDataTable.class)
                .where(Condition.column("ACCOUNT_ID").is(accountId))
                .and(Condition.column("TAG_NAME").is(tagName)).querySingle();
        return record == null ? null : new TagData(instance.context, record);
    }

    /** The account's TAG_DATA rows (column TAG_NAME among others). */
    public final Cursor getTagCursor(long accountId) {
        return new Select().from(TagDataTable.class)
                .where(Condition.column("ACCOUNT_ID").is(accountId)).query();
    }

    public final Loader<Cursor> createLoader(long accountId) {
        // getTagCursor runs here, when the loader is created.
        return new CursorLoader(context, getTagCursor(accountId));
    }

    /** The settings of one tag for the account, or null when the tag is not defined. */
    public final ListItemSetting getSetting(long accountId, String tagName) {
        TagSettings record = new Select().from(TagSettings.class)
                .where(Condition.column("ACCOUNT_ID").is(accountId))
                .and(Condition.column("TAG_NAME").is(tagName)).querySingle();
        // A stored row takes precedence over the defaults.
        if (record != null) {
            return new ListItemSetting(record);
        }
        TagDataSeeder seeder = getSeeder(tagName);
        if (seeder == null) {
            return null;
        }
        ListItemSetting setting = seeder.newSetting(accountId);
        // The seeder may be the T_TEMPLATE one, so the setting takes the requested name and is
        // stored under that tag.
        setting.record.tagName = tagName;
        return setting;
    }

    /** The settings of every defined tag and of every stored tag of the account, by tag name. */
    public final Map<String, ListItemSetting> getSettings(Long accountId) {
        Map<String, ListItemSetting> settings = new LinkedHashMap<>();
        // Defined tags come first in ORDINAL order, then stored tags that no definition names; the
        // LinkedHashMap keeps that order.
        List<TagDefaults> defaults = new Select().from(TagDefaults.class).where().orderBy("ORDINAL").queryList();
        for (TagDefaults tag : defaults) {
            // T_TEMPLATE is left out because it serves as the seeder of XX_ tags.
            if (!tag.tagName.equals("T_TEMPLATE")) {
                settings.put(tag.tagName, getSetting(accountId, tag.tagName));
            }
        }
        List<TagDataTable> stored = new Select().from(TagDataTable.class)
                .where(Condition.column("ACCOUNT_ID").is(accountId)).queryList();
        for (TagDataTable data : stored) {
            if (!settings.containsKey(data.tagName)) {
                ListItemSetting setting = getSetting(accountId, data.tagName);
                // A stored tag with no seeder, whether undefined or not XX_, gets no entry.
                if (setting != null) {
                    settings.put(data.tagName, setting);
                }
            }
        }
        return settings;
    }

    /** Stores a value the update found for the tag, marks it updated and adds it to the tag's history. */
    public final TagData setTagValue(Long accountId, String tagName, String detail, String infoline, String amount) {
        TagData data = getTagData(accountId, tagName);
        if (data == null) {
            data = new TagData(context, accountId, tagName);
        }
        data.record.detail = detail;
        data.record.infoline = infoline;
        data.record.amount = amount;
        // floatAmount is derived from the text amount on every call, so the two stay in step.
        data.record.floatAmount = AppUtils.parseAmount(amount);
        // This flag keeps the row out of clearAccount's delete.
        data.record.updated = true;
        data.save();
        TagHistory history = new TagHistory();
        history.accountId = accountId;
        history.tagName = tagName;
        history.timestamp = AppUtils.formatDateTime(new Date());
        history.amount = data.record.floatAmount;
        // Adds one history row per call, even when the amount is unchanged.
        history.save();
        return data;
    }

    /** Marks every tag of the account as not yet updated by the update that starts. */
    public final void beginAccountUpdate(Long accountId) {
        // Runs before the setTagValue calls. A clearAccount call made before any setTagValue would
        // then delete every tag of the account.
        for (TagDataTable data : new Select().from(TagDataTable.class)
                .where(Condition.column("ACCOUNT_ID").is(accountId)).queryList()) {
            data.updated = false;
            data.update();
        }
    }

    /** Ends the account's update; with widgetRefresh the widgets redraw. */
    public final void endAccountUpdate(Long accountId, boolean widgetRefresh) {
        if (widgetRefresh) {
            AppUpdateDispatcher.getInstance(context).updateWidgets();
        }
    }

    /** Drops the account's tags that the current update did not set. */
    public final void clearAccount(long accountId) {
        // Matches rows whose UPDATED is stored as 0 (false), that is, rows no setTagValue has
        // marked since beginAccountUpdate.
        Delete.table(TagDataTable.class, Condition.column("ACCOUNT_ID").is(accountId),
                Condition.column("UPDATED").is(0));
    }

    /** Drops every stored value and setting of a deleted account. */
    public static void removeAccount(Long accountId) {
        Delete.table(TagDataTable.class, Condition.column("ACCOUNT_ID").is(accountId));
        Delete.table(TagSettings.class, Condition.column("ACCOUNT_ID").is(accountId));
    }
}
