/*
 * Abstract string-to-string mapping. identity() returns a transformer whose transform hands its
 * argument back unchanged, and subclasses supply other mappings.
 */
package app.text2;

import androidx.annotation.NonNull;

public abstract class StringTransformer {
    @NonNull
    public static StringTransformer identity() {
        return new IdentityTransformer();
    }

    private static class IdentityTransformer extends StringTransformer {
        IdentityTransformer() {
        }

        @Override
        @NonNull
        public String transform(@NonNull String original) {
            return original;
        }
    }

    @NonNull
    public abstract String transform(@NonNull String str);
}
