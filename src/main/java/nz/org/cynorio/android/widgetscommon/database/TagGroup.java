/*
 * DBFlow row model holding a provider, a name and an integer order, mapped to TAG_GROUP by
 * TagGroupAdapter.
 */
package nz.org.cynorio.android.widgetscommon.database;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class TagGroup extends BaseModel {

    public Long rowId;

    @NotNull
    public String provider;

    @NotNull
    public String name;

    @NotNull
    public int groupOrder;
}
