/*
 * Exposes one int literal, resId, which javac inlines into readers.
 */
package app.listing4;

public final class ColorIdHolder {
    public static final int resId = 2131099676;
}
