package nz.org.cynorio.android.androidlinechart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A view that draws lines of (x, y) points over shared x-axis points, with gridlines and axis
 * labels made by the given formatters.
 *
 * @param <X> The type of the x-axis data values.
 * @param <Y> The type of the y-axis data values.
 */
public class LineChart<X, Y> extends View {

    /**
     * Sizes are in sp and dp. They are turned into pixels with the display's density factors.
     */
    private static final float TEXT_SIZE_SP = 11f;
    private static final float LINE_WIDTH_DP = 2f;
    private static final float POINT_RADIUS_DP = 3f;
    private static final float PADDING_DP = 6f;

    final ArrayList<Line<X, Y>> lines = new ArrayList<>();

    /**
     * The x-axis points, in the order they are drawn from left to right.
     */
    final ArrayList<X> xPoints = new ArrayList<>();

    XAxisFormatter<X> xAxisFormatter;
    YAxisFormatter<Y> yAxisFormatter;

    /**
     * An x label is drawn at every this many x points.
     */
    int xAxisLabelsEvery = 1;

    /**
     * Number of intervals the y axis is divided into; there is one label more than intervals.
     */
    int yAxisLabels = 4;

    /**
     * Set by draw(); until then nothing is drawn.
     */
    boolean prepared = false;
    /**
     * Set by draw(). axisMinY is the value at the bottom gridline, and axisStepY is the value
     * between two gridlines.
     */
    float axisMinY;
    float axisStepY;
    /**
     * Position of each x value (as a float) on the x axis, made by draw().
     */
    final Map<Float, Integer> xIndex = new HashMap<>();

    private final float density;
    private final int backgroundColour;
    private final Paint gridPaint = new Paint();
    private final Paint lightGridPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @SuppressWarnings("deprecation")
    public LineChart(Context context) {
        super(context);
        final Resources resources = context.getResources();
        density = resources.getDisplayMetrics().density;

        backgroundColour = resources.getColor(R.color.chart_color);
        gridPaint.setColor(resources.getColor(R.color.grid_color));
        lightGridPaint.setColor(resources.getColor(R.color.light_grid_color));
        borderPaint.setColor(resources.getColor(R.color.border_color));
        borderPaint.setStrokeWidth(density);
        labelPaint.setColor(resources.getColor(R.color.label_color));
        // scaledDensity makes the labels follow the user's font size setting as well as the screen
        // density.
        labelPaint.setTextSize(TEXT_SIZE_SP * resources.getDisplayMetrics().scaledDensity);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(LINE_WIDTH_DP * density);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        // The shadow is one dp wide and one dp below the line.
        linePaint.setShadowLayer(density, 0, density, resources.getColor(R.color.shadow_color));
        pointPaint.setStyle(Paint.Style.FILL);
    }

    public void setXAxisFormatter(XAxisFormatter<X> xAxisFormatter) {
        this.xAxisFormatter = xAxisFormatter;
    }

    public void setYAxisFormatter(YAxisFormatter<Y> yAxisFormatter) {
        this.yAxisFormatter = yAxisFormatter;
    }

    /**
     * @param every an x label is drawn at every this many x points (1 labels every point).
     */
    public void setXAxisLabelsEvery(int every) {
        // At least 1, because onDraw steps through the x points by this amount and a step of 0
        // would never end.
        xAxisLabelsEvery = Math.max(1, every);
    }

    /**
     * @param intervals number of intervals the y axis is divided into.
     */
    public void setYAxisLabels(int intervals) {
        // At least 1, so roundedStep never divides by zero and there are always two or more y
        // labels.
        yAxisLabels = Math.max(1, intervals);
    }

    /**
     * Removes every line and x-axis point.
     */
    public void removeAllLines() {
        lines.clear();
        xPoints.clear();
        prepared = false;
    }

    /**
     * Adds the lines; their x values join the x axis in ascending order.
     *
     * @param newLines the lines to draw.
     */
    public void setLines(Collection<Line<X, Y>> newLines) {
        // Appends to the lines already there; call removeAllLines first to replace them. An x
        // value whose float equals one on the axis is not added again.
        for (Line<X, Y> line : newLines) {
            lines.add(line);
            for (X x : line.points.keySet()) {
                addXPoint(x);
            }
        }
        // Sorting undoes any earlier rotateToStartAt, so call that again after adding lines.
        sortXPoints();
        prepared = false;
    }

    public List<Line<X, Y>> getLines() {
        return lines;
    }

    public Line<X, Y> getLine(int index) {
        return lines.get(index);
    }

