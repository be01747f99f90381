package nz.org.cynorio.android.widgetscommon.other;

/**
 * One entry of a loaded chart or summary: the colour of its line (a colour value), its name and
 * its value as shown in the legend.
 */
public class SummaryItem {

    public int colour;
    public String name;
    public String value;

    /**
     * colour is a resolved colour value, not a resource id; addLines passes it that way.
     */
    public SummaryItem(int colour, String name, String value) {
        this.colour = colour;
        this.name = name;
        this.value = value;
    }
}
