/*
 * Formats chart y-axis values as whole numbers using the "#0" pattern, and rounds axis values the
 * same way.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import java.text.DecimalFormat;
import java.text.ParseException;

import nz.org.cynorio.android.androidlinechart.YAxisFormatter;

final class DecimalYAxisFormatter implements YAxisFormatter {

	private final GraphFragment owner;
	private final DecimalFormat format;

	DecimalYAxisFormatter(GraphFragment owner) {
		this.owner = owner;
		this.format = new DecimalFormat("#0");
	}

	public float toFloat(Object value) {
		return ((Double)value).floatValue();
	}

	public String format(Float value) {
		return format.format(value);
	}

	public String format(Object value) {
		return format.format((Double) value);
	}

	/**
	 * Rounds by formatting and then parsing. For example, 12.6 becomes 13 under DecimalFormat's
	 * default half-even rounding. A parse failure returns 0.
	 */
	public float roundAxisValue(float value) {
		float result = 0;
		try {
			result = format.parse(format.format(value)).floatValue();
		} catch (ParseException e) { }
		return result;
	}
}