    /**
     * Adds each whole number from..to to the x axis where it is not there yet, so the axis has the
     * same points whatever the data holds. Only for charts whose x values are Integers.
     *
     * @param from the first x value.
     * @param to   the last x value.
     */
    @SuppressWarnings("unchecked")
    public void fillXAxisPoints(int from, int to) {
        // When from is greater than to, nothing is added. The cast is unchecked, so a chart whose
        // X is not Integer fails only when the formatter reads the value.
        for (int x = from; x <= to; x++) {
            addXPoint((X) Integer.valueOf(x));
        }
        sortXPoints();
        prepared = false;
    }

    /**
     * Rotates the x axis so that it starts at the first point at or above the given value; the
     * points below it follow the highest point.
     *
     * @param start the x value (as a float) to start at.
     */
    public void rotateToStartAt(int start) {
        // Sorting first makes the rotation start from ascending order, so calling this twice does
        // not add the two rotations. Example: axis 1..12 and start 7 gives 7..12, then 1..6.
        sortXPoints();
        int first = 0;
        while (first < xPoints.size() && xAxisFormatter.toFloat(xPoints.get(first)) < start) {
            first++;
        }
        // When every point is below start, the axis stays in ascending order.
        if (first < xPoints.size()) {
            Collections.rotate(xPoints, -first);
        }
        prepared = false;
    }

    /**
     * @return the number of data points over all lines; 0 when there is nothing to draw.
     */
    public int getSize() {
        int size = 0;
        for (Line<X, Y> line : lines) {
            size += line.points.size();
        }
        return size;
    }

    /**
     * Works out the y axis and the place of each x value from the lines, then redraws the view.
     */
    public void draw() {
        // Both formatters must be set before draw() is called.
        xIndex.clear();
        for (int i = 0; i < xPoints.size(); i++) {
            xIndex.put(xAxisFormatter.toFloat(xPoints.get(i)), i);
        }

        // Starting at 0 keeps 0 on the y axis even when all values are positive or all are
        // negative.
        float minY = 0;
        float maxY = 0;
        for (Line<X, Y> line : lines) {
            for (Y y : line.points.values()) {
                final float value = yAxisFormatter.toFloat(y);
                minY = Math.min(minY, value);
                maxY = Math.max(maxY, value);
            }
        }
        // With no values, or all values equal, the range becomes one unit per interval. For
        // example, 4 intervals gives 0..4.
        if (maxY <= minY) {
            maxY = minY + yAxisLabels;
        }
        // A negative minimum is pushed down to a value the formatter rounds to, so the bottom
        // gridline is at or below every value.
        axisMinY = minY < 0 ? -roundedStep(-minY, 1) : 0;
        // Example: maxY 10, axisMinY 0 and 4 intervals give a raw step of 2.5. If the formatter
        // rounds that to 3, the top gridline is at 12.
        axisStepY = roundedStep(maxY - axisMinY, yAxisLabels);
        prepared = true;
        invalidate();
    }

    /**
     * The step that covers the range in the given intervals, rounded by the y formatter where the
     * rounded step still covers the range; a step that the formatter rounds to 0 is doubled until
     * it rounds to a positive value, so each gridline's value matches its label.
     */
    private float roundedStep(float range, int intervals) {
        float step = range / intervals;
        // Doubling stops at infinity, so a formatter that rounds every value to 0 cannot loop
        // forever.
        while (yAxisFormatter.roundAxisValue(step) <= 0 && !Float.isInfinite(step)) {
            step *= 2;
        }
        // Tries 1, 1.5 and 2 times the step. The first rounded value whose intervals still reach
        // the top wins; otherwise the unrounded step is used.
        for (float factor = 1f; factor <= 2f; factor += 0.5f) {
            final float rounded = yAxisFormatter.roundAxisValue(step * factor);
            if (rounded > 0 && rounded * intervals >= range) {
                return rounded;
            }
        }
        return step;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before draw() has run or while the x axis is empty.
        if (!prepared || xPoints.isEmpty()) {
            return;
        }
        final float padding = PADDING_DP * density;
        final Paint.FontMetrics font = labelPaint.getFontMetrics();
        final float textHeight = font.descent - font.ascent;

        // One more label than intervals. They are measured before layout because the left edge
        // depends on the widest one.
        final String[] yLabels = new String[yAxisLabels + 1];
        float yLabelWidth = 0;
        for (int i = 0; i <= yAxisLabels; i++) {
            yLabels[i] = yAxisFormatter.format(Float.valueOf(axisMinY + i * axisStepY));
            yLabelWidth = Math.max(yLabelWidth, labelPaint.measureText(yLabels[i]));
        }

        final float left = padding + yLabelWidth + padding;
        final float right = getWidth() - padding;
        final float top = padding + textHeight / 2;
        // Below the chart is room for one line of x labels with padding above and below it.
        final float bottom = getHeight() - padding - textHeight - padding;
        // A view too small for the chart draws nothing, not even the background.
        if (right <= left || bottom <= top) {
            return;
        }
        // A single x point gives a spacing of 0 and is drawn in the middle.
        final float xSpacing = xPoints.size() > 1 ? (right - left) / (xPoints.size() - 1) : 0;
        // Pixels per y unit: the full height spans yAxisLabels steps.
        final float yScale = (bottom - top) / (axisStepY * yAxisLabels);

        canvas.drawColor(backgroundColour);

        // horizontal gridlines with the y labels
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= yAxisLabels; i++) {
            final float y = bottom - i * axisStepY * yScale;
            canvas.drawLine(left, y, right, y, gridPaint);
            // ascent is negative, so this centres the text vertically on the gridline.
            canvas.drawText(yLabels[i], left - padding, y - (font.ascent + font.descent) / 2, labelPaint);
        }

