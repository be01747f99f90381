/*
 * DBFlow model for one wallet order history entry; walletOrderInfoId may be null, and the four
 * text fields are NotNull.
 */
package nz.org.cynorio.android.merchantwidget.wallet;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class WalletOrderHistory extends BaseModel {
    public Long id;

    public Long walletOrderInfoId;

    @NotNull
    public String paymentDate;

    @NotNull
    public String time;

    @NotNull
    public String state;

    @NotNull
    public String description;
}
