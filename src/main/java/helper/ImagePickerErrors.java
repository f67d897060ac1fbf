/*
 * Throws IllegalStateException for states the caller treats as impossible.
 */
package helper;

public class ImagePickerErrors {
    public static void fail() {
        throw new IllegalStateException("This should not happen. Please open an issue!");
    }
}
