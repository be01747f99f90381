/*
 * Writes an int and a string through AppSettings, then reads them through a new SettingsStore over
 * a new CachedFlowQueryList of ExtraRecord. The values must come back from the stored rows, and a
 * key written in capitals must be found with a lower-case key.
 */
package nz.org.cynorio.android.widgetscommon;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.org.cynorio.android.widgetscommon.database.CachedFlowQueryList;
import nz.org.cynorio.android.widgetscommon.database.ExtraRecord;

/** Settings persist in PROPERTIES. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private Context context;

    @Before
    public void openDatabase() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void valueWrittenThroughAppSettingsIsReadByANewStore() {
        AppSettings.getInstance(context).putInt("CHART_MONTHS", 7);
        AppSettings.getInstance(context).putString("REPORT", "kept");

        SettingsStore fresh = new SettingsStore();
        // The list is assigned by hand because the store is built directly here, not obtained
        // through AppSettings.
        fresh.settings = new CachedFlowQueryList<>(ExtraRecord.class);

        // CHART_MONTHS is read back as chart_months; the default of 12 would show up if the lookup
        // missed.
        assertEquals(7, fresh.getInt("chart_months", 12));
        assertEquals("kept", fresh.getString("REPORT", ""));
    }
}
