/*
 * Hands the system a WidgetViewsFactory for each bound intent, built from the application context
 * and the intent that carries the widget and account ids.
 */
package nz.org.cynorio.android.merchantwidget.listwidget;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ListWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetViewsFactory(this.getApplicationContext(), intent);
    }
}
