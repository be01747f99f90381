package nz.org.cynorio.android.androidlinechart;

/**
 * Converts, formats and rounds y-axis values.
 *
 * @param <YT> The type of the y-axis data values.
 */
public interface YAxisFormatter<YT> {
    /**
     * Converts a data value to a float value.
     *
     * @param axisValue the data value.
     * @return the data value as a float.
     */
    float toFloat(YT axisValue);

    /**
     * Converts data into a readable string format that will be displayed on the y-axis.
     *
     * @param axisValue the data value to be formatted as a string.
     * @return string representation of the data value.
     */
    String format(YT axisValue);

    /**
     * Converts data into a readable string format that will be displayed on the y-axis.
     *
     * @param axisValue float representation of the data value.
     * @return string representation of the data value.
     */
    String format(Float axisValue);

    /**
     * Round an axis value.
     *
     * @param value any value existing in range of the y-axis.
     * @return the rounded value.
     */
    float roundAxisValue(float value);
}
