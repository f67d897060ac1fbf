/*
 * Gives named int constants for anim resources, so code here can refer to them without R. Numbers
 * 10 to 15 come as Ltr and Rtl pairs, and the rest have no direction suffix.
 */
package res;

import com.quasavel.android.R;

/** Names the app's anim resources that this package uses. */
public final class ResourceIds {
    /**
     * Each Ltr constant has an Rtl partner with the same number, pointing at the matching _rtl
     * resource.
     */
    public static final int anim10Ltr = R.anim.anim10_ltr;
    public static final int anim10Rtl = R.anim.anim10_rtl;
    public static final int anim11Ltr = R.anim.anim11_ltr;
    public static final int anim11Rtl = R.anim.anim11_rtl;
    public static final int anim13Ltr = R.anim.anim13_ltr;
    public static final int anim13Rtl = R.anim.anim13_rtl;
    public static final int anim14Ltr = R.anim.anim14_ltr;
    public static final int anim14Rtl = R.anim.anim14_rtl;
    public static final int anim15Ltr = R.anim.anim15_ltr;
    public static final int anim15Rtl = R.anim.anim15_rtl;
    /**
     * Unlike its neighbours, the name does not follow its resource, which is no_animation.
     */
    public static final int defaultAnim = R.anim.no_animation;
    /**
     * The anim12 pair sits after defaultAnim, out of numeric order; each constant stands alone, so
     * their order has no effect.
     */
    public static final int anim12Ltr = R.anim.anim12_ltr;
    public static final int anim12Rtl = R.anim.anim12_rtl;
    /**
     * From here on, each number has a single resource with no direction variant.
     */
    public static final int anim20 = R.anim.anim20;
    public static final int anim21 = R.anim.anim21;
    public static final int anim22 = R.anim.anim22;
    public static final int anim23 = R.anim.anim23;
    public static final int anim30 = R.anim.anim30;
    public static final int anim31 = R.anim.anim31;
    public static final int anim40 = R.anim.anim40;
    public static final int anim42 = R.anim.anim42;
    public static final int anim50 = R.anim.anim50;
    public static final int anim51 = R.anim.anim51;
    public static final int anim60 = R.anim.anim60;
    public static final int anim61 = R.anim.anim61;
    public static final int anim62 = R.anim.anim62;
    public static final int anim70 = R.anim.anim70;
    public static final int anim71 = R.anim.anim71;
    public static final int anim80 = R.anim.anim80;

    /**
     * The private constructor keeps the class from being instantiated outside itself; it only
     * holds constants.
     */
    private ResourceIds() {
    }
}
