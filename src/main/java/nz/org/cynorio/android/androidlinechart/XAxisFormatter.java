package nz.org.cynorio.android.androidlinechart;

/**
 * Converts and formats x-axis values.
 *
 * @param <XT> The type of the x-axis data values.
 */
public interface XAxisFormatter<XT> {
    /**
     * Converts a data value to a float value.
     *
     * @param periodValue the data value.
     * @return the data value as a float.
     */
    float toFloat(XT periodValue);

    /**
     * Converts data into a readable string format that will be displayed on the x-axis.
     *
     * @param periodValue the data value to be formatted as a string.
     * @return string representation of the data value.
     */
    String format(XT periodValue);
}
