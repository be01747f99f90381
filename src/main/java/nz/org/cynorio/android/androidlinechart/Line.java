package nz.org.cynorio.android.androidlinechart;

import java.util.LinkedHashMap;

/**
 * One line of a chart: (x, y) points drawn in one colour.
 *
 * @param <X> The type of the x-axis data values.
 * @param <Y> The type of the y-axis data values.
 */
public class Line<X, Y> {

    /**
     * The points of the line, one y value for each x value.
     */
    final LinkedHashMap<X, Y> points = new LinkedHashMap<>();

    /**
     * The colour of the line (a colour value, not a resource id).
     */
    final int colour;

    /**
     * Whether a dot is drawn at each point.
     */
    boolean showingPoints = false;

    /**
     * Creates an empty line.
     *
     * @param colour the colour value of the line.
     */
    public Line(int colour) {
        this.colour = colour;
    }

    /**
     * Adds a point, or replaces the y value of the point with the same x value.
     *
     * @param x the x value.
     * @param y the y value.
     */
    public void addPoint(X x, Y y) {
        // LinkedHashMap keeps a key at its first insertion place, so replacing a y value does not
        // move the point. The chart sorts points by x position when drawing anyway.
        points.put(x, y);
    }

    /**
     * Sets whether a dot is drawn at each point.
     *
     * @param showingPoints true to draw the points.
     */
    public void setShowingPoints(boolean showingPoints) {
        this.showingPoints = showingPoints;
    }
}
