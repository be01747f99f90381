package nz.org.cynorio.android.widgetscommon.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One named setting, a row of PROPERTIES (PropertiesAdapter): its label and a value in the field
 * of the value's type; every field is nullable.
 */
@SuppressWarnings("ALL")
public class ExtraRecord extends BaseModel {

    public Long rowId;

    public Long longValue;

    public String label;

    public String stringValue;

    public Float floatValue;

    public Boolean enabled;

    public Integer intValue;

    public ExtraRecord() {

    }

}
