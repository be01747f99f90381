/*
 * Thin WidgetUpgrader subclass whose package-private constructor stores the given Context in
 * appContext, next to a static instance slot.
 */
package nz.org.cynorio.android.merchantwidget.scrape;

import android.content.Context;

public final class DefaultWidgetUpgrader extends WidgetUpgrader {
    static DefaultWidgetUpgrader instance;
    Context appContext;

    DefaultWidgetUpgrader(Context context) {
        super();
        this.appContext = context;
    }

}
