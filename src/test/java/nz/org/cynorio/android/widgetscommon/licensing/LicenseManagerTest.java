package nz.org.cynorio.android.widgetscommon.licensing;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The licence server stand-in refuses: no licence, no unlock, no premium. */
@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    @Test
    public void licenceStaysRefused() {
        Context context = RuntimeEnvironment.getApplication();
        LicenseManager manager = LicenseManager.getInstance(context);

        manager.recheck();
        ScriptUnlocker.runScript(context, "script", "ANY-CODE-1234");

        assertFalse(manager.isLicensed());
        assertFalse(manager.isUnlocked());
        assertFalse(manager.isPremium());
    }
}
