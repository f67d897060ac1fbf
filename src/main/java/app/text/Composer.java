/*
 * Contract that turns a TextRun, within a ComposeContext, into a Style.
 */
package app.text;

public interface Composer {
    Style compose(TextRun textRun, ComposeContext context);
}
