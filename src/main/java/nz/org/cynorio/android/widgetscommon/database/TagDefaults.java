package nz.org.cynorio.android.widgetscommon.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Default definition of one tag (label, group, format, slot and alert settings), one row of
 * TAG_DEFAULTS read and written through TagDefaultsAdapter.
 */
public class TagDefaults extends BaseModel {

    public Long rowId;

    public Integer ordinal;

    public String provider;

    public String tagName;

    public String tag;

    public String groupName;

    public String format;

    public String showDataWhere;

    /**
     * Booleans, floats and ints are boxed: a column without a value reads as null, and unboxing it
     * throws.
     */
    public Boolean notifyEnabled;

    public Float notifyAmount;

    public Integer textNormalColour;

    public Integer textNotifyColour;

    public String notifyCompare;

    public String ringtoneNotify;

    public Boolean vibrateNotify;

    public Boolean ledNotify;

    public Boolean showOnList;

}
