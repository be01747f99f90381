/*
 * DBFlow model for a tag belonging to an account, holding its text and numeric amounts plus update
 * and notification flags. Fields marked @NotNull start as an empty string, 0 or false, except
 * accountId and tagName, which start null and have to be assigned by the caller; rowId and
 * lastNotifyMessage may stay null.
 */
package nz.org.cynorio.android.widgetscommon.database;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * This represents the tag in the database.
 */
public class TagDataTable extends BaseModel {

  public Long rowId;

  @NotNull
  public Long accountId;

  @NotNull
  public String tagName;

  @NotNull
  public String detail = "";

  @NotNull
  public String infoline = "";

  @NotNull
  public String amount="";

  @NotNull
  public Float floatAmount =0f;

  @NotNull
  public Boolean updated = false;

  @NotNull
  public Boolean notified = false;

  @NotNull
  public Float notifiedAmount = 0f;

  public String lastNotifyMessage;

  @Override
  public String toString() {
    // Prints rowId under the label _id.
    return "TagDataTable{" +
        "_id=" + rowId +
        ", accountId=" + accountId +
        ", tagName='" + tagName + '\'' +
        ", detail='" + detail + '\'' +
        ", infoline='" + infoline + '\'' +
        ", amount='" + amount + '\'' +
        ", floatAmount=" + floatAmount +
        ", updated=" + updated +
        ", notified=" + notified +
        ", notifiedAmount=" + notifiedAmount +
        ", lastNotifyMessage='" + lastNotifyMessage + '\'' +
        '}';
  }

}
