// Stand-in for MPAndroidChart's Easing (not served by Maven Central): the easing names a chart
// animation takes.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad
    }
}
