package nz.org.cynorio.android.widgetscommon.legend;

/**
 * One row of a chart legend: the line's colour value, its name and its value; changed tells that
 * the value differs from the one shown before.
 */
public class LegendItem {

    public int colour;
    public String name;
    public String value;
    public boolean changed;

    /**
     * changed starts false; callers set it after comparing with the value shown before.
     */
    public LegendItem(int colour, String name, String value) {
        this.colour = colour;
        this.name = name;
        this.value = value;
    }
}
