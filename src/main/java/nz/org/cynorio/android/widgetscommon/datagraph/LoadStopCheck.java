/*
 * Lets an activity tell the balances list when to stop searching its rows for an initial
 * selection.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

public interface LoadStopCheck {
    boolean shouldStop();
}
