/*
 * A stored account row holding a name, username, password, provider and a last-update time kept as
 * text. getLastUpdate reads that time back as a Date, and updateLastUpdate sets it to now.
 */
package nz.org.cynorio.android.widgetscommon.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

import nz.org.cynorio.android.widgetscommon.AppUtils;

@SuppressWarnings("ALL")
public class Account extends BaseModel {

    /**
     * Null until it is set from the _id that SQLite generates.
     */
    public Long rowId;

    public String accountName;

    public String username;

    public String password;

    public String provider;

    public String lastUpdate;

    public Account() {

    }


    // Falls back to the current time when the stored value cannot be parsed.
    public final Date getLastUpdate() {
        Date lastDate = AppUtils.parseDateTime(lastUpdate);
        if (lastDate == null) {
            lastDate = new Date();
        }
        return lastDate;
    }

    public final void updateLastUpdate() {
        lastUpdate = AppUtils.formatDateTime(new Date());
    }

}
