/*
 * Holds one Account row and carries it between components as a Parcelable. The four-string
 * constructor stores a new account at once, passing username and password through encrypt before
 * the insert. writeToParcel and the private Parcel constructor must write and read the same six
 * fields in the same order. The package-private constructor with a byte argument lets
 * AccountInformationCreator reach the private Parcel reader.
 */
package nz.org.cynorio.android.widgetscommon.breeders;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import java.util.Date;

import nz.org.cynorio.android.widgetscommon.AppUtils;
import nz.org.cynorio.android.widgetscommon.database.Account;

public class AccountInformation implements Parcelable {
	public static final Parcelable.Creator<AccountInformation> CREATOR = new AccountInformationCreator();

	public Account account = new Account();
	public int position = 0;

	/**
	 * The byte is ignored; it only tells this package-private overload apart from the private
	 * Parcel constructor.
	 */
	AccountInformation(Parcel parcel, byte marker) {
		this(parcel);
	}

	/**
	 * Building an object this way writes a row to the database as a side effect, so call it once
	 * per new account.
	 */
	public AccountInformation(String accountname, String username, String password, String providername) {
		account.accountName = accountname;
		account.password = encrypt(password);
		account.username = encrypt(username);
		account.provider = providername;

		account.updateLastUpdate();
		account.insert();
	}

	public AccountInformation(Account account) {
		this.account = account;
	}

	/**
	 * Username and password travel in their stored form, still carrying the "~ENC~" prefix, and
	 * are not decoded here.
	 */
	private AccountInformation(Parcel parcel) {
		account.rowId = parcel.readLong();
		account.accountName = parcel.readString();
		account.username = parcel.readString();
		account.password = parcel.readString();
		account.provider = parcel.readString();
		// The parcel carries the last-update time as milliseconds, which is turned back through
		// AppUtils.formatDateTime into the form the field holds.
		account.lastUpdate = AppUtils.formatDateTime(new Date(parcel.readLong()));
	}

	public String toString() {
		return (new StringBuilder("AccountInformation [name=")).append(account.accountName).append(", username=").append(account.username)
				.append(", password=").append(account.password).append(", provider=").append(account.provider).append(", lastupdate=").append(account.lastUpdate)
				.append(", accountId=").append(account.rowId).append("]").toString();
	}

	public int describeContents() {
		return 0;
	}

	public final long getAccountId() {
		return account.rowId;
	}

	/**
	 * An empty or null account name falls back to the decoded username.
	 */
	public final String getDisplayName() {
		String s;
		if (TextUtils.isEmpty(account.accountName))
			s = decrypt(account.username);
		else
			s = account.accountName;
		return s;
	}

	public final String getUsername() {
		return decrypt(account.username);
	}

	// Reversible obfuscation only: a length byte followed by the bit-inverted chars, Base64 without line wraps.
	public static String encrypt(String username) {
		// A value that already has the prefix is returned unchanged, so calling encrypt twice is
		// harmless. For "ab": the length byte is 0x02, the inverted chars are 0x9E and 0x9D, and
		// the result is "~ENC~Ap6d".
		if (!username.startsWith("~ENC~")) {
			char[] chars = username.toCharArray();
			byte bytes[] = new byte[username.length() + 1];
			bytes[0] = (byte) username.length();

			for (int i = 0; i < username.length(); i++)
				bytes[i + 1] = (byte) ~chars[i];
			byte[] encoded = Base64.encode(bytes, Base64.NO_WRAP);
			username = (new StringBuilder("~ENC~")).append(new String(encoded)).toString();
		}

		return username;
	}

	public static String decrypt(String encryptedUsername) {
		String username = encryptedUsername;
		if (encryptedUsername.startsWith("~ENC~")) {
			username = "";
			// substring(5) drops the five-character "~ENC~" prefix before Base64 decoding.
			byte bytes[] = Base64.decode(encryptedUsername.substring(5).getBytes(), Base64.NO_WRAP);
			// The first byte is read unsigned as the char count, and each following byte is
			// inverted and masked to 0..255, so "~ENC~Ap6d" gives back "ab". Input without the
			// prefix is returned as is.
			for (int i = 1; i <= (bytes[0] & 0xFF); i++)
				username = (new StringBuilder(String.valueOf(username))).append((char) (~bytes[i] & 0xFF)).toString();

		}
		return username;
	}

	/**
	 * Write order must match the private Parcel constructor: id, name, username, password,
	 * provider, time.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(account.rowId);
		parcel.writeString(account.accountName);
		parcel.writeString(account.username);
		parcel.writeString(account.password);
		parcel.writeString(account.provider);
		parcel.writeLong(account.getLastUpdate().getTime());
	}

}
