/*
 * Sets up a chart with integer days and double values, fills the x axis for days 1 to 31, then
 * rotates it to start at day 15. It checks both the axis order and that drawing paints pixels in
 * the line's red. Native graphics mode makes Robolectric rasterise the canvas, so the pixel count
 * reflects real drawing.
 */
package nz.org.cynorio.android.androidlinechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The chart as ChartLoadTask sets it up: days 1..31 from the start day, a line in its colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineChartTest {

    @Test
    public void periodFromStartDayIsDrawnInTheLineColour() {
        LineChart<Integer, Double> chart = new LineChart<>(RuntimeEnvironment.getApplication());
        chart.setXAxisFormatter(new XAxisFormatter<Integer>() {
            public float toFloat(Integer value) { return value; }
            public String format(Integer value) { return String.valueOf(value); }
        });
        chart.setYAxisFormatter(new YAxisFormatter<Double>() {
            public float toFloat(Double value) { return value.floatValue(); }
            public String format(Double value) { return String.valueOf(Math.round(value)); }
            public String format(Float value) { return String.valueOf(Math.round(value)); }
            public float roundAxisValue(float value) { return Math.round(value); }
        });

        chart.fillXAxisPoints(1, 31);
        // The size stays 0 because no line has been set yet, and axis points alone do not count.
        assertEquals(0, chart.getSize());

        Line<Integer, Double> line = new Line<>(Color.RED);
        line.addPoint(15, 2.0);
        line.addPoint(31, 5.0);
        // The points are added out of order, with 14 after 31, and rotation must place 14 last.
        line.addPoint(14, 7.0);
        ArrayList<Line<Integer, Double>> lines = new ArrayList<>();
        lines.add(line);
        chart.removeAllLines();
        chart.setLines(lines);
        chart.fillXAxisPoints(1, 31);
        // Rotating to 15 turns 1..31 into 15..31 followed by 1..14. That puts 17 days before the
        // wrap, so index 0 holds 15 and index 30 holds 14.
        chart.rotateToStartAt(15);

        assertEquals(3, chart.getSize());
        assertEquals(31, chart.xPoints.size());
        assertEquals(Integer.valueOf(15), chart.xPoints.get(0));
        assertEquals(Integer.valueOf(14), chart.xPoints.get(30));

        chart.draw();
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        int red = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                // Only exact matches count, so anti-aliased edge pixels blended with the
                // background are left out.
                if (bitmap.getPixel(x, y) == Color.RED) {
                    red++;
                }
            }
        }
        // More than 100 pure red pixels in a 400 by 200 bitmap shows that a line was drawn, not
        // just a stray dot.
        assertTrue(red > 100);
    }
}
