// Stand-in for MPAndroidChart's PieDataSet (not served by Maven Central): the slices with their
// colours (used in turn) and drawing settings.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private int[] colors = {0xFF8CEAFF};
    private float sliceSpace, selectionShift = 18f;
    private boolean drawValues = true;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public String getLabel() { return label; }
    public int getEntryCount() { return entries.size(); }
    public PieEntry getEntryForIndex(int index) { return entries.get(index); }

    public float getTotal() {
        float total = 0f;
        for (PieEntry entry : entries) total += entry.getValue();
        return total;
    }

    public void setColors(int... colors) { if (colors != null && colors.length > 0) this.colors = colors; }
    public int getColor(int index) { return colors[index % colors.length]; }
    /**
     * Clamps to 0–20 as MPAndroidChart does, but keeps the value in dp, where the library converts
     * it to pixels before storing it.
     */
    public void setSliceSpace(float space) { sliceSpace = Math.max(0f, Math.min(20f, space)); }
    public float getSliceSpace() { return sliceSpace; }
    public void setSelectionShift(float shift) { selectionShift = shift; }
    public void setDrawValues(boolean enabled) { drawValues = enabled; }
    public boolean isDrawValuesEnabled() { return drawValues; }
}
