/*
 * Exposes one int literal, resId, which javac inlines into readers.
 */
package app.listing4;

public final class DimenIdHolder {
    public static final int resId = 2131689472;
}
