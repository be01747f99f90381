package nz.org.cynorio.android.merchantwidget.wallet;

import com.raizlabs.android.dbflow.annotation.NotNull;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class WalletRecord extends BaseModel {

	public Long	id;

	@NotNull
	public Long		accountId;

	@NotNull
	public String	name;

	@NotNull
	public String	code;

	@NotNull
	public String	address;

	public String	phone;

	public String	website;

	@NotNull
	public String	currency;

	@NotNull
	public String	country;

	/**
	 * Boxed type, so the sort order can be absent; null stays distinct from 0.
	 */
	public Integer			sortOrder;
}
