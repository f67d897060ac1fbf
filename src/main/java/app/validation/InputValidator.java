/*
 * Base for input checks whose validate method returns an int code, with 0 meaning valid.
 * Factory.create maps a type number to a validator that wraps the text: 0 is name, 1 is text, 2 is
 * message, 3 is phone and 4 is max length. Any other number yields null.
 */
package app.validation;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import java.util.Locale;

public abstract class InputValidator {
    protected Locale locale;

    public static class Factory {
        @RestrictTo(RestrictTo.Scope.TESTS)
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        public static InputValidator instance;

        public static InputValidator create(int type, String text) {
            // A test can set instance so that every create call returns it, whatever the
            // arguments.
            if (instance != null) {
                return instance;
            }

            switch (type) {
                case 0: {
                    return new NameValidator(text);
                }
                case 1: {
                    return new TextValidator(text);
                }
                case 2: {
                    return new MessageValidator(text);
                }
                case 3: {
                    return new PhoneValidator(text);
                }
                case 4: {
                    return new MaxLengthValidator(text);
                }
                default: {
                    return null;
                }
            }
        }
    }

    public abstract int validate();
}
