/*
 * DBFlow model for one wallet order; every field except id is marked NotNull, and the order amount
 * is held as a string alongside its currency.
 */
package nz.org.cynorio.android.merchantwidget.wallet;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class WalletOrderInfo extends BaseModel {
    public Long id;

    @NotNull
    public Long accountId;

    @NotNull
    public String orderDate;

    @NotNull
    public String reference;

    @NotNull
    public String orderType;

    @NotNull
    public String orderStatus;

    @NotNull
    public String orderAmount;

    @NotNull
    public String recipient;

    @NotNull
    public String memo;

    @NotNull
    public String currency;
}
