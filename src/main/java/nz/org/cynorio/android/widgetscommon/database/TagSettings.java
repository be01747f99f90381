/*
 * Plain DBFlow model whose fields are all boxed types, so any of them can be null, including rowId
 * and accountId.
 */
package nz.org.cynorio.android.widgetscommon.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class TagSettings extends BaseModel {

    public Long rowId;

    public Long accountId;

    public String tagName;

    public String showDataWhere;

    public Boolean notifyEnabled;

    public Float notifyAmount;

    public Integer textColourNormal;

    public Integer textColourNotify;

    public String notifyCompare;

    public String notifyRingtone;

    public Boolean notifyVibrate;

    public Boolean notifyLed;

    public Boolean showOnList;

    /**
     * Prints every field in declaration order under the label TagSettingsTable, showing rowId as
     * _id and wrapping string fields in single quotes. A null field prints as null, so a null
     * string appears as 'null'.
     */
    @Override
    public String toString() {
        return "TagSettingsTable{" +
                "_id=" + rowId +
                ", accountId=" + accountId +
                ", tagName='" + tagName + '\'' +
                ", showDataWhere='" + showDataWhere + '\'' +
                ", notifyEnabled=" + notifyEnabled +
                ", notifyAmount=" + notifyAmount +
                ", textColourNormal=" + textColourNormal +
                ", textColourNotify=" + textColourNotify +
                ", notifyCompare='" + notifyCompare + '\'' +
                ", notifyRingtone='" + notifyRingtone + '\'' +
                ", notifyVibrate=" + notifyVibrate +
                ", notifyLed=" + notifyLed +
                ", showOnList=" + showOnList +
                '}';
    }
}
