// Stand-in for MPAndroidChart's Description (not served by Maven Central): the chart's caption,
// shown or not.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
