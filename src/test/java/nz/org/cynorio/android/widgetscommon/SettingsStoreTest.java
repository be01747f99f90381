package nz.org.cynorio.android.widgetscommon;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.AsyncModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.org.cynorio.android.merchantwidget.AppDatabase;
import nz.org.cynorio.android.widgetscommon.breeders.TagDataSeeder;
import nz.org.cynorio.android.widgetscommon.database.CachedFlowQueryList;
import nz.org.cynorio.android.widgetscommon.database.ExtraRecord;
import nz.org.cynorio.android.widgetscommon.database.TagDefaults;
import nz.org.cynorio.android.widgetscommon.database.TagGroup;

/** Settings persist in PROPERTIES; the common tags are seeded once. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private Context context;

    @Before
    public void openDatabase() {
        context = RuntimeEnvironment.getApplication();
        AppDatabase.init(context);
    }

    @Test
    public void valueWrittenThroughAppSettingsIsReadByANewStore() {
        AppSettings.getInstance(context).putInt("CHART_MONTHS", 7);
        AppSettings.getInstance(context).putString("REPORT", "kept");

        SettingsStore fresh = new SettingsStore();
        fresh.settings = new CachedFlowQueryList<>(ExtraRecord.class);

        assertEquals(7, fresh.getInt("chart_months", 12));
        assertEquals("kept", fresh.getString("REPORT", ""));
    }

    @Test
    public void commonTagsAreSeededOnce() {
        TagDataSeeder.seedDefaults(context);
        TagDataSeeder.seedDefaults(context);
        AsyncModel.waitForQueue();

        assertEquals(5, new Select().from(TagDefaults.class).where().queryList().size());
        assertEquals(1, new Select().from(TagGroup.class).where().queryList().size());
        TagDefaults lastUpdated = new Select().from(TagDefaults.class)
                .where(com.raizlabs.android.dbflow.sql.builder.Condition.column("TAG_NAME").is("A_LastUpdated")).querySingle();
        assertEquals("Last Update", lastUpdated.tag);
        assertEquals("Info", lastUpdated.groupName);
        assertEquals("BottomSecond", lastUpdated.showDataWhere);
    }
}
