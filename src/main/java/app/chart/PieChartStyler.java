/*
 * Styles a PieChart as a non-interactive half-circle gauge. It fills the chart with two slices,
 * the given percent out of 100 and the remainder, hides the labels, legend, hole and description,
 * and animates the fill in. The returned chart is the same instance passed in.
 */
package app.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.animation.Easing;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.utils.ColorTemplate;

public class PieChartStyler {
    
    public static PieChart styleGaugeChart(PieChart chart, int percent) {
        // Apply styling
        chart.setBackgroundColor(Color.WHITE);
        chart.setPadding(0,0,0,0);
        // The negative bottom offset pulls the content area down to trim the space under the
        // half-circle.
        chart.setExtraBottomOffset(-130f);
        chart.setClipToPadding(true);
        chart.setExtraLeftOffset(10f);
        chart.setExtraRightOffset(10f);
        chart.getDescription().setEnabled(false);
      chart.setDrawHoleEnabled(false);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        // With a max angle of 180 and a rotation of 180, the slices sweep over the top half,
        // starting at the left.
        chart.setMaxAngle(180f); // Semi-circle gauge
        chart.setRotationAngle(180);
      chart.setData(buildGaugeData(percent,100f));
      chart.invalidate();
        chart.setDrawEntryLabels(false);
      chart.animateY(900, Easing.EasingOption.EaseInOutQuad);
      chart.getLegend().setEnabled(false);
   
        return chart;
    }
    
  
    private static PieData buildGaugeData(int percent,float maxValue) {
        List<PieEntry> entries = new ArrayList<>();
        // For percent 45 the slices are 45 and 55; a percent above maxValue makes the second slice
        // negative.
        entries.add(new PieEntry(percent,""));
        entries.add(new PieEntry(maxValue-percent,""));
  
        PieDataSet dataSet = new PieDataSet(entries, "percent Change");
        dataSet.setSliceSpace(1f);
       dataSet.setSelectionShift(5f);
      dataSet.setDrawValues(false);
  
  
      // The filled slice is green from 70 up and red below it, while the remainder stays grey.
      dataSet.setColors(percent>=70? new int[]{
              ColorTemplate.rgb ("#39B54A"),
              ColorTemplate.rgb("#cccccc")
      }:new int[]{
              ColorTemplate.rgb("#ff0000"),
              ColorTemplate.rgb("#cccccc")
      });
        return new PieData(dataSet);
    }
    
}
