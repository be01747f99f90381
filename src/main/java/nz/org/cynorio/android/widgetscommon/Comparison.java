/*
 * Alert rule kinds that WidgetUpdater.shouldNotify tests tag values against.
 */
package nz.org.cynorio.android.widgetscommon;

public enum Comparison 
{
    Less,
    Greater,
    Changed
}
