package nz.org.cynorio.android.widgetscommon.licensing;

import android.content.Context;

import nz.org.cynorio.android.widgetscommon.AppUtils;

/**
 * What the user holds: a purchase (from the billing inventory), an unlock (from the unlock-code
 * server) and a licence (from the licence server). Premium needs one of them.
 */
public class LicenseState {

    /**
     * Package-private and set by LicenseManager; getLicenseDescription needs it non-null.
     */
    Context context;
    boolean licensed;
    private boolean purchased;
    private boolean unlocked;
    public String price;

    public final boolean isPurchased() {
        return purchased;
    }

    public final void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public final boolean isUnlocked() {
        return unlocked;
    }

    public final void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public final boolean isPremium() {
        // Any one of them is enough; purchased and unlocked start false until set.
        return purchased || unlocked || licensed;
    }

    /** No trial is offered. */
    public final boolean isTrial() {
        return false;
    }

    public final String getLicenseDescription() {
        return context.getString(AppUtils.getLicenseStringRes(context));
    }
}
