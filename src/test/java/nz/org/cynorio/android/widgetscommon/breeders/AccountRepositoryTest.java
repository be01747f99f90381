/*
 * Adds accounts through AccountRepository and reads them back by id. The plain username must come
 * back from getUsername while the raw column holds other text. The display name and provider must
 * survive, and a non-ASCII username with an empty display name must come back as the display name.
 */
package nz.org.cynorio.android.widgetscommon.breeders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Accounts added through the repository read back from the ACCOUNT table. */
@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryTest {

    private Context context;

    @Before
    public void openDatabase() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void addedAccountReadsBackWithItsUsernameDecrypted() {
        AccountRepository repository = AccountRepository.getInstance(context);
        long id = repository.addAccount("Shop", "seller@example.com", "", "MERCHANT").getAccountId();

        AccountInformation read = repository.getAccountInformation(id);

        assertEquals("seller@example.com", read.getUsername());
        // The raw account column must not contain the plain name, while the getter above returns
        // it whole.
        assertFalse(read.account.username.contains("seller"));
        assertEquals("Shop", read.getDisplayName());
        assertEquals("MERCHANT", read.account.provider);
        // The one account added in this test is the only row counted.
        assertEquals(1, AccountRepository.getAccountCount());
    }

    @Test
    public void nonAsciiUsernameSurvivesTheStore() {
        AccountRepository repository = AccountRepository.getInstance(context);
        // The empty display name makes getDisplayName return the username, so this checks both
        // that fallback and the non-ASCII round trip of "Zoë Ünal".
        long id = repository.addAccount("", "Zoë Ünal", "", "MERCHANT").getAccountId();

        assertEquals("Zoë Ünal", repository.getAccountInformation(id).getDisplayName());
    }
}
