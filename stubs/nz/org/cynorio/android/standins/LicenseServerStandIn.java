// Stand-in for the app maker's licence and unlock-code server, which cannot be reached here: it
// refuses every licence check and every unlock code. See README, "Stand-ins (stubs/)".
package nz.org.cynorio.android.standins;

public final class LicenseServerStandIn {

    private LicenseServerStandIn() {
    }

    /** Whether the user of this app package holds a licence: never. */
    public static boolean check(String packageName) {
        return false;
    }

    /** Whether the unlock code is accepted: never. */
    public static boolean unlock(String packageName, String script, String code) {
        return false;
    }
}