        // vertical gridlines with the x labels, in the order of the (rotated) x axis
        // a label that would run into the last one drawn is left out
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The first label always has room.
        float labelEnd = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < xPoints.size(); i += xAxisLabelsEvery) {
            final float x = xPoints.size() > 1 ? left + i * xSpacing : (left + right) / 2;
            canvas.drawLine(x, top, x, bottom, lightGridPaint);
            final String label = xAxisFormatter.format(xPoints.get(i));
            final float halfWidth = labelPaint.measureText(label) / 2;
            // Labels must be at least half a padding apart.
            if (x - halfWidth > labelEnd + padding / 2) {
                // Places the label's top one padding below the x axis.
                canvas.drawText(label, x, bottom + padding - font.ascent, labelPaint);
                labelEnd = x + halfWidth;
            }
        }

        // axes
        canvas.drawLine(left, top, left, bottom, borderPaint);
        canvas.drawLine(left, bottom, right, bottom, borderPaint);

        for (Line<X, Y> line : lines) {
            final ArrayList<float[]> positions = new ArrayList<>();
            for (Map.Entry<X, Y> point : line.points.entrySet()) {
                // A point whose x has no place in xIndex is skipped. An example is one added to
                // the Line after setLines.
                final Integer index = xIndex.get(xAxisFormatter.toFloat(point.getKey()));
                if (index == null) {
                    continue;
                }
                final float x = xPoints.size() > 1 ? left + index * xSpacing : (left + right) / 2;
                final float y = bottom - (yAxisFormatter.toFloat(point.getValue()) - axisMinY) * yScale;
                positions.add(new float[] { x, y });
            }
            if (positions.isEmpty()) {
                continue;
            }
            // Sorting by pixel x draws the line left to right in axis order, which after a
            // rotation differs from the map's order.
            Collections.sort(positions, new Comparator<float[]>() {
                @Override
                public int compare(float[] a, float[] b) {
                    return Float.compare(a[0], b[0]);
                }
            });

            final Path path = new Path();
            path.moveTo(positions.get(0)[0], positions.get(0)[1]);
            for (int i = 1; i < positions.size(); i++) {
                path.lineTo(positions.get(i)[0], positions.get(i)[1]);
            }

            linePaint.setColor(line.colour);
            canvas.drawPath(path, linePaint);

            // a line of one point (e.g. a value first stored today) shows as that point
            if (line.showingPoints || positions.size() == 1) {
                pointPaint.setColor(line.colour);
                for (float[] position : positions) {
                    canvas.drawCircle(position[0], position[1], POINT_RADIUS_DP * density, pointPaint);
                }
            }
        }
    }

    /**
     * Adds an x value unless one with the same float value is there.
     */
    private void addXPoint(X x) {
        final float value = xAxisFormatter.toFloat(x);
        for (X existing : xPoints) {
            // Compares by float, so two X values with the same float count as one and the first
            // one is kept.
            if (xAxisFormatter.toFloat(existing) == value) {
                return;
            }
        }
        xPoints.add(x);
    }

    private void sortXPoints() {
        // Collections.sort is stable, and addXPoint leaves no equal floats.
        Collections.sort(xPoints, new Comparator<X>() {
            @Override
            public int compare(X a, X b) {
                return Float.compare(xAxisFormatter.toFloat(a), xAxisFormatter.toFloat(b));
            }
        });
    }
}
