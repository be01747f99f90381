/*
 * A label-keyed settings store over a database-backed list of ExtraRecord rows, each holding a
 * flag, an int, a long and a string slot. Lookup scans the whole list comparing labels without
 * regard to case. Writers find or create a row, change one slot and save it with set. Readers
 * store a row holding the default when the label is missing. The list must be assigned, as
 * AppSettings does, before any method is called.
 */
package nz.org.cynorio.android.widgetscommon;

import com.raizlabs.android.dbflow.list.FlowQueryList;

import nz.org.cynorio.android.widgetscommon.database.ExtraRecord;

public class SettingsStore {

	FlowQueryList<ExtraRecord> settings;

	public SettingsStore() {
	}

	/**
	 * Returns the first row whose label matches ignoring case, so "Theme" finds a row saved as
	 * "theme"; returns null when none matches.
	 */
	private ExtraRecord findSetting(final String label) {
		ExtraRecord foundPref = null;
		for (final ExtraRecord pref: settings) {
			if (pref.label.equalsIgnoreCase(label)) {
				foundPref = pref;
				break;
			}
		}
		return foundPref;
	}

	/**
	 * The label is set to the caller's casing whether the row was found or newly made.
	 */
	private ExtraRecord findOrCreateSetting(final String label) {
		ExtraRecord setting = findSetting(label);
		if (setting == null) {
			setting = new ExtraRecord();
		}
		setting.label = label;
		settings.add(setting);
		return setting;
	}

	/**
	 * This store has no method that sets the flag to true; getBoolean only ever stores false for a
	 * new label.
	 */
	public final synchronized void clearFlag(final String label) {
		final ExtraRecord setting = findOrCreateSetting(label);
		setting.enabled = false;
		settings.set(setting);
	}

	public final synchronized void putInt(final String label, final int value) {
		final ExtraRecord setting = findOrCreateSetting(label);
		setting.intValue = value;
		settings.set(setting);
	}

	public final synchronized void putLong(final String label, final long value) {
		final ExtraRecord setting = findOrCreateSetting(label);
		setting.longValue = value;
		settings.set(setting);
	}

	public final synchronized void putString(final String label, final String value) {
		final ExtraRecord pref = findOrCreateSetting(label);
		pref.stringValue = value;
		settings.set(pref);
	}

	/**
	 * An unknown label is a no-op.
	 */
	public final synchronized void remove(final String label) {
		final ExtraRecord setting = findSetting(label);
		if (setting != null) {
			settings.remove(setting);
		}
	}

	/**
	 * A missing label is stored as a false flag, and a row whose flag was never set also reads as
	 * false.
	 */
	public final synchronized boolean getBoolean(final String label) {
		ExtraRecord setting = findSetting(label);
		if (setting == null) {
			setting = new ExtraRecord();
			setting.label = label;
			setting.enabled = false;
			settings.add(setting);
		}
		if (setting.enabled != null) {
			return setting.enabled;
		}
		return false;
	}

	/**
	 * A missing label is stored with the default, so a later call with a different default returns
	 * the first one. For example, getInt("n", 5) followed by getInt("n", 9) gives 5 both times.
	 */
	public final synchronized int getInt(final String label, final int defaultValue) {
		ExtraRecord setting = findSetting(label);
		if (setting == null) {
			setting = new ExtraRecord();
			setting.label = label;
			setting.intValue = defaultValue;
			settings.add(setting);
		}

		if (setting.intValue != null) {
			return setting.intValue;
		}
		return defaultValue;
	}

	/**
	 * A missing or unset long value reads as 0.
	 */
	public final synchronized long getLong(final String label) {
		ExtraRecord setting = findSetting(label);
		// A new row gets no long value, so it keeps reading as 0 until putLong stores one.
		if (setting == null) {
			setting = new ExtraRecord();
			setting.label = label;
			settings.add(setting);
		}
		if (setting.longValue != null) {
			return setting.longValue;
		}
		return 0;
	}

	/**
	 * The first default read for a label is the one stored and returned from then on, as in
	 * getInt.
	 */
	public final synchronized String getString(final String label, final String defaultValue) {
		ExtraRecord setting = findSetting(label);
		if (setting == null) {
			setting = new ExtraRecord();
			setting.label = label;
			setting.stringValue = defaultValue;
			settings.add(setting);
		}
		if (setting.stringValue != null) {
			return setting.stringValue;
		}
		return defaultValue;
	}

}
