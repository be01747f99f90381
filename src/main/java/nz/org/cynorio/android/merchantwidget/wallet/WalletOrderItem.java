/*
 * Row model for the WALLET_ORDER_ITEMS table, read and written by WalletOrderItemAdapter; the
 * three @NotNull fields map to NOT NULL columns.
 */
package nz.org.cynorio.android.merchantwidget.wallet;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class WalletOrderItem extends BaseModel {

	public Long						id;

	public Long						walletOrderInfoId;

	public String					name;

	public String					sku;

	@NotNull
	public String					description;

	@NotNull
	public String					quantity;

	@NotNull
	public String					price;
}
