/*
 * Read-only view of a text run: its text, bounds, style, break flag and index.
 */
package app.text;

public interface TextRun {
    boolean isBreak();

    CharSequence text();

    int start();

    int end();

    int length();

    StyleSpec style();

    int getIndex();
}
