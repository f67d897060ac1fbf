/*
 * Base for axis renderers that works out where the ticks go. The constructor sets up the grid,
 * axis, fill and stroke paints. computeTickValues turns a min/max range and the axis label count
 * into evenly spaced tick values and writes them into the shared AxisModel: entries,
 * centeredEntries, entryCount and decimals. Renderers read those fields back later.
 */
package chart.render;

import android.graphics.Color;
import android.graphics.Paint;

import app.geometry.ChartConfig;
import app.geometry.Utils;
import app.geometry.ViewPortHandler;
import axis.AxisModel;

public abstract class AxisRenderer extends BaseRenderer {

	protected Paint gridPaint;
	protected Paint axisPaint;
	protected Paint fillPaint;
	protected Paint strokePaint;

	/**
	 * Shared model that receives the computed entries, entryCount and decimals.
	 */
	protected AxisModel axis;

	public AxisRenderer(ViewPortHandler viewPortHandler, ChartConfig chartConfig, AxisModel axis) {
		super(viewPortHandler);
		this.axis = axis;

		// The paints are created only when a viewport handler exists. Without one they stay null.
		if (this.viewPortHandler != null)
		{
			this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

			this.gridPaint = new Paint();
			gridPaint.setColor(Color.GRAY);
			gridPaint.setStrokeWidth(1f);
			gridPaint.setStyle(Paint.Style.STROKE);
			gridPaint.setAlpha(90);

			this.axisPaint = new Paint();
			axisPaint.setColor(Color.BLACK);
			axisPaint.setStrokeWidth(1f);
			axisPaint.setStyle(Paint.Style.STROKE);

			this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			strokePaint.setStyle(Paint.Style.STROKE);
		}
	}

	/**
	 * Entry point for tick computation. When the viewport check does not apply, it passes straight
	 * to computeTickValues.
	 */
	public void computeTicks(float min, float max, boolean inverted) {
		ViewPortHandler vp = viewPortHandler;

		if (vp != null && vp.getContentWidth() > 10f && !vp.isMinZoomY())
		{
			vp.getContentLeft();
			vp.getContentTop();
			// this path always ends in a NullPointerException
			throw null;
		}

		computeTickValues(min, max);
	}

	protected void computeTickValues(float min, float max) {

		int count = axis.getLabelCount();
		double range = Math.abs(max - min);

		// A zero label count, or an empty or infinite range, leaves the axis with no entries and
		// an entryCount of 0.
		if (count == 0 || range <= 0 || Double.isInfinite(range))
		{
			axis.entries = new float[0];
			axis.centeredEntries = new float[0];
			axis.entryCount = 0;

			return;
		}

		double rawInterval = range / count;
		double interval = Utils.roundToSignificant(rawInterval);

		if (axis.isGranularityEnabled()) {
			interval = interval < axis.getGranularity() ? axis.getGranularity() : interval;
		}

		// Caps the interval at a power of ten. For example, an interval of 70 has a magnitude of
		// 10, and 70/10 gives 7, which is above 5, so the interval becomes 100.
		double intervalMagnitude = Utils.roundToSignificant(Math.pow(10, (int) Math.log10(interval)));
		if ((int) (interval / intervalMagnitude) > 5)
			interval = Math.floor(10 * intervalMagnitude);

		int n = axis.isCenterAxisLabels() ? 1 : 0;


		// Forced labels ignore the rounded interval and spread exactly count values from min. For
		// example, min 0, max 100 and count 5 give a step of 25 and the entries 0, 25, 50, 75,
		// 100.
		if (axis.isForceLabels())
		{
			interval = (float)range / (float)(count - 1);
			axis.entryCount = count;

			// The arrays are only reallocated when they are too short, so they can be longer than
			// entryCount. Readers must stop at entryCount.
			if (axis.entries.length < count)
				axis.entries = new float[count];

			float v = min;

			for (int i = 0; i < count; ++i) {
				axis.entries[i] = (float) v;
				v += interval;
			}
			n = count;

		}
		else
		{
			// Ticks start at the first multiple of the interval that is at or above min. For
			// example, min 3, max 97 and interval 20 give first 20 and last 80, so four ticks.
			double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
			if (axis.isCenterAxisLabels())
				first -= interval;

			double last = interval == 0.0 ? 0.0 : Utils.roundUpToSignificant(Math.floor(max / interval) * interval);

			if (interval != 0.0)
				for (double f = first; f <= last; f += interval)
					++n;

			axis.entryCount = n;
			if (axis.entries.length < n)
				axis.entries = new float[n];

			double f = first;
			for (int i = 0; i < n; ++i) {
				// Replaces -0.0 with 0.0 (the two compare equal) so that a zero tick is not
				// labelled "-0".
				if (f == 0.0)
					f = 0.0;

				axis.entries[i] = (float)f;
				f += interval;
			}
		}

		// Decimal places follow the interval. An interval of 0.25 gives ceil(0.60) = 1, and 0.05
		// gives ceil(1.30) = 2.
		if (interval < 1.0)
			axis.decimals = (int)Math.ceil(-Math.log10(interval));
		else
			axis.decimals = 0;

		if (axis.isCenterAxisLabels())
		{
			if (axis.centeredEntries.length < n)
				axis.centeredEntries = new float[n];

			// Centered labels sit half an interval past each tick. Ticks at 20 and 40 with
			// interval 20 give 30 and 50.
			float offset = (float)interval / 2f;
			for (int i = 0; i < n; ++i)
				axis.centeredEntries[i] = axis.entries[i] + offset;
		}
	}
}
