/*
 * Turns the chart's Integer x values into floats for plotting and into labels with the "#0"
 * pattern, so 7 is labelled "7". A value of any other type fails the cast.
 */
package nz.org.cynorio.android.widgetscommon.datagraph;

import java.text.DecimalFormat;

import nz.org.cynorio.android.androidlinechart.XAxisFormatter;

final class IntegerXAxisFormatter implements XAxisFormatter {

	private final GraphFragment owner;
	private final DecimalFormat format;

	IntegerXAxisFormatter(GraphFragment owner) {
		this.owner = owner;
		this.format = new DecimalFormat("#0");
	}

	public float toFloat(Object value) {
		return ((Integer)value).floatValue();
	}

	public String format(Object value) {
		return format.format((Integer) value);
	}
}
