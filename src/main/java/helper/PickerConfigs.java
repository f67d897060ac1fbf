/*
 * Checks picker configuration, resolves titles with string-resource fallbacks, and decides whether
 * the current tab may return its result directly. validate rejects a null config, and it rejects a
 * return mode that does not fit the selection mode.
 */
package helper;

import common.BaseConfig;
import config.ImagePickerConfig;
import config.ReturnMode;
import resources.Strings;

import android.content.Context;

public class PickerConfigs {

    public static ImagePickerConfig validate(ImagePickerConfig config) {
        if (config == null) {
            throw new IllegalStateException("ImagePickerConfig cannot be null");
        }

        // Any mode other than 1, which the error message calls Single Mode, may use neither
        // GALLERY_ONLY nor ALL. For example, mode 2 with ALL throws, while mode 1 with ALL passes.
        if (config.getMode() != 1) {
            if (config.getReturnMode() == ReturnMode.GALLERY_ONLY || config.getReturnMode() == ReturnMode.ALL) {
                throw new IllegalStateException("ReturnMode.GALLERY_ONLY and ReturnMode.ALL is only applicable in Single Mode!");
            }
        }

        return config;
    }


    /**
     * Each title getter returns the configured title, or the matching default string resource when
     * TextUtil reports the title as empty.
     */
    public static String getTitle(Context context, ImagePickerConfig config) {
        String title = config.getTitle();
        title = TextUtil.isEmpty(title) ? context.getString(Strings.defaultTitle): title;
        return title;
    }

    public static String getCameraTitle(Context context, ImagePickerConfig config) {
        String title = config.getCameraTitle();
        title = TextUtil.isEmpty(title) ? context.getString(Strings.defaultCameraTitle) : title;
        return title;
    }

    public static String getFolderTitle(Context context, ImagePickerConfig config) {
        String title = config.getFolderTitle();
        title = TextUtil.isEmpty(title) ? context.getString(Strings.defaultFolderTitle) : title;
        return title;
    }


    /**
     * ALL is allowed on both tabs, CAMERA_ONLY only on the camera tab, and GALLERY_ONLY only on
     * the other tab. For example, CAMERA_ONLY with isCameraTabActive false returns false.
     */
    public static boolean isReturnModeAvailable(BaseConfig picker, boolean isCameraTabActive) {
        ReturnMode returnMode = picker.getReturnMode();
        return isCameraTabActive
                ? returnMode == ReturnMode.ALL || returnMode == ReturnMode.CAMERA_ONLY
                : returnMode == ReturnMode.ALL || returnMode == ReturnMode.GALLERY_ONLY;
    }

}
