/*
 * Holds two distinct int literals, each inlined by javac into readers.
 */
package app.listing4;

@SuppressWarnings("unused")
public final class StyleIds {

    public static final int primaryStyleId = 2132082984;

    public static final int secondaryStyleId = 2132083840;
}
