/*
 * A selectable item whose equality depends only on its integer key, and whose text form is its
 * label.
 */
package choice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChoiceItem extends KeyLabel {

    public ChoiceItem(int id, String label) {
        super(id, label);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Any failure, including a null argument or a non-ChoiceItem, is caught and yields false.
        // ChoiceItem(3,"A") equals ChoiceItem(3,"B").
        boolean result = false;
        try {
            result = ((ChoiceItem) obj).key == key;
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
