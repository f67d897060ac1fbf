/*
 * Adds helpers for series renderers: a range check against the series maximum scaled by the
 * chart's factor, a visibility test for points, and a per-renderer buffer object.
 */
package chart.render;

import app.geometry.ViewPortHandler;
import model.ChartModel;
import entry.ValueEntry;
import series.SeriesData;
import series.SeriesPoint;

public abstract class SeriesRenderer extends ChartRenderer {

    protected Buffer buffer = new Buffer();

    public SeriesRenderer(ChartModel chartData, ViewPortHandler viewPortHandler) {
        super(chartData, viewPortHandler);
    }

    protected boolean isWithinRange(ValueEntry point, SeriesData seriesFormatter) {
        if (point == null)
            return false;

        // A point is in range only if its position is strictly below maxValue times the scale
        // factor. For example, a max of 10 and a scale of 1.5 give 15, and a position of 15 is
        // rejected.
        float currentPosition = seriesFormatter.getPosition(point);
        float maxPosition = seriesFormatter.getMaxValue() * chartData.getScaleFactor();
        return !(currentPosition >= maxPosition);
    }

    protected boolean isRenderable(SeriesPoint p) {
        // A point is drawn only if it is visible and either selected or has an icon.
        return p.isVisible() && (p.isSelected() || p.hasIcon());
    }

    protected class Buffer {
    }
}
