package nz.org.cynorio.android.widgetscommon.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Plain model with only public nullable fields; no adapter for it appears here.
 */
@SuppressWarnings("ALL")
public class ExtraRecord extends BaseModel {

    public Long rowId;

    public Long timestamp;

    public String label;

    public String note;

    public Float scale;

    public Boolean enabled;

    public Integer sortOrder;

    public ExtraRecord() {

    }

}
