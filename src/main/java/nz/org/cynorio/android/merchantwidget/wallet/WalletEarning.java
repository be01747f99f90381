/*
 * DBFlow model for one wallet earning row; id is set after insert, and the money values are kept
 * as strings.
 */
package nz.org.cynorio.android.merchantwidget.wallet;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class WalletEarning extends BaseModel {
    public Long id;

    @NotNull
    public Long accountId;

    @NotNull
    public String paymentDate;

    public String details;

    public String amount;

    public String amountPaid;

    public String availableBalance;
}
