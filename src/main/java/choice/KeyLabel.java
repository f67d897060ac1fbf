/*
 * Holds an integer key with its display label. getId returns the key.
 */
package choice;

public class KeyLabel {

    public int key;
    public String label;

    public KeyLabel(int key, String label) {
        this.key = key;
        this.label = label;
    }

    public int getId() {
        return key;
    }

}
