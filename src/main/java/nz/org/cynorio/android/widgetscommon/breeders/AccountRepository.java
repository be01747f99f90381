/*
 * A singleton over the ACCOUNT table, read through DBFlow queries. getAccounts refills the public
 * static accounts cache from the database, and getAccountIds goes through it, so it refreshes the
 * cache too. addAccount puts a new account into the same cache. Alongside this it keeps in-memory
 * counters of running updates for each account; they start at zero with each process and are
 * guarded by the instance's lock.
 */
package nz.org.cynorio.android.widgetscommon.breeders;

import android.content.Context;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nz.org.cynorio.android.widgetscommon.database.Account;

/**
 * The accounts (table ACCOUNT) and how many updates of each are running.
 */
public class AccountRepository {

    /**
     * Created once, on the first getInstance call.
     */
    private static AccountRepository instance;

    /** The accounts as last read, by id. */
    public static final Map<Long, AccountInformation> accounts = new LinkedHashMap<>();

    /**
     * Account id to the number of updates running. A missing key means zero, and it is read and
     * written only inside synchronized methods.
     */
    private final Map<Long, Integer> updateCounts = new HashMap<>();
    Context context;

    private AccountRepository(Context context) {
        this.context = context;
    }

    public static synchronized AccountRepository getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds on to no Activity.
            instance = new AccountRepository(context.getApplicationContext());
        }
        return instance;
    }

    public static long getAccountCount() {
        // The count comes from loading every account row and taking the list's size.
        return new Select().from(Account.class).where().queryList().size();
    }

    /** Inserts the account; username and password are stored obfuscated. */
    public final AccountInformation addAccount(String accountName, String username, String password, String provider) {
        AccountInformation information = new AccountInformation(accountName, username, password, provider);
        // The new account goes into the cache under its id; the next getAccounts rebuilds the
        // cache from the database.
        accounts.put(information.getAccountId(), information);
        return information;
    }

    public final Collection<AccountInformation> getAccounts() {
        // The query runs outside the lock. Only the rebuild of the map is synchronized, and
        // callers get a copy in _id order, not the live map.
        List<Account> rows = new Select().from(Account.class).where().orderBy("_id").queryList();
        synchronized (accounts) {
            accounts.clear();
            for (Account row : rows) {
                accounts.put(row.rowId, new AccountInformation(row));
            }
            return new ArrayList<>(accounts.values());
        }
    }

    public final List<Long> getAccountIds() {
        List<Long> ids = new ArrayList<>();
        for (AccountInformation information : getAccounts()) {
            ids.add(information.getAccountId());
        }
        return ids;
    }

    /** The account read from the database, or null when there is none with this id. */
    public final AccountInformation getAccountInformation(Long accountId) {
        Account row = new Select().from(Account.class)
                .where(Condition.column("_id").is(accountId)).querySingle();
        // A null row, meaning no account with this id, gives null rather than an empty
        // AccountInformation.
        return row == null ? null : new AccountInformation(row);
    }

    /** Columns _id and ACCOUNTNAME among others. */
    public final Cursor getAccountsCursor() {
        return new Select().from(Account.class).where().orderBy("_id").query();
    }

    public final synchronized int getUpdateCount(Long accountId) {
        // An account never started reads as 0.
        Integer count = updateCounts.get(accountId);
        return count == null ? 0 : count;
    }

    public final synchronized void startUpdate(Long accountId) {
        // Each start adds one, for example 0 to 1 to 2 with two overlapping updates.
        updateCounts.put(accountId, getUpdateCount(accountId) + 1);
    }

    public final synchronized void finishUpdate(Long accountId) {
        // The count is clamped at zero: 1 goes to 0, and a finish with no matching start leaves 0,
        // never -1.
        updateCounts.put(accountId, Math.max(0, getUpdateCount(accountId) - 1));
    }
}
