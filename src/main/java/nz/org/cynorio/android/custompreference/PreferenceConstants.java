/*
 * Declares no members; the final class cannot be subclassed.
 */
package nz.org.cynorio.android.custompreference;

public final class PreferenceConstants {
}
