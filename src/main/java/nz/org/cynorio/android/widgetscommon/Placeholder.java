/*
 * An empty class with no members or behaviour.
 */
package nz.org.cynorio.android.widgetscommon;

public final class Placeholder {
}
