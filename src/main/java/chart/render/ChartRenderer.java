/*
 * Base for chart data renderers. The constructor prepares fill, bitmap, text and highlight paints,
 * and subclasses implement the four abstract draw passes. The single textPaint is shared:
 * applyTextStyle sets its typeface and size from a series point, and drawLabel sets its colour on
 * each call, so a style stays in place until the next call replaces it.
 */
package chart.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import app.geometry.Utils;
import app.geometry.ViewPortHandler;
import model.ChartModel;
import entry.ValueEntry;
import formatter.ValueFormatter;
import highlight.Highlight;
import series.SeriesPoint;

public abstract class ChartRenderer extends BaseRenderer {

	protected ChartModel chartData;

	protected Paint fillPaint;
	protected Paint bitmapPaint;
	protected Paint textPaint;

	protected Paint highlightPaint;

	public ChartRenderer(ChartModel chartData, ViewPortHandler viewPortHandler) {
		super(viewPortHandler);

		this.chartData = chartData;

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);

		bitmapPaint = new Paint(Paint.DITHER_FLAG);

		// init the text paint object
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.rgb(63, 63, 63));
		textPaint.setTextAlign(Paint.Align.CENTER);
		// The default label size is 9dp converted to pixels. applyTextStyle overwrites it for each
		// series.
		textPaint.setTextSize(Utils.dpToPixels(9f));

		// Highlights are drawn as a 2-pixel stroke outline, not as a filled shape.
		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setStrokeWidth(2f);
		highlightPaint.setColor(Color.rgb(255, 187, 115));
	}

	/**
	 * Changes the shared textPaint, so it must run before the drawLabel calls for that series.
	 */
	protected void applyTextStyle(SeriesPoint point) {
		textPaint.setTypeface(point.getTypeface());
		textPaint.setTextSize(point.getTextSize());
	}

	/**
	 * The formatter turns the value into text. The colour is applied on every call because
	 * textPaint is shared by all labels.
	 */
	public void drawLabel(Canvas canvas, ValueFormatter formatter, float point, ValueEntry entry, int seriesIndex, float x, float y, int color) {
		textPaint.setColor(color);
		canvas.drawText(formatter.getFormattedValue(point, entry,  seriesIndex, viewPortHandler), x, y, textPaint);
	}

	public abstract void drawData(Canvas canvas);
	public abstract void drawValues(Canvas canvas);
	public abstract void drawHighlighted(Canvas canvas, Highlight[] indices);
	public abstract void drawExtras(Canvas canvas);
}
