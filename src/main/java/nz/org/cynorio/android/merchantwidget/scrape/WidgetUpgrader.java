/*
 * Seeds the merchant widget's tag definitions. perform always runs TagDataSeeder.seedDefaults.
 * While the stored MERCHANT_WDT value is below 202, it also saves the Amounts, Orders and
 * Applications groups and seeds each tag with its group, display slot, format and comparison.
 * Several keys, such as M_CURRENTBALANCE, M_LASTPAYMENT and the M_NUM counts, are the keys
 * MerchantPageParser submits values under. Writing 202 at the end keeps the block from running
 * again.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;

import nz.org.cynorio.android.widgetscommon.ContextAction;
import nz.org.cynorio.android.widgetscommon.Comparison;
import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.SettingsStore;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;

public class WidgetUpgrader implements ContextAction {
    Context context;
    SettingsStore preferences;
    /**
     * Needs the preferences field set beforehand, as perform reads it without a null check; a
     * missing MERCHANT_WDT reads as 0, so a fresh install takes the seeding branch.
     */
    @Override
    public final void perform(Context context) {
        TagDataSeeder.seedDefaults(context);
        if (preferences.getInt("MERCHANT_WDT", 0) < 202) {
            CachedMerchantWidgetController.getInstance(context);
            TagDataSeeder.saveGroup("MERCHANT", 2, "Amounts");
            TagDataSeeder.saveGroup("MERCHANT", 1, "Orders");
            TagDataSeeder.saveGroup("MERCHANT", 3, "Applications");
            TagDataSeeder.seedTag(context, 12, "MERCHANT",
                    "M_TODAYORDERS", "Today Total", "Amounts", DisplaySlot.NotShown, "CURRENCY",
                    5.0f, -1, Comparison.Changed);
            TagDataSeeder.seedTag(context, 13, "MERCHANT",
                    "M_YESTERDAYORDERS", "Total Yesterday", "Amounts", DisplaySlot.NotShown,  "CURRENCY",
                    5.0f, -1, Comparison.Changed);
            TagDataSeeder.seedTag(context, 14, "MERCHANT",
                    "M_CURRENTMONTHORDERS", "Total this Month", "Amounts", DisplaySlot.NotShown, "CURRENCY",
                    5.0f, -1, Comparison.Changed);
            // Current balance and the chargeable and charged counts are the only tags given a
            // visible display slot; all others start as NotShown.
            TagDataSeeder.seedTag(context, 15, "MERCHANT",
                    "M_CURRENTBALANCE", "Current Balance", "Amounts", DisplaySlot.MiddleFirst,  "CURRENCY",
                    2.0f, -1, Comparison.Greater);
            TagDataSeeder.seedTag(context, 16, "MERCHANT",
                    "M_LASTPAYMENT", "Last Payment", "Amounts", DisplaySlot.NotShown, "CURRENCY",
                    5.0f, -1, Comparison.Changed);
            TagDataSeeder.seedTag(context, 17, "MERCHANT",
                    "M_TOTALPAYOUTS", "Total Payouts", "Amounts", DisplaySlot.NotShown, "CURRENCY",
                    5.0f, -1, Comparison.Changed);


            // The count tags use the "#0" format, while the amount tags use "CURRENCY".
            TagDataSeeder.seedTag(context, 18, "MERCHANT",
                    "M_NUMCHARGEABLE", "Chargeable", "Orders", DisplaySlot.MiddleSecond, "#0",
                    2.0f, -1, Comparison.Greater);
            TagDataSeeder.seedTag(context, 19, "MERCHANT",
                    "M_NUMCHARGED", "Charged", "Orders", DisplaySlot.BottomFirst, "#0",
                    2.0f, -1, Comparison.Greater);
            TagDataSeeder.seedTag(context, 20, "MERCHANT",
                    "M_NUMCANCELLED", "Canceled", "Orders", DisplaySlot.NotShown, "#0",
                    1.0f, -1, Comparison.Greater);
            TagDataSeeder.seedTag(context, 21, "MERCHANT",
                    "M_NUMREFUNDED", "Refunded", "Orders", DisplaySlot.NotShown, "#0",
                    1.0f, -1, Comparison.Greater);
            TagDataSeeder.seedTag(context, 22, "MERCHANT",
                    "M_NUMREJECTED", "Rejected", "Orders", DisplaySlot.NotShown, "#0",
                    1.0f, -1, Comparison.Greater);
            TagDataSeeder.seedTag(context, 23, "MERCHANT",
                    "M_NUMADDED", "Added", "Orders", DisplaySlot.NotShown, "#0",
                    1.0f, -1, Comparison.Greater);
            TagDataSeeder.seedTag(context, 24, "MERCHANT",
                    "M_NUMUNKNOWN", "Unknown", "Orders", DisplaySlot.NotShown, "#0",
                    1.0f, -1, Comparison.Greater);
            TagDataSeeder.seedTag(context, 25, "MERCHANT",
                    "M_NUMINBOXTOTAL", "Total", "Orders", DisplaySlot.NotShown, "#0",
                    1.0f, -1, Comparison.Greater);

            TagDataSeeder.seedTag(context, 26, "MERCHANT",
                    "T_TEMPLATE", "Template", "Applications", DisplaySlot.NotShown, "",
                    1.0f, -1, Comparison.Greater);
            // Ids 26 and 900 both seed the T_TEMPLATE key; this call passes the context field
            // rather than the perform argument, so that field must be set as well.
            TagDataSeeder.seedTag(this.context, 900, "MERCHANT",
                    "T_TEMPLATE", "T_TEMPLATE", "Applications", DisplaySlot.NotShown, "#0",
                    1.0f, -1, Comparison.Greater);

            // seedDefaults runs again once the new tags exist; the version is written last, so if
            // any step above throws, the next perform repeats the whole block.
            TagDataSeeder.seedDefaults(context);
            preferences.putInt("MERCHANT_WDT", 202);
        }
    }
}
