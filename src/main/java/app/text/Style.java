/*
 * Abstract style with width, height and copy variants. of wraps the given specs in a DefaultStyle,
 * and empty returns null rather than an instance.
 */
package app.text;

import styles.DefaultStyle;

public abstract class Style {

    protected Style() {
    }

    public abstract Style withWidth(int width);

    public abstract Style withHeight(int height);

    public abstract Style copy();

    public static Style of(StyleSpec... styles) {
        return new DefaultStyle(styles);
    }

    public static Style empty() {
        return null;
    }
}
