// Stand-in for MPAndroidChart's Legend (not served by Maven Central): the chart's legend, shown or
// not.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
