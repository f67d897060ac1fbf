/*
 * Maps an integer action code to an animation resource id. Directional codes (10 to 15) pick a
 * right-to-left or left-to-right resource based on a boolean layout flag. The other listed codes
 * map to a single resource, and unknown codes, as well as 41 and 43, fall back to the default
 * animation.
 */
package resource.map;

import android.content.Context;

import androidx.annotation.AnimRes;

import res.ResourceFlags;
import res.ResourceIds;

public class AnimationResolver {

    @AnimRes
    public static int resolveAnim(Context context, int action) {

        // Reads the RTL flag from resources so that the choice follows the current configuration.
        boolean isRtl = context.getResources().getBoolean(res.ResourceFlags.isRtl);
        // Starts with the default, so any code without its own case returns it.
        int animId = res.ResourceIds.defaultAnim;

        // Code 12 in a right-to-left layout returns anim12Rtl, and code 20 returns anim20 whatever
        // the direction.
        switch (action) {
            case 10:
                animId = isRtl ? res.ResourceIds.anim10Rtl : ResourceIds.anim10Ltr;
                break;
            case 11:
                animId = isRtl ? res.ResourceIds.anim11Rtl : res.ResourceIds.anim11Ltr;
                break;
            case 13:
                animId = isRtl ? res.ResourceIds.anim13Rtl : res.ResourceIds.anim13Ltr;
                break;
            case 15:
                animId = isRtl ? res.ResourceIds.anim15Rtl : res.ResourceIds.anim15Ltr;
                break;
            case 12:
                animId = isRtl ? ResourceIds.anim12Rtl : ResourceIds.anim12Ltr;
                break;
            case 14:
                animId = isRtl ? res.ResourceIds.anim14Rtl : res.ResourceIds.anim14Ltr;
                break;
            case 30:
                animId = ResourceIds.anim30;
                break;
            case 31:
                animId = ResourceIds.anim31;
                break;
            case 70:
                animId = ResourceIds.anim70;
                break;
            case 71:
                animId = ResourceIds.anim71;
                break;
            case 51:
                animId = ResourceIds.anim51;
                break;
            case 20:
                animId = ResourceIds.anim20;
                break;
            case 21:
                animId = ResourceIds.anim21;
                break;
            case 22:
                animId = ResourceIds.anim22;
                break;
            case 23:
                animId = ResourceIds.anim23;
                break;
            case 40:
                animId = ResourceIds.anim40;
                break;
            case 41:
                // Code 41 has no assignment and keeps the default animation.
                break;
            case 50:
                animId = ResourceIds.anim50;
                break;
            case 80:
                animId = ResourceIds.anim80;
                break;
            case 60:
                animId = ResourceIds.anim60;
                break;
            case 61:
                animId = ResourceIds.anim61;
                break;
            case 62:
                animId = ResourceIds.anim62;
                break;
            case 43:
                // Code 43 also keeps the default animation.
                break;
            case 42:
                animId = ResourceIds.anim42;
                break;
        }

        return animId;
    }
}
