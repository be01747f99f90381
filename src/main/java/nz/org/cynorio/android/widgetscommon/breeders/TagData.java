/*
 * Wraps a TagDataTable row with the screen state that goes with it: visibility and title and
 * message ids. It can be moved through a Parcel, saved or deleted asynchronously, and on save
 * copies the tag's detail, info line and amount into ACRA custom data so error reports carry them.
 * Formatting looks up the TagDataSeeder that AccountStore holds for the tag name and applies its
 * format. Tag names beginning "A_" mark alerts and "XX_" mark expenses.
 */
package nz.org.cynorio.android.widgetscommon.breeders;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import com.raizlabs.android.dbflow.config.FlowManager;

import org.acra.ACRA;

import nz.org.cynorio.android.widgetscommon.database.TagDataTable;

public class TagData implements Parcelable {

	public static final Parcelable.Creator CREATOR = new TagDataCreator();
	public boolean visible;
	public TagDataTable record;
	public int messageId;
	public int titleId;
	private AccountStore tagStore;

	/**
	 * The byte only picks this overload so TagDataCreator can reach the private Parcel
	 * constructor.
	 */
	TagData(Parcel parcel, byte marker) {
		this(parcel);
	}

	/**
	 * rowId -1L is the same value TagDataSeeder.initialize gives a record it creates itself.
	 */
	TagData(Context context, final Long accountId, final String tagName) {
		this(context);
		record.rowId = -1L;
		record.accountId = accountId;
		record.tagName = tagName;
	}

	private TagData(Context context) {
		record = new TagDataTable();
		tagStore = AccountStore.getInstance(context);
	}

	public TagData(Context context, final TagDataTable record) {
		this(context);
		this.record = record;
	}

	public int describeContents() {
		return 0;
	}

	private TagData(Parcel parcel) {
		record = new TagDataTable();
		// A parcel holds no context; the store is the application's, as the database's is.
		tagStore = AccountStore.getInstance(FlowManager.getContext());
		record.rowId = parcel.readLong();
		record.accountId = parcel.readLong();
		record.tagName = parcel.readString();
		record.detail = parcel.readString();
		record.infoline = parcel.readString();
		record.amount = parcel.readString();
		record.floatAmount = (float) parcel.readDouble();
		record.notifiedAmount = (float) parcel.readDouble();
		record.lastNotifyMessage = parcel.readString();
		titleId = parcel.readInt();
		messageId = parcel.readInt();

		// The three flags come back in the order writeToParcel wrote them. Any exception here is
		// swallowed, and updated, notified and visible keep the values they had before.
		try {
			boolean flags[] = new boolean[3];
			parcel.readBooleanArray(flags);
			record.updated = flags[0];
			record.notified = flags[1];
			visible = flags[2];
		} catch (Exception ex) {
			
		}
	}

	public void save() {
		Log.d("SAVE", record.toString());
		// The save runs asynchronously. The ACRA keys are built from the tag name, so a tag "Bal"
		// gives "Bal_detail", "Bal_infoline" and "Bal_amount".
		record.async().save();
		ACRA.getErrorReporter().putCustomData(record.tagName + "_detail", record.detail);
		ACRA.getErrorReporter().putCustomData(record.tagName + "_infoline", record.infoline);
		ACRA.getErrorReporter().putCustomData(record.tagName + "_amount", record.amount);
	}

	public void writeToParcel(Parcel parcel, int flags) {

		parcel.writeLong(record.rowId);
		parcel.writeLong(record.accountId);
		parcel.writeString(record.tagName);
		parcel.writeString(record.detail);
		parcel.writeString(record.infoline);
		parcel.writeString(record.amount);
		parcel.writeDouble(record.floatAmount);
		parcel.writeDouble(record.notifiedAmount);
		parcel.writeString(record.lastNotifyMessage);
		parcel.writeInt(titleId);
		parcel.writeInt(messageId);
		// Flag order must match the Parcel constructor: updated, notified, visible.
		parcel.writeBooleanArray(new boolean[] { record.updated, record.notified, visible });
	}

	public boolean isAlert() {
		return record.tagName.startsWith("A_");
	}

	/** A tag the user keeps off the list (visible is false). */
	public boolean isHidden() {
		return !visible;
	}

	public boolean isExpense() {
		return record.tagName.startsWith("XX_");
	}

	/**
	 * Alert tags come back unchanged. Other tags are reformatted only when a seeder is registered,
	 * the text and the seeder's format are non-empty, and the value is not NaN; otherwise s is
	 * returned as given. "CURRENCY" selects the locale's currency format, and any other format is
	 * applied as a DecimalFormat pattern, so "0.00" turns 3.14159 into "3.14" in an English
	 * locale. Any exception is reported to ACRA and the text becomes "ERR".
	 */
	public final String formatValue(String s, float value, Locale locale) {
		TagDataSeeder tagSeeder;
		try {
			if (this.isAlert()) {
				return s;
			}
			tagSeeder = tagStore.getSeeder(this.record.tagName);

			if (tagSeeder != null && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(tagSeeder.tagRecord.format) && !Float.isNaN(value)) {
				if (tagSeeder.tagRecord.format.equals("CURRENCY"))
					s = NumberFormat.getCurrencyInstance(locale).format(value);
				else {
					DecimalFormat decimalformat = (DecimalFormat) DecimalFormat.getInstance(locale);
					decimalformat.applyPattern(tagSeeder.tagRecord.format);
					s = decimalformat.format(value);
				}
			}
		} catch (Exception ex) {
			ACRA.getErrorReporter().handleException(ex);
			s = "ERR";
		}
		return s;

	}

	public String formatValue(Locale locale) {
		return formatValue(record.amount, record.floatAmount, locale);
	}

	public final void delete() {
		record.async().delete();
	}

	public final void setInfoLine(String s) {
		record.infoline = s;
	}

	/**
	 * A null notified flag counts as not notified.
	 */
	public final boolean isNotified() {
		if (record.notified != null) {
			return record.notified;
		}
		return false;
	}

	public final float getValue() {
		return record.floatAmount;
	}

	public final float getCachedValue() {
		return record.notifiedAmount;
	}

	public final void clearNotified() {
		record.notified = false;
	}

	public final void setCachedValue(float value) {
		record.notifiedAmount = value;
	}

	public final void setNotifyMessage(String message) {
		record.lastNotifyMessage = message;
	}
}
