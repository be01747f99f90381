/*
 * DBFlow model for one TAG_HISTORY row, an account's tag amount at a timestamp; any field may be
 * null.
 */
package nz.org.cynorio.android.widgetscommon.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class TagHistory extends BaseModel {

  public Long rowId;

  public Long accountId;

  public String tagName;

  public String timestamp;

  public Float amount;

}
