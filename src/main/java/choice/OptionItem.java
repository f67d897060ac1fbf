/*
 * An option whose equality compares only the integer key, and whose text form is its label.
 */
package choice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OptionItem extends KeyLabel {

    public OptionItem(int id, String label) {
        super(id, label);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A failed cast or a null argument yields false, so an OptionItem never equals a
        // ChoiceItem with the same key.
        boolean result = false;
        try {
            result = ((OptionItem) obj).key == key;
        } catch (Exception e) {
            // Silently fail
        }
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return label;
    }

}
