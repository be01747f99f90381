/*
 * Pairs one ACCOUNTWIDGET config row with the Account row it shows; the account may be null, and
 * the accessors allow for that. The four display slots map to the config's four show columns.
 * Changes to the slots or the type stay in memory until save writes the config row.
 */
package nz.org.cynorio.android.widgetscommon.breeders;

import android.content.Context;
import android.text.TextUtils;

import nz.org.cynorio.android.widgetscommon.DisplaySlot;
import nz.org.cynorio.android.widgetscommon.database.Account;
import nz.org.cynorio.android.widgetscommon.database.AccountWidget;

/**
 * One home-screen widget: its ACCOUNTWIDGET row and the account it shows.
 */
public class WidgetInfo {

    public final AccountWidget config;
    public final Account account;
    public final Context context;

    WidgetInfo(Context context, AccountWidget config, Account account) {
        this.context = context;
        this.config = config;
        this.account = account;
    }

    public final AccountInformation getAccount() {
        // A new AccountInformation is built on each call, and it is null when there is no account.
        return account == null ? null : new AccountInformation(account);
    }

    public final WidgetType getType() {
        // A null or empty type means the standard widget. Any other text must match a WidgetType
        // name exactly, or valueOf throws IllegalArgumentException.
        return TextUtils.isEmpty(config.showWidgetType) ? WidgetType.wtStandard : WidgetType.valueOf(config.showWidgetType);
    }

    public final String getTitle() {
        // A widget with no account has a blank title.
        return account == null ? "" : getAccount().getDisplayName();
    }

    public final int getTitleColor() {
        // With no colour stored, the title is opaque white, 0xFFFFFFFF.
        return config.titleColour != null ? config.titleColour : 0xFFFFFFFF;
    }

    /** The tag shown in the slot, or null for a slot that shows none. */
    public final String getTagForSlot(DisplaySlot slot) {
        // The middle slots map to the "top" columns: for example MiddleFirst reads showTopLeft and
        // BottomSecond reads showBottomRight.
        switch (slot) {
            case MiddleFirst:
                return config.showTopLeft;
            case MiddleSecond:
                return config.showTopRight;
            case BottomFirst:
                return config.showBottomLeft;
            case BottomSecond:
                return config.showBottomRight;
            default:
                return null;
        }
    }

    public final void setSlotTag(DisplaySlot slot, String tagName) {
        switch (slot) {
            case MiddleFirst:
                config.showTopLeft = tagName;
                break;
            case MiddleSecond:
                config.showTopRight = tagName;
                break;
            case BottomFirst:
                config.showBottomLeft = tagName;
                break;
            case BottomSecond:
                config.showBottomRight = tagName;
                break;
            // Slots other than these four leave the config unchanged.
            default:
                break;
        }
    }

    /**
     * Only the widget's config row is written; the account row is left as it is.
     */
    public final void save() {
        config.save();
    }
}
