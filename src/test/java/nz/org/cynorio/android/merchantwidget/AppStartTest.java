/*
 * Checks that the application class from the manifest starts as the generated CrashAppWrapper_ and
 * sends crash reports to the report_url string. It also checks that running onCreate a second time
 * leaves the merchant tag groups and tag defaults in the database once each, with no duplicates.
 */
package nz.org.cynorio.android.merchantwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.AsyncModel;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.org.cynorio.android.widgetscommon.database.TagDefaults;
import nz.org.cynorio.android.widgetscommon.database.TagGroup;

/** The process comes up through the manifest's application class: crash reports, database, seeding. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndSeedsTheMerchantTagsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CrashAppWrapper_);
        assertEquals(app.getString(R.string.report_url), ACRA.getConfig().formUri());

        // a second start finds the seeding done
        app.onCreate();
        // Waits for DBFlow's queue of asynchronous saves so that any rows from the repeated start
        // are written before the queries run.
        AsyncModel.waitForQueue();

        // Exact counts catch double seeding, which would give 6 merchant groups or 2 Orders rows.
        assertEquals(3, new Select().from(TagGroup.class).where(Condition.column("PROVIDER").is("MERCHANT")).queryList().size());
        assertEquals(1, new Select().from(TagGroup.class).where(Condition.column("NAME").is("Orders")).queryList().size());
        // In LIKE the underscore matches any single character, so 'M_%' counts every tag name of
        // two or more characters that starts with M.
        assertEquals(14, new Select().from(TagDefaults.class).where(Condition.column("TAG_NAME").operation("LIKE").value("M_%")).queryList().size());
        TagDefaults charged = new Select().from(TagDefaults.class).where(Condition.column("TAG_NAME").is("M_NUMCHARGED")).querySingle();
        assertEquals("Orders", charged.groupName);
        assertEquals(2.0f, charged.notifyAmount, 0f);
        assertEquals("Greater", charged.notifyCompare);
        assertEquals(5, new Select().from(TagDefaults.class).where(Condition.column("TAG_NAME").operation("LIKE").value("A_%")).queryList().size());
    }
}
