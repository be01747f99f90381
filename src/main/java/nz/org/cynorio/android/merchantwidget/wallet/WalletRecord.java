/*
 * Row model with a nullable Long id, @NotNull account, date, status, order id, total and paidAs
 * fields, and optional details, subscription and statusSort.
 */
package nz.org.cynorio.android.merchantwidget.wallet;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class WalletRecord extends BaseModel {

	public Long	id;

	@NotNull
	public Long		accountId;

	@NotNull
	public String	paymentDate;

	@NotNull
	public String	status;

	@NotNull
	public String	orderId;

	public String	details;

	public String	subscription;

	@NotNull
	public String	total;

	@NotNull
	public String	paidAs;

	public Integer			statusSort;
}
